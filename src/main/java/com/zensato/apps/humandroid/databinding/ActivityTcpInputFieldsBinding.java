/*
 * Holds direct references to the views of the activity_tcp_input_fields layout, so callers read
 * them as fields instead of searching by id. inflate builds the view tree from the layout
 * resource, can add it to a parent, and passes the root to bind. bind looks up each required id
 * below the root in a fixed order and wraps the included toolbar in its own binding. Only then
 * does it call the private constructor, so every instance has all six views set.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_tcp_input_fields layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityTcpInputFieldsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarToolbarBinding toolbarLayout;

  @NonNull
  public final MaterialButton continueAction;

  @NonNull
  public final TextView formTitle;

  @NonNull
  public final View formLegend;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout formContainer;

  private ActivityTcpInputFieldsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarToolbarBinding toolbarLayout, @NonNull MaterialButton continueAction,
      @NonNull TextView formTitle, @NonNull View formLegend,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LinearLayout formContainer) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.continueAction = continueAction;
    this.formTitle = formTitle;
    this.formLegend = formLegend;
    this.swipeRefresh = swipeRefresh;
    this.formContainer = formContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTcpInputFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent layout params apply to the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTcpInputFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested, because with true the inflater
    // would return the parent instead of the layout root, and bind would then search the wrong
    // view. The parent, when given, still supplies layout params to the root.
    View root = inflater.inflate(R.layout.activity_tcp_input_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTcpInputFieldsBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      AppBarToolbarBinding binding_toolbarLayout = AppBarToolbarBinding.bind(toolbarLayout);

      id = R.id.continue_action;
      MaterialButton continueAction = ViewBindings.findChildViewById(rootView, id);
      if (continueAction == null) {
        break missingId;
      }

      id = R.id.form_title;
      TextView formTitle = ViewBindings.findChildViewById(rootView, id);
      if (formTitle == null) {
        break missingId;
      }

      id = R.id.form_legend;
      View formLegend = ViewBindings.findChildViewById(rootView, id);
      if (formLegend == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.form_container;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type makes bind
      // throw ClassCastException here.
      return new ActivityTcpInputFieldsBinding((LinearLayout) rootView, binding_toolbarLayout,
          continueAction, formTitle, formLegend, swipeRefresh, formContainer);
    }
    // For example, if toolbar_layout and continue_action are found but form_title is absent, id
    // still holds R.id.form_title, so the message ends in id/form_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
