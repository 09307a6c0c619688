/*
 * Connects SearchActivity's list, toolbar, search view, progress view and failure view to their
 * ids, and clears all five on unbind.
 */
package com.norrifen.ringtonefans.Activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrifen.ringtonefans.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Uses the window's decor view as the root, so the whole screen is searched.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is not found or the view has
    // another type; progressBar and failedScreen must be LinearLayouts.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewSearch, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBarSearch, "field 'progressBar'", LinearLayout.class);
    target.failedScreen = Utils.findRequiredViewAsType(source, R.id.failedScreen, "field 'failedScreen'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Unbinding is allowed once; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.searchView = null;
    target.progressBar = null;
    target.failedScreen = null;
  }
}
