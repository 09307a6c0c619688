/*
 * Shows ringtones in a RecyclerView using the item_latest row. Each row gets the rendered title, a
 * fade-in animation, the download count, the category name and a one-based rank. Tapping a row
 * reads the model at the holder's current position and opens PlayerActivity with its title,
 * download link, category and formatted date. The category field comes from Gson as either a
 * Boolean or a list of maps, and onBindViewHolder and getCategoryName turn it into text the same
 * way. setNativeAds can fill a row's ad template and keeps its loader in a shared field.
 */
package com.norrifen.ringtonefans.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.internal.LinkedTreeMap;
import com.norrifen.ringtonefans.Activities.PlayerActivity;
import com.norrifen.ringtonefans.Models.RingtoneModels.RingtoneModel;
import com.norrifen.ringtonefans.R;
import com.norrifen.ringtonefans.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RingtoneAdapter extends RecyclerView.Adapter<RingtoneAdapter.RingtoneViewHolder> {
    /**
     * Passed as the main background of the native ad template style in setNativeAds.
     */
    ColorDrawable backgroud;
    /**
     * counter holds the rank shown last; c adds up every bound position.
     */
    int counter = 1, c = 1;
    AdLoader adLoader;
    private String categoryName;
    private Context context;
    private List<RingtoneModel> arrayListRingtones;

    public RingtoneAdapter(Context context, List<RingtoneModel> arrayListRingtones, String categoryName) {

        this.categoryName = categoryName;
        this.context = context;
        this.arrayListRingtones = arrayListRingtones;

    }

    @NonNull
    @Override
    public RingtoneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_latest, parent, false);
        return new RingtoneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RingtoneViewHolder holder, int position) {
        // c grows by the position on every bind, including rebinds of the same row; binding
        // positions 0, 1 and 2 starting from 1 gives 4.
        c += position;
        holder.txtRingTonesTitle.setText(arrayListRingtones.get(position).getTitle().getRendered());
        holder.llanimation.setAnimation(AnimationUtils.loadAnimation(context, R.anim.item_fade_animation));

        // An empty download count is shown as 0; any other string is shown unchanged.
        if (arrayListRingtones.get(position).getNumber_downloads().equals("")) {
            holder.textViewDownloads.setText("0");
        } else {
            holder.textViewDownloads.setText(arrayListRingtones.get(position).getNumber_downloads());
        }
        // A Boolean category value shows the app name. Otherwise the value must be a non-empty
        // list whose first element is a Gson LinkedTreeMap with a name key; for example, [{name:
        // Pop}] shows Pop.
        if (arrayListRingtones.get(position).getCategory_name() instanceof Boolean) {
            holder.txtRingtoneCategory.setText("RingtoneFans");
        } else {
            String category;
            LinkedTreeMap dataMap = (LinkedTreeMap) ((ArrayList) arrayListRingtones.get(position).getCategory_name()).get(0);
            category = dataMap.get("name").toString();

            holder.txtRingtoneCategory.setText(category);
        }
        // Ranks are one-based, so the row at position 4 shows 5.
        counter = position + 1;
        holder.textViewCount.setText(counter + "");
    }

    /**
     * Uses the same conversion as onBindViewHolder; the click handler calls it to pass the
     * category text to the player.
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
        return arrayListRingtones.size();
    }

    /**
     * Each call replaces adLoader and starts one request with the native ad unit id from
     * resources. A loaded ad makes adlayout visible and fills templateView; a failed load hides
     * adlayout.
     */
    void setNativeAds(TemplateView templateView, LinearLayout adlayout) {
        adLoader = new AdLoader.Builder(context, context.getString(R.string.admob_app_native_id))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        adlayout.setVisibility(View.VISIBLE);
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(backgroud).build();
                        templateView.setStyles(styles);
                        templateView.setNativeAd(unifiedNativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        adlayout.setVisibility(View.GONE);
                    }

                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    public class RingtoneViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llanimation)
        LinearLayout llanimation;
        @BindView(R.id.text_view_item_ringtone_title)
        TextView txtRingTonesTitle;
        @BindView(R.id.textview_item_categoryname)
        TextView txtRingtoneCategory;
        @BindView(R.id.textViewCount)
        TextView textViewCount;
        @BindView(R.id.text_view_item_ringtone_downloads)
        TextView textViewDownloads;
        /**
         * These views are bound here, but onBindViewHolder leaves them as the layout defines them.
         */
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
                    Intent intent = new Intent(context, PlayerActivity.class);
                    // Every extra reads the list at the current position, so the list must still
                    // match what the row shows.
                    intent.putExtra("title", arrayListRingtones.get(getAdapterPosition()).getTitle().getRendered());
                    intent.putExtra("link", arrayListRingtones.get(getAdapterPosition()).getDownloadLink());
                    intent.putExtra("category", getCategoryName(arrayListRingtones.get(getAdapterPosition()).getCategory_name()));
                    // The date is formatted by Utils.getModifiedDate before it is passed, rather
                    // than sent as the model's raw value.
                    intent.putExtra("date", Utils.getModifiedDate(arrayListRingtones.get(getAdapterPosition()).getDate()));
                    context.startActivity(intent);
                }
            });
        }
    }

}
