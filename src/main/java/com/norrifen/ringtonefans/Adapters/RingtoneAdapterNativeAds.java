/*
 * Shows one RecyclerView list that mixes RingtoneModel rows with UnifiedNativeAd rows, choosing
 * each item's view type by its runtime class. Ringtone rows use item_latest and show the title, a
 * fade-in animation, the download count and the category; ad rows use item_alatest and are filled
 * by populateNativeAdView. Tapping a ringtone row opens PlayerActivity with that ringtone's title,
 * download and share links, category and formatted date. The caller's item list is read in place,
 * so its order decides where ads appear.
 */
package com.norrifen.ringtonefans.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.gson.internal.LinkedTreeMap;
import com.norrifen.ringtonefans.Activities.PlayerActivity;
import com.norrifen.ringtonefans.Models.RingtoneModels.RingtoneModel;
import com.norrifen.ringtonefans.R;
import com.norrifen.ringtonefans.Utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class RingtoneAdapterNativeAds extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the view type values that getItemViewType returns; any item that is not a
     * UnifiedNativeAd counts as a menu item.
     */
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private String categoryName;
    private Context context;
    private List<RingtoneModel> arrayListRingtones;
    /**
     * Holds both RingtoneModel and UnifiedNativeAd objects; any other non-ad object would fail the
     * RingtoneModel cast when it is bound.
     */
    private List<Object> mRecyclerViewItems;

    public RingtoneAdapterNativeAds(Context context, List<Object> recyclerViewItems, String categoryName) {

        this.categoryName = categoryName;
        this.context = context;
        this.mRecyclerViewItems = recyclerViewItems;

    }

    /**
     * For example, the list [ringtone, ad, ringtone] gives types 0, 1 and 0.
     */
    @Override
    public int getItemViewType(int position) {
        Object recyclerViewItem = mRecyclerViewItems.get(position);
        if (recyclerViewItem instanceof UnifiedNativeAd) {
            return UNIFIED_NATIVE_AD_VIEW_TYPE;
        }
        return MENU_ITEM_VIEW_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than 1 gets a ringtone row, which matches how onBindViewHolder casts
        // the holder.
        if (viewType != UNIFIED_NATIVE_AD_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_latest, parent, false);
            return new RingtoneViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_alatest, parent,
                            false);
            return new UnifiedNativeAdViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is read again from the item, so the holder cast below holds only while the list
        // matches what the adapter was last told.
        int viewType = getItemViewType(position);
        if (viewType != UNIFIED_NATIVE_AD_VIEW_TYPE) {
            RingtoneViewHolder ringtoneViewHolder = (RingtoneViewHolder) holder;
            RingtoneModel ringtoneModel = (RingtoneModel) mRecyclerViewItems.get(position);
            ringtoneViewHolder.txtRingTonesTitle.setText(ringtoneModel.getTitle().getRendered());
            ringtoneViewHolder.llanimation.setAnimation(AnimationUtils.loadAnimation(context, R.anim.item_fade_animation));
            // An empty download count is shown as 0.
            if (ringtoneModel.getNumber_downloads().equals("")) {
                ringtoneViewHolder.textViewDownloads.setText("0");
            } else {
                ringtoneViewHolder.textViewDownloads.setText(ringtoneModel.getNumber_downloads());
            }
            // A Boolean category shows the app name; otherwise the name value of the first list
            // entry, a Gson LinkedTreeMap, is shown.
            if (ringtoneModel.getCategory_name() instanceof Boolean) {
                ringtoneViewHolder.txtRingtoneCategory.setText("RingtoneFans");
            } else {
                String category;
                LinkedTreeMap dataMap = (LinkedTreeMap) ((ArrayList) ringtoneModel.getCategory_name()).get(0);
                category = dataMap.get("name").toString();

                ringtoneViewHolder.txtRingtoneCategory.setText(category);
            }
        } else {
            UnifiedNativeAdViewHolder unifiedNativeAdViewHolder = (UnifiedNativeAdViewHolder) holder;
            UnifiedNativeAd unifiedNativeAd = (UnifiedNativeAd) mRecyclerViewItems.get(position);
            populateNativeAdView(unifiedNativeAd, unifiedNativeAdViewHolder.getAdView());
        }
    }

    /**
     * Turns the raw category value into text for the click handler, using the same Boolean-or-list
     * rule as the bind step.
     */
    String getCategoryName(Object categoryNames) {
        String category;

        if (categoryNames instanceof Boolean) {

            category = "RingtoneFans";
        } else {
            LinkedTreeMap dataMap = (LinkedTreeMap) ((ArrayList) categoryNames).get(0);
            category = dataMap.get("name").toString();
        }
        return category;
    }

    @Override
    public int getItemCount() {

        return mRecyclerViewItems.size();

    }

    /**
     * Fills the headline and body texts and then the icon before handing the ad to the view.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd,
                                      UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());


        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());


        NativeAd.Image icon = nativeAd.getIcon();

        // A missing icon is made INVISIBLE rather than GONE, so the layout keeps its space.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            // Picasso loads the icon from its URI into the icon view asynchronously.
            Picasso.get().load(icon.getUri()).into((ImageView) adView.getIconView());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // setNativeAd comes last, so the ad view is registered after its asset views hold the ad's
        // content.
        adView.setNativeAd(nativeAd);

    }

    public class RingtoneViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llanimation)
        LinearLayout llanimation;
        @BindView(R.id.text_view_item_ringtone_title)
        TextView txtRingTonesTitle;
        @BindView(R.id.textview_item_categoryname)
        TextView txtRingtoneCategory;
        /**
         * textViewCount, adsLayout and templateView are bound, but onBindViewHolder here does not
         * set them, so they show what the layout defines.
         */
        @BindView(R.id.textViewCount)
        TextView textViewCount;
        @BindView(R.id.text_view_item_ringtone_downloads)
        TextView textViewDownloads;
        @BindView(R.id.adsLayout)
        LinearLayout adsLayout;
        @BindView(R.id.my_template)
        TemplateView templateView;

        public RingtoneViewHolder(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row that is being removed or rebound has no position, so the tap is dropped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Only ringtone rows get this holder, so the item at its position is cast to
                    // RingtoneModel.
                    RingtoneModel ringtoneModel = (RingtoneModel) mRecyclerViewItems.get(getAdapterPosition());
                    Intent intent = new Intent(context, PlayerActivity.class);
                    intent.putExtra("title", ringtoneModel.getTitle().getRendered());
                    intent.putExtra("link", ringtoneModel.getDownloadLink());
                    // sharelink carries the model's page link from getLink, alongside the download
                    // link.
                    intent.putExtra("sharelink", ringtoneModel.getLink());
                    intent.putExtra("category", getCategoryName(ringtoneModel.getCategory_name()));
                    intent.putExtra("date", Utils.getModifiedDate(ringtoneModel.getDate()));
                    context.startActivity(intent);
                }
            });
        }
    }

}
