/*
 * Wraps a frame_container layout whose root FrameLayout also serves as contentFrame, so bind needs
 * no child lookups and cannot fail on a missing id.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvavik.apps.tcp_employee.R;

public final class FrameContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * This is the same object as root, because bind passes the one FrameLayout for both.
   */
  @NonNull
  public final FrameLayout contentFrame;

  public FrameContainerBinding(@NonNull FrameLayout root, @NonNull FrameLayout contentFrame) {
    this.root = root;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameContainerBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime. Without this check a null rootView would pass both
    // casts and yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout contentFrame = (FrameLayout) rootView;

    return new FrameContainerBinding((FrameLayout) rootView, contentFrame);
  }
}
