/*
 * Fills FilesFragment's view fields by looking up each id in the inflated layout, and sets them
 * back to null in unbind.
 */
package com.zensato.apps.humandroid.fragment.files;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class FilesFragment_ViewBinding implements Unbinder {
  private FilesFragment target;

  @UiThread
  public FilesFragment_ViewBinding(FilesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so the layout and the field types must agree.
    target.mFilesRecycler = Utils.findRequiredViewAsType(source, R.id.files_recycler, "field 'mFilesRecycler'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFilesSwipe = Utils.findRequiredViewAsType(source, R.id.files_swipe_refresh, "field 'mFilesSwipe'", SwipeRefreshLayout.class);
    target.mEmptySwipe = Utils.findRequiredViewAsType(source, R.id.empty_files_swipe, "field 'mEmptySwipe'", SwipeRefreshLayout.class);
    target.mNoFilesFound = Utils.findRequiredView(source, R.id.no_files_view, "field 'mNoFilesFound'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FilesFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no views once its view is destroyed.
    target.mFilesRecycler = null;
    target.mToolbar = null;
    target.mFilesSwipe = null;
    target.mEmptySwipe = null;
    target.mNoFilesFound = null;
  }
}
