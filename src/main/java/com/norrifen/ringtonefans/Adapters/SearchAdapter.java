/*
 * Shows search results as RecyclerView rows with a title, a position number starting at 1, a
 * download count and a category name, and opens the player screen for a tapped row. The
 * constructor keeps the caller's list by reference, and items are read from it both at bind time
 * and at tap time, so the caller must notify the adapter after changing the list. Each row is
 * inflated from item_latest. Its holder binds the views once and attaches the click listener, and
 * onBindViewHolder then fills the views for the current position.
 */
package com.norrifen.ringtonefans.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.gson.internal.LinkedTreeMap;
import com.norrifen.ringtonefans.Activities.PlayerActivity;
import com.norrifen.ringtonefans.Models.SearchModel.SearchModel;
import com.norrifen.ringtonefans.R;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.RingtoneViewHolder> {

    private List<SearchModel> arrayListRingtones;
    private Context context;
    private String categoryName;

    /**
     * Holds the number shown in the most recently bound row; each bind overwrites it from the
     * position.
     */
    int counter = 1;


    public SearchAdapter(Context context, List<SearchModel> arrayListRingtones, String categoryName) {
        this.categoryName = categoryName;

        this.context = context;
        this.arrayListRingtones = arrayListRingtones;
    }

    @NonNull
    @Override
    public RingtoneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_latest, parent, false);
        return new RingtoneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RingtoneViewHolder holder, int position) {

        // The fade runs on every bind, so recycled rows fade in again as the list scrolls.
        holder.llanimation.setAnimation(AnimationUtils.loadAnimation(context, R.anim.item_fade_animation));
        holder.txtRingTonesTitle.setText(arrayListRingtones.get(position).getTitle());
        // The holder hides this block when it is created, so the block appears only once the row
        // has data.
        holder.download_layout.setVisibility(View.VISIBLE);
        holder.textViewDownloads.setText(arrayListRingtones.get(position).getNumber_downloads());

        // set the counter value
        counter = position + 1; // add 1 to position to get the counter value starting from 1
        // The int is turned into a string first, because setText with an int would look it up as a
        // string resource id. Position 0 shows "1".
        holder.textViewCount.setText(counter + ""); // set the counter value in textViewCount

        holder.txtRingtoneCategory.setText(getCategoryName(arrayListRingtones.get(position).getCategory_name()));


    }

    // The category is either a boolean (no category) or a list of category maps
    String getCategoryName(Object object) {
        // A Boolean means there is no category and gives the fixed fallback name. Otherwise the
        // first map's "name" is used, so [{name=Pop}] gives "Pop". An empty list throws at get(0),
        // and a first entry without "name" throws on toString.
        if (object instanceof Boolean) {
            return "RingtoneFans";
        } else {
            ArrayList<LinkedTreeMap<String, String>> categoryObject = (ArrayList<LinkedTreeMap<String, String>>) object;
            return categoryObject.get(0).get("name").toString();
        }

    }


    @Override
    public int getItemCount() {
        return arrayListRingtones.size();
    }

    /**
     * Row holder whose views are filled by ButterKnife; the click listener is attached once here
     * rather than on every bind.
     */
    public class RingtoneViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_view_item_ringtone_title)
        TextView txtRingTonesTitle;

        @BindView(R.id.textview_item_categoryname)
        TextView txtRingtoneCategory;

        @BindView(R.id.textViewCount)
        TextView textViewCount;


        @BindView(R.id.llanimation)
        LinearLayout llanimation;

        @BindView(R.id.text_view_item_ringtone_downloads)
        TextView textViewDownloads;

        @BindView(R.id.download_layout)
        LinearLayout download_layout;

        @BindView(R.id.adsLayout)
        LinearLayout adsLayout;

        @BindView(R.id.my_template)
        TemplateView templateView;


        public RingtoneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            download_layout.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row that is being removed or rebound has no position, so the tap is dropped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The item is read again from the current adapter position at tap time, so the
                    // player gets the row the user sees now rather than the one this holder was
                    // first bound to.
                    Intent intent = new Intent(context, PlayerActivity.class);



                    intent.putExtra("isSearch", true);
                    intent.putExtra("title", arrayListRingtones.get(getAdapterPosition()).getTitle());
                    intent.putExtra("link", arrayListRingtones.get(getAdapterPosition()).getDownloadLink());
                    intent.putExtra("category", getCategoryName(arrayListRingtones.get(getAdapterPosition()).getCategory_name()));
                    context.startActivity(intent);
                }
            });

        }
    }
}
