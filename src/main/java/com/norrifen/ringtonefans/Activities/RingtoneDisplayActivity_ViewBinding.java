/*
 * Connects RingtoneDisplayActivity's recyclerView and toolbar fields to their views by id, and
 * clears them again on unbind.
 */
package com.norrifen.ringtonefans.Activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrifen.ringtonefans.R;

public class RingtoneDisplayActivity_ViewBinding implements Unbinder {
  private RingtoneDisplayActivity target;

  /**
   * Uses the window's decor view as the root, so the whole screen is searched.
   */
  public RingtoneDisplayActivity_ViewBinding(RingtoneDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RingtoneDisplayActivity_ViewBinding(RingtoneDisplayActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewRingToneDisplay, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarDisplayRingtone, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    RingtoneDisplayActivity target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
  }
}
