/*
 * Ties a SectionActivity to its layout by looking up nine views by resource id and storing them in
 * the activity's fields: toolbar, progress display, topic list, swipe-to-refresh container and
 * empty-state view. No click handlers are attached, so the binding keeps only the activity
 * reference. unbind nulls those fields and may run once; a second call throws.
 */
package com.zensato.apps.humandroid.activity.training;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class SectionActivity_ViewBinding implements Unbinder {
  private SectionActivity target;

  @UiThread
  public SectionActivity_ViewBinding(SectionActivity target) {
    // Uses the whole window's decor view as the root, so the content view must already be set or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SectionActivity_ViewBinding(SectionActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another type stops binding with an error
    // naming the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mPercentageTitle = Utils.findRequiredViewAsType(source, R.id.section_percentage, "field 'mPercentageTitle'", TextView.class);
    target.mNumberOfTopics = Utils.findRequiredViewAsType(source, R.id.number_of_topics, "field 'mNumberOfTopics'", TextView.class);
    target.mSectionProgress = Utils.findRequiredViewAsType(source, R.id.section_progress, "field 'mSectionProgress'", ProgressBar.class);
    target.mTopics = Utils.findRequiredViewAsType(source, R.id.topics, "field 'mTopics'", RecyclerView.class);
    target.mProgressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'mProgressContent'", ViewGroup.class);
    // The topic list and its swipe-refresh container are bound separately, so the activity can
    // reach the list and the refresh indicator independently.
    target.mSwipeTopics = Utils.findRequiredViewAsType(source, R.id.sections_swipe_refresh, "field 'mSwipeTopics'", SwipeRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_topics, "field 'mEmptyView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionActivity target = this.target;
    // Nulling target first makes a second unbind throw rather than clear fields that are already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mPercentageTitle = null;
    target.mNumberOfTopics = null;
    target.mSectionProgress = null;
    target.mTopics = null;
    target.mProgressContent = null;
    target.mSwipeTopics = null;
    target.mEmptyView = null;
  }
}
