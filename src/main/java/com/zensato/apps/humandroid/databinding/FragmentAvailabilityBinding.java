/*
 * Wraps the availability screen's view tree: a content area, a tab strip with a pager, an info
 * icon, a header text and two included sub-layouts. bind checks seven ids in order under the root.
 * The two includes are found as plain views and each is handed to its own binding class, so the
 * result nests a FilterBinding and an AdditionalFabBinding next to the direct view fields. Any
 * missing id aborts with a NullPointerException naming it.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the fragment_availability layout:
 * its root and the views the code reads, looked up by id.
 */
public final class FragmentAvailabilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Holds a binding object, not a View; the root found under filter_bar is wrapped by
   * FilterBinding.bind, and the included layout is reached through this object.
   */
  @NonNull
  public final FilterBinding filterBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final AdditionalFabBinding additionalFab;

  private FragmentAvailabilityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull FilterBinding filterBar,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager, @NonNull ImageView infoButton,
      @NonNull TextView headerText, @NonNull AdditionalFabBinding additionalFab) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.filterBar = filterBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.infoButton = infoButton;
    this.headerText = headerText;
    this.additionalFab = additionalFab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching happens below so that bind gets this
    // layout's root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_availability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvailabilityBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.filter_bar;
      // Looked up as a plain View because the id marks an included layout. The null check comes
      // first, so FilterBinding.bind is only called with a found view, and it runs before
      // tab_layout is checked.
      View filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }
      FilterBinding binding_filterBar = FilterBinding.bind(filterBar);

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.info_button;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.additional_fab;
      // Same pattern as filter_bar: the found view is wrapped by AdditionalFabBinding.bind. Only
      // after all seven lookups pass is the root cast to LinearLayout.
      View additionalFab = ViewBindings.findChildViewById(rootView, id);
      if (additionalFab == null) {
        break missingId;
      }
      AdditionalFabBinding binding_additionalFab = AdditionalFabBinding.bind(additionalFab);

      return new FragmentAvailabilityBinding((LinearLayout) rootView, contentLayout,
          binding_filterBar, tabLayout, viewPager, infoButton, headerText, binding_additionalFab);
    }
    // id still holds the value from the failed lookup, so a missing pager yields a message ending
    // in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
