/*
 * Holds the nine views of the activity_section layout that callers use, including a swipe-refresh
 * container, a topics list, a progress bar and a summary row. Both inflate overloads produce the
 * layout root and pass it to bind, which looks each view up in the order the fields are declared.
 * The constructor runs only after all nine lookups return a view, so no public field can be null
 * on a returned binding. A missing view ends the lookups at once with an exception naming that
 * view.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_section layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivitySectionBinding implements ViewBinding {
  /**
   * The layout root. bind casts to LinearLayout, so the layout's outermost element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView topicsRecycler;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressPercentage;

  @NonNull
  public final TextView topicsCount;

  /**
   * Looked up as a LinearLayout, so the element with id summary_layout must be that type or a
   * subclass.
   */
  @NonNull
  public final LinearLayout summaryLayout;

  /**
   * Private, so bind is the only entry point and it checks every argument before calling here.
   */
  private ActivitySectionBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView sectionTitle, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView emptyView, @NonNull RecyclerView topicsRecycler,
      @NonNull ProgressBar progressBar, @NonNull TextView progressPercentage,
      @NonNull TextView topicsCount, @NonNull LinearLayout summaryLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.sectionTitle = sectionTitle;
    this.swipeRefresh = swipeRefresh;
    this.emptyView = emptyView;
    this.topicsRecycler = topicsRecycler;
    this.progressBar = progressBar;
    this.progressPercentage = progressPercentage;
    this.topicsCount = topicsCount;
    this.summaryLayout = summaryLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the layout root itself rather than the parent, so bind
    // receives the view it expects.
    View root = inflater.inflate(R.layout.activity_section, parent, false);
    // A true flag with a null parent would fail at addView, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySectionBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // If several views are missing, only the first in this order is reported. For example, with
    // both swipe_refresh and empty_view absent, the loop breaks at swipe_refresh and that name
    // ends up in the message.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.topics_recycler;
      RecyclerView topicsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (topicsRecycler == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_percentage;
      TextView progressPercentage = ViewBindings.findChildViewById(rootView, id);
      if (progressPercentage == null) {
        break missingId;
      }

      id = R.id.topics_count;
      TextView topicsCount = ViewBindings.findChildViewById(rootView, id);
      if (topicsCount == null) {
        break missingId;
      }

      id = R.id.summary_layout;
      LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      // All nine views were found; the root cast is the last step that can still fail.
      return new ActivitySectionBinding((LinearLayout) rootView, toolbar, sectionTitle,
          swipeRefresh, emptyView, topicsRecycler, progressBar, progressPercentage, topicsCount,
          summaryLayout);
    }
    // id is the one left by the break, and getResourceName maps it back to its resource name for
    // the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
