/*
 * Wraps the row layout's root as a LinearLayout and binds no children. bind does no id lookups; it
 * only checks the root for null and casts it.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.selvavik.apps.tcp_employee.R;

/**
 * Binding for the row layout:
 * its root and the views the code reads, looked up by id.
 */
public final class RowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does that instead and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type throws ClassCastException here; a missing-view error cannot occur,
    // since nothing is looked up.
    return new RowBinding((LinearLayout) rootView);
  }
}
