/*
 * Gives typed access to the views of the activity_tcp_last_punch layout: a toolbar include, a
 * refresh container, eight ItemSelectionView fields and six LinearLayout containers. inflate
 * creates the tree and passes its root to bind. bind looks up the ids one by one and throws on the
 * first missing one, so a returned instance never holds a null view. Each container is a separate
 * field from the ItemSelectionView it is named after, so callers can address either the item view
 * or the layout around it. All fields are final and set once in the constructor.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selvavik.apps.tcp_employee.ui.custom_views.ItemSelectionView;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_tcp_last_punch layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityTcpLastPunchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarLayoutBinding appBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ItemSelectionView status;

  @NonNull
  public final ItemSelectionView timeIn;

  @NonNull
  public final ItemSelectionView timeOut;

  @NonNull
  public final ItemSelectionView jobCode;

  @NonNull
  public final ItemSelectionView costCode;

  @NonNull
  public final ItemSelectionView track1;

  @NonNull
  public final ItemSelectionView track2;

  @NonNull
  public final ItemSelectionView track3;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final LinearLayout jobCodeContainer;

  @NonNull
  public final LinearLayout costCodeContainer;

  @NonNull
  public final LinearLayout track1Container;

  @NonNull
  public final LinearLayout track2Container;

  @NonNull
  public final LinearLayout track3Container;

  private ActivityTcpLastPunchBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarLayoutBinding appBar, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ItemSelectionView status, @NonNull ItemSelectionView timeIn,
      @NonNull ItemSelectionView timeOut, @NonNull ItemSelectionView jobCode,
      @NonNull ItemSelectionView costCode, @NonNull ItemSelectionView track1,
      @NonNull ItemSelectionView track2, @NonNull ItemSelectionView track3,
      @NonNull LinearLayout detailsContainer, @NonNull LinearLayout jobCodeContainer,
      @NonNull LinearLayout costCodeContainer, @NonNull LinearLayout track1Container,
      @NonNull LinearLayout track2Container, @NonNull LinearLayout track3Container) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.swipeRefresh = swipeRefresh;
    this.status = status;
    this.timeIn = timeIn;
    this.timeOut = timeOut;
    this.jobCode = jobCode;
    this.costCode = costCode;
    this.track1 = track1;
    this.track2 = track2;
    this.track3 = track3;
    this.detailsContainer = detailsContainer;
    this.jobCodeContainer = jobCodeContainer;
    this.costCodeContainer = costCodeContainer;
    this.track1Container = track1Container;
    this.track2Container = track2Container;
    this.track3Container = track3Container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTcpLastPunchBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTcpLastPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, because inflate with attachToRoot true
    // returns the parent, which bind would then search and cast as if it were this layout's root.
    // The addView below attaches the real root instead.
    View root = inflater.inflate(R.layout.activity_tcp_last_punch, parent, false);
    if (attachToParent) {
      // Reached only when attaching is requested, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTcpLastPunchBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches the views below rootView, so an id carried by the root itself
      // is not found here.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The included toolbar is bound before the remaining ids are checked. If
      // ToolbarLayoutBinding.bind throws, that exception leaves bind before any later missing id
      // could be reported.
      ToolbarLayoutBinding binding_appBar = ToolbarLayoutBinding.bind(appBar);

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The eight ItemSelectionView lookups come first, then the six containers, and this order
      // decides which id is named when several are missing. For example, if both time_out and
      // track2_container are absent, the error names time_out.
      id = R.id.status;
      ItemSelectionView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time_in;
      ItemSelectionView timeIn = ViewBindings.findChildViewById(rootView, id);
      if (timeIn == null) {
        break missingId;
      }

      id = R.id.time_out;
      ItemSelectionView timeOut = ViewBindings.findChildViewById(rootView, id);
      if (timeOut == null) {
        break missingId;
      }

      id = R.id.job_code;
      ItemSelectionView jobCode = ViewBindings.findChildViewById(rootView, id);
      if (jobCode == null) {
        break missingId;
      }

      id = R.id.cost_code;
      ItemSelectionView costCode = ViewBindings.findChildViewById(rootView, id);
      if (costCode == null) {
        break missingId;
      }

      id = R.id.track1;
      ItemSelectionView track1 = ViewBindings.findChildViewById(rootView, id);
      if (track1 == null) {
        break missingId;
      }

      id = R.id.track2;
      ItemSelectionView track2 = ViewBindings.findChildViewById(rootView, id);
      if (track2 == null) {
        break missingId;
      }

      id = R.id.track3;
      ItemSelectionView track3 = ViewBindings.findChildViewById(rootView, id);
      if (track3 == null) {
        break missingId;
      }

      id = R.id.details_container;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.job_code_container;
      LinearLayout jobCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (jobCodeContainer == null) {
        break missingId;
      }

      id = R.id.cost_code_container;
      LinearLayout costCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (costCodeContainer == null) {
        break missingId;
      }

      id = R.id.track1_container;
      LinearLayout track1Container = ViewBindings.findChildViewById(rootView, id);
      if (track1Container == null) {
        break missingId;
      }

      id = R.id.track2_container;
      LinearLayout track2Container = ViewBindings.findChildViewById(rootView, id);
      if (track2Container == null) {
        break missingId;
      }

      id = R.id.track3_container;
      LinearLayout track3Container = ViewBindings.findChildViewById(rootView, id);
      if (track3Container == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order exactly. The cast requires the layout root
      // to be a LinearLayout; otherwise ClassCastException is thrown here.
      return new ActivityTcpLastPunchBinding((LinearLayout) rootView, binding_appBar, swipeRefresh,
          status, timeIn, timeOut, jobCode, costCode, track1, track2, track3, detailsContainer,
          jobCodeContainer, costCodeContainer, track1Container, track2Container, track3Container);
    }
    // id still holds the last id tried, which is the missing one. getResourceName turns it into a
    // package:type/entry string, so the message ends like "...:id/time_out".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
