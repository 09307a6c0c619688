/*
 * Assigns the nine views that PlayerActivity's bound fields need from a view tree, and sets them
 * all back to null on unbind. The one-argument constructor uses the activity's window decor view
 * as that tree, so it only finds views once the content has been set. findRequiredViewAsType
 * throws when an id is absent or its view has another type, so the layout must contain every
 * listed id with the matching type.
 */
package com.norrifen.ringtonefans.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.norrifen.ringtonefans.R;

public class PlayerActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which marks the binding as spent.
   */
  private PlayerActivity target;

  public PlayerActivity_ViewBinding(PlayerActivity target) {
    // The decor view holds everything set by setContentView, which is why ButterKnife.bind must
    // come after it.
    this(target, target.getWindow().getDecorView());
  }

  public PlayerActivity_ViewBinding(PlayerActivity target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'textViewTitle'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekBarPlayer, "field 'seekbar'", SeekBar.class);
    target.imageViewPlayPause = Utils.findRequiredViewAsType(source, R.id.play, "field 'imageViewPlayPause'", ImageView.class);
    target.textViewMaxDuration = Utils.findRequiredViewAsType(source, R.id.durationMaxTxt, "field 'textViewMaxDuration'", TextView.class);
    target.textViewCurrentDuration = Utils.findRequiredViewAsType(source, R.id.durationCurrentTxt, "field 'textViewCurrentDuration'", TextView.class);
    target.tf_categoryName = Utils.findRequiredViewAsType(source, R.id.tf_categoryName, "field 'tf_categoryName'", TextView.class);
    target.tvUploadingTime = Utils.findRequiredViewAsType(source, R.id.tvUploadingTime, "field 'tvUploadingTime'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.load_animation, "field 'loadingLayout'", LottieAnimationView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PlayerActivity target = this.target;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected even while the activity object is still
    // held.
    target.textViewTitle = null;
    target.seekbar = null;
    target.imageViewPlayPause = null;
    target.textViewMaxDuration = null;
    target.textViewCurrentDuration = null;
    target.tf_categoryName = null;
    target.tvUploadingTime = null;
    target.loadingLayout = null;
    target.mainLayout = null;
  }
}
