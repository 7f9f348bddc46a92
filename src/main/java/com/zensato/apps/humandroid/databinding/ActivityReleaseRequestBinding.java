/*
 * Provides typed references into the activity_release_request layout: a LinearLayout root, a
 * toolbar, two recycler views, a submit button and two text views. inflate turns the layout into
 * views and passes the root to bind. bind searches for the six ids one after another and throws on
 * the first that is absent, so only complete bindings are returned.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_release_request layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityReleaseRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView shiftInfoView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * Declared as TextView, so the view under btn_select_all must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView btnSelectAll;

  @NonNull
  public final TextView txtNoResults;

  /**
   * The two RecyclerView parameters come from different ids, shift_info_view and recycler_view,
   * and are taken by position, so their order in the call from bind decides which field gets which
   * view.
   */
  private ActivityReleaseRequestBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull RecyclerView shiftInfoView, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton btnSubmit, @NonNull TextView btnSelectAll,
      @NonNull TextView txtNoResults) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.shiftInfoView = shiftInfoView;
    this.recyclerView = recyclerView;
    this.btnSubmit = btnSubmit;
    this.btnSelectAll = btnSelectAll;
    this.txtNoResults = txtNoResults;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReleaseRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReleaseRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching means layout params for the root are taken from
    // the parent, while the returned view stays the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_release_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReleaseRequestBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.toolbar;
      // findChildViewById looks only among the descendants of rootView, so an id set on rootView
      // itself would not be found here.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.shift_info_view;
      RecyclerView shiftInfoView = ViewBindings.findChildViewById(rootView, id);
      if (shiftInfoView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_select_all;
      TextView btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.txt_no_results;
      TextView txtNoResults = ViewBindings.findChildViewById(rootView, id);
      if (txtNoResults == null) {
        break missingId;
      }

      // Reached after six successful lookups; the root cast requires the layout's top element to
      // be a LinearLayout.
      return new ActivityReleaseRequestBinding((LinearLayout) rootView, toolbar, shiftInfoView,
          recyclerView, btnSubmit, btnSelectAll, txtNoResults);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
