/*
 * Keeps typed references to the availability_manage layout: a content LinearLayout, a ViewPager
 * and a TabLayout. inflate inflates the layout and passes the root to bind, which finds the three
 * views by id and builds the binding. If any of them is missing, bind throws instead of building
 * it.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the availability_manage layout:
 * its root and the views the code reads, looked up by id.
 */
public final class AvailabilityManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Private, so bind is the only caller, and it passes only views it has already found.
   */
  private AvailabilityManageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull ViewPager viewPager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.content = content;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailabilityManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailabilityManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params without attaching. A true flag
    // attaches through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.availability_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailabilityManageBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Lookups run in the order content, view_pager, tab_layout. A failure breaks out with id still
    // set to that step's id.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only when all three views are found. The cast requires the root to be a
      // LinearLayout.
      return new AvailabilityManageBinding((LinearLayout) rootView, content, viewPager, tabLayout);
    }
    // The resource name, not the integer id, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
