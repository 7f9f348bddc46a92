/*
 * Wraps a LinearLayout root that holds a toolbar, a title text and a container layout, and hands
 * callers typed references to all three. Both inflate overloads end in bind. bind looks up each
 * child by id in a fixed order and builds the binding only when every view is found; otherwise it
 * throws, naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_break_on_clock_out layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityBreakOnClockOutBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot, which returns it typed as
   * LinearLayout rather than the plain View that ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout container;

  private ActivityBreakOnClockOutBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView title, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.title = title;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBreakOnClockOutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach leaves the returned root detached, and no parent-derived layout
    // params are applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBreakOnClockOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching, so inflate returns this layout's own root rather
    // than parent. bind needs that root; parent only supplies layout params. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_break_on_clock_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBreakOnClockOutBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityBreakOnClockOutBinding((LinearLayout) rootView, toolbar, title, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
