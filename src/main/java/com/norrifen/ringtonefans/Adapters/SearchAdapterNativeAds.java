/*
 * Shows search results with native ads mixed in. A single list holds both ringtone SearchModel
 * items and UnifiedNativeAd objects, and the type at each position decides its layout and holder.
 * RecyclerView calls getItemViewType first, then onCreateViewHolder inflates item_alatest for ads
 * or item_latest for ringtones, and onBindViewHolder casts the holder and the item to match that
 * type. Ad rows get a headline, body, icon and the ad object. Ringtone rows get a title, download
 * count and category, and a tap opens the player with the ringtone's links.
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
import com.norrifen.ringtonefans.Models.SearchModel.SearchModel;
import com.norrifen.ringtonefans.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapterNativeAds extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SearchModel> arrayListRingtones;
    private Context context;
    private String categoryName;

    /**
     * The mixed list the adapter shows, kept by reference. Every element must be a SearchModel or
     * a UnifiedNativeAd, because any other type is treated as a ringtone and fails the SearchModel
     * cast when bound.
     */
    private List<Object> mRecyclerViewItems;
    /**
     * The two view types only need to differ; getItemViewType returns one of them, and the other
     * methods switch on it.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;

    /**
     * Fills the ad view's assets before handing it the ad. The headline and body views must be
     * TextViews and the icon view an ImageView, or the casts throw.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());


        NativeAd.Image icon = nativeAd.getIcon();

        // A missing icon is hidden with INVISIBLE rather than GONE, so its space stays and the
        // layout does not shift between ads with and without an icon.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            Picasso.get().load(icon.getUri()).into(((ImageView) adView.getIconView()));
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);

    }


    @Override
    public int getItemViewType(int position) {
        Object recyclerViewItem = mRecyclerViewItems.get(position);
        if (recyclerViewItem instanceof UnifiedNativeAd) {
            return UNIFIED_NATIVE_AD_VIEW_TYPE;
        }
        return MENU_ITEM_VIEW_TYPE;

    }


    public SearchAdapterNativeAds(Context context, List<Object> arrayListRingtones, String categoryName) {
        this.categoryName = categoryName;

        this.context = context;
        this.mRecyclerViewItems = arrayListRingtones;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        // Unknown view types fall through to the ringtone layout, so only the ad type needs a case
        // of its own.
        switch (viewType) {
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alatest, parent, false);
                viewHolder = new UnifiedNativeAdViewHolder(view);
                break;
            case MENU_ITEM_VIEW_TYPE:
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_latest, parent, false);
                viewHolder = new RingtoneViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the item, so it matches the holder created for it as
        // long as the list has not changed without notice.
        switch (getItemViewType(position)) {
            case UNIFIED_NATIVE_AD_VIEW_TYPE:

                UnifiedNativeAd nativeAd = (UnifiedNativeAd) mRecyclerViewItems.get(position);
                populateNativeAdView(nativeAd, ((UnifiedNativeAdViewHolder) holder).getAdView());
                break;
            case MENU_ITEM_VIEW_TYPE:
            default:
                RingtoneViewHolder menuItemHolder = (RingtoneViewHolder) holder;
                SearchModel ringtones = (SearchModel) mRecyclerViewItems.get(position);
                menuItemHolder.txtRingTonesTitle.setText(ringtones.getTitle());

                menuItemHolder.llanimation.setAnimation(AnimationUtils.loadAnimation(context, R.anim.item_fade_animation));
                menuItemHolder.txtRingTonesTitle.setText(ringtones.getTitle());
                menuItemHolder.download_layout.setVisibility(View.VISIBLE);


                menuItemHolder.textViewDownloads.setText(ringtones.getNumber_downloads());
                menuItemHolder.txtRingtoneCategory.setText(getCategoryName(ringtones.getCategory_name()));

                // An empty count is shown as "0": "" gives "0", while "120" stays "120". This
                // replaces the text set just above, and the count must not be null, since equals
                // is called on it.
                if (ringtones.getNumber_downloads().equals("")) {
                    menuItemHolder.textViewDownloads.setText("0");
                } else {
                    menuItemHolder.textViewDownloads.setText(ringtones.getNumber_downloads());
                }


                // The same choice as getCategoryName, applied again after it: a Boolean gives the
                // fallback name, otherwise the first category's "name" is used, and an empty list
                // throws at get(0).
                if (ringtones.getCategory_name() instanceof Boolean) {
                    menuItemHolder.txtRingtoneCategory.setText("RingtoneFans");
                } else {
                    // if it's not a boolean, cast it to an ArrayList
                    ArrayList<LinkedTreeMap<String, String>> categoryObject = (ArrayList<LinkedTreeMap<String, String>>)ringtones.getCategory_name();
                    // the first entry holds the category name
                    LinkedTreeMap<String, String> categoryMap = categoryObject.get(0);
                    menuItemHolder.txtRingtoneCategory.setText(categoryMap.get("name").toString());
                }

                break;

        }
    }

    // The category is either a boolean (no category) or a list of category maps
    String getCategoryName(Object object) {
        if (object instanceof Boolean) {
            return "RingtoneFans";
        } else {
            ArrayList<LinkedTreeMap<String, String>> categoryObject = (ArrayList<LinkedTreeMap<String, String>>) object;
            return categoryObject.get(0).get("name").toString();
        }

    }


    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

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


        /**
         * Hides the download block until the first bind, and attaches the click listener once here
         * rather than on every bind.
         */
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
                    Intent intent = new Intent(context, PlayerActivity.class);
                    // Only ringtone rows carry this listener, so the item at the tap position is
                    // cast to SearchModel. It is read at tap time, so the row currently shown is
                    // used.
                    SearchModel ringtones = (SearchModel) mRecyclerViewItems.get(getAdapterPosition());



                    intent.putExtra("isSearch", true);
                    intent.putExtra("title", ringtones.getTitle());
                    intent.putExtra("link", ringtones.getDownloadLink());
                    // Besides the title, download link and category, this adapter passes the
                    // ringtone's share link, which the plain search adapter does not send.
                    intent.putExtra("sharelink", ringtones.getLink());
                    intent.putExtra("category",  getCategoryName(ringtones.getCategory_name()));

                    context.startActivity(intent);
                }
            });

        }
    }



}
