/*
 * Connects CategoryFragment's annotated fields to views inside the inflated layout and later
 * releases them. The constructor looks up each required view by id and type and stores it in the
 * fragment. unbind clears those references and can succeed only once for each binding.
 */
package com.norrifen.ringtonefans.Fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrifen.ringtonefans.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // a layout change surfaces at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewCategory, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBarCategory, "field 'progressBar'", ProgressBar.class);
    target.failedLayout = Utils.findRequiredViewAsType(source, R.id.failedScreen, "field 'failedLayout'", LinearLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before its fields are nulled, so a second unbind call hits the check
    // and throws instead of running again.
    CategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.failedLayout = null;
    target.mainLayout = null;
  }
}
