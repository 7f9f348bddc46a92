/*
 * Binds the tabbed_pager layout: a toolbar, a content container with a divider, a TabLayout and a
 * ViewPager, plus an included view wrapped as its own AdditionalFabBinding. bind finds the six ids
 * in field order. For the last one it passes the found view to AdditionalFabBinding.bind, so the
 * nested binding is built from the same tree before this one is constructed.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the tabbed_pager layout:
 * its root and the views the code reads, looked up by id.
 */
public final class TabbedPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Typed as plain View, so whatever view class carries the divider id in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * A nested binding rather than a raw view; the included layout's own children are reached
   * through its fields.
   */
  @NonNull
  public final AdditionalFabBinding additionalFab;

  private TabbedPagerBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout contentLayout, @NonNull View divider, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager, @NonNull AdditionalFabBinding additionalFab) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.additionalFab = additionalFab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only contributes layout parameters here; the tree is attached by
    // addView, and bind runs on it afterwards either way.
    View root = inflater.inflate(R.layout.tabbed_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbedPagerBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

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

      // Looked up as a plain View because the nested bind takes a View, not a specific widget
      // type.
      id = R.id.additional_fab;
      View additionalFab = ViewBindings.findChildViewById(rootView, id);
      if (additionalFab == null) {
        break missingId;
      }
      // Any exception thrown inside AdditionalFabBinding.bind propagates as it is and does not
      // pass through the missing-id message below.
      AdditionalFabBinding binding_additionalFab = AdditionalFabBinding.bind(additionalFab);

      return new TabbedPagerBinding((LinearLayout) rootView, toolbar, contentLayout, divider,
          tabLayout, viewPager, binding_additionalFab);
    }
    // Only a null result from one of the six lookups above leads here; an id is never left unset,
    // since each lookup assigns it first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
