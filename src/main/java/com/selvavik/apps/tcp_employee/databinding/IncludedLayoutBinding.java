/*
 * Binds the included_layout layout's toolbar and title text. bind checks rootView for null itself
 * and performs both lookups before testing either. It reports a missing view with a fixed message
 * that does not say which id was absent.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.selvavik.apps.tcp_employee.R;

/**
 * Binding for the included_layout layout:
 * its root and the views the code reads, looked up by id.
 */
public final class IncludedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView title;

  private IncludedLayoutBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets the layout root. addView then does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.included_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedLayoutBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before any lookup runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    // Whether the toolbar, the title or both are missing, the same message is thrown, so the
    // absent id must be worked out from the layout.
    if (toolbar == null || title == null) {
      throw new NullPointerException("Missing required view in included_layout");
    }
    // The root must be a LinearLayout; any other type throws ClassCastException here.
    return new IncludedLayoutBinding((LinearLayout) rootView, toolbar, title);
  }
}
