/*
 * Binds the seven views of a ringtone row holder and clears them on unbind: the row's title,
 * category, count and download texts, plus its ad container and native ad template. The holder's
 * fields are filled in the constructor and stay set until unbind runs, which it may do only once.
 */
package com.norrifen.ringtonefans.Adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.ads.nativetemplates.TemplateView;
import com.norrifen.ringtonefans.R;

public class RingtoneAdapter$RingtoneViewHolder_ViewBinding implements Unbinder {
  private RingtoneAdapter.RingtoneViewHolder target;

  @UiThread
  public RingtoneAdapter$RingtoneViewHolder_ViewBinding(RingtoneAdapter.RingtoneViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view is not of the given
    // type, so the layout must contain all seven.
    target.llanimation = Utils.findRequiredViewAsType(source, R.id.llanimation, "field 'llanimation'", LinearLayout.class);
    target.txtRingTonesTitle = Utils.findRequiredViewAsType(source, R.id.text_view_item_ringtone_title, "field 'txtRingTonesTitle'", TextView.class);
    target.txtRingtoneCategory = Utils.findRequiredViewAsType(source, R.id.textview_item_categoryname, "field 'txtRingtoneCategory'", TextView.class);
    target.textViewCount = Utils.findRequiredViewAsType(source, R.id.textViewCount, "field 'textViewCount'", TextView.class);
    target.textViewDownloads = Utils.findRequiredViewAsType(source, R.id.text_view_item_ringtone_downloads, "field 'textViewDownloads'", TextView.class);
    target.adsLayout = Utils.findRequiredViewAsType(source, R.id.adsLayout, "field 'adsLayout'", LinearLayout.class);
    target.templateView = Utils.findRequiredViewAsType(source, R.id.my_template, "field 'templateView'", TemplateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RingtoneAdapter.RingtoneViewHolder target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the row's views from the holder.
    target.llanimation = null;
    target.txtRingTonesTitle = null;
    target.txtRingtoneCategory = null;
    target.textViewCount = null;
    target.textViewDownloads = null;
    target.adsLayout = null;
    target.templateView = null;
  }
}
