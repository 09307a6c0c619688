/*
 * Connects the view fields of the ringtone row holder in the ad-mixing search adapter to the views
 * with matching ids in the row layout, and sets them back to null on unbind. The holder's
 * ButterKnife.bind call creates this object, so every field is set before that constructor goes on
 * to use download_layout.
 */
package com.norrifen.ringtonefans.Adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.ads.nativetemplates.TemplateView;
import com.norrifen.ringtonefans.R;

public class SearchAdapterNativeAds$RingtoneViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; set to null on unbind so that a repeated unbind is caught.
   */
  private SearchAdapterNativeAds.RingtoneViewHolder target;

  public SearchAdapterNativeAds$RingtoneViewHolder_ViewBinding(SearchAdapterNativeAds.RingtoneViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, so item_latest
    // must contain all eight ids.
    target.llanimation = Utils.findRequiredViewAsType(source, R.id.llanimation, "field 'llanimation'", LinearLayout.class);
    target.txtRingTonesTitle = Utils.findRequiredViewAsType(source, R.id.text_view_item_ringtone_title, "field 'txtRingTonesTitle'", TextView.class);
    target.txtRingtoneCategory = Utils.findRequiredViewAsType(source, R.id.textview_item_categoryname, "field 'txtRingtoneCategory'", TextView.class);
    target.textViewCount = Utils.findRequiredViewAsType(source, R.id.textViewCount, "field 'textViewCount'", TextView.class);
    target.textViewDownloads = Utils.findRequiredViewAsType(source, R.id.text_view_item_ringtone_downloads, "field 'textViewDownloads'", TextView.class);
    target.download_layout = Utils.findRequiredViewAsType(source, R.id.download_layout, "field 'download_layout'", LinearLayout.class);
    target.adsLayout = Utils.findRequiredViewAsType(source, R.id.adsLayout, "field 'adsLayout'", LinearLayout.class);
    target.templateView = Utils.findRequiredViewAsType(source, R.id.my_template, "field 'templateView'", TemplateView.class);
  }

  @Override
  public void unbind() {
    SearchAdapterNativeAds.RingtoneViewHolder target = this.target;
    // Unbinding twice throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the holder keeps no references to the views of its row.
    target.llanimation = null;
    target.txtRingTonesTitle = null;
    target.txtRingtoneCategory = null;
    target.textViewCount = null;
    target.textViewDownloads = null;
    target.download_layout = null;
    target.adsLayout = null;
    target.templateView = null;
  }
}
