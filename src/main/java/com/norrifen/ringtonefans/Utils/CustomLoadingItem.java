/*
 * Makes a bare ProgressBar the paginator's loading row; it shows no data, so binding does nothing.
 */
package com.norrifen.ringtonefans.Utils;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import ru.alexbykov.nopaginate.item.LoadingItem;

/**
 * The progress row that the paginator shows below the list while a page loads.
 */
public class CustomLoadingItem implements LoadingItem {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProgressBar progressBar = new ProgressBar(parent.getContext());
        // RecyclerView.LayoutParams let the row span the list's width, while the height wraps the
        // bar.
        progressBar.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(progressBar) {
        };
    }

    /**
     * Nothing to bind: the same spinner serves any position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
