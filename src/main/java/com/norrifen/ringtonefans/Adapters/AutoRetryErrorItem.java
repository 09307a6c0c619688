package com.norrifen.ringtonefans.Adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.alexbykov.nopaginate.callback.OnRepeatListener;
import ru.alexbykov.nopaginate.item.ErrorItem;

/**
 * Serves as the paginator's error row. The user gets no retry button, because binding the row
 * retries by itself.
 */
public class AutoRetryErrorItem implements ErrorItem {
    // The error item is an empty view: a list can't take a null holder.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }
    // Instead of showing an error, the request is repeated right away.
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, OnRepeatListener clickListener) {
        clickListener.onClickRepeat();
    }
}
