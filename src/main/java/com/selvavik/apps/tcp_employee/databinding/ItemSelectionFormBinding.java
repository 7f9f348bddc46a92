/*
 * Gives typed access to the item_selection_form layout: a LinearLayout root holding an included
 * header, eight ItemSelectionView selectors, six LinearLayout containers and a SwipeRefreshLayout.
 * inflate creates the layout from R.layout.item_selection_form, optionally attaches it, and then
 * calls bind. bind resolves each child id in a fixed order, wraps the header through
 * IncludedLayoutBinding.bind, and passes everything to the constructor. Lookup stops at the first
 * id not found, so later ids are never checked, and a NullPointerException names that id.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvavik.apps.tcp_employee.R;
import com.selvavik.apps.tcp_employee.ui.custom_views.ItemSelectionView;

public final class ItemSelectionFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the binding of the included header, not a View; the header's root and children are
   * reached through this object.
   */
  @NonNull
  public final IncludedLayoutBinding commonHeader;

  @NonNull
  public final ItemSelectionView itemSelectorOne;

  @NonNull
  public final LinearLayout containerOne;

  @NonNull
  public final LinearLayout containerTwo;

  @NonNull
  public final ItemSelectionView itemSelectorTwo;

  @NonNull
  public final LinearLayout containerThree;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final ItemSelectionView itemSelectorThree;

  @NonNull
  public final ItemSelectionView itemSelectorFour;

  @NonNull
  public final ItemSelectionView itemSelectorFive;

  @NonNull
  public final ItemSelectionView itemSelectorSix;

  @NonNull
  public final LinearLayout containerFour;

  @NonNull
  public final ItemSelectionView itemSelectorSeven;

  @NonNull
  public final LinearLayout containerFive;

  @NonNull
  public final ItemSelectionView itemSelectorEight;

  @NonNull
  public final LinearLayout containerSix;

  /**
   * Arguments are positional and many share a type (eight ItemSelectionView and six LinearLayout
   * besides the root), so swapping two of the same type compiles but wires a field to the wrong
   * view; keep this order in step with the call in bind.
   */
  public ItemSelectionFormBinding(@NonNull LinearLayout rootView,
      @NonNull IncludedLayoutBinding commonHeader, @NonNull ItemSelectionView itemSelectorOne,
      @NonNull LinearLayout containerOne, @NonNull LinearLayout containerTwo,
      @NonNull ItemSelectionView itemSelectorTwo, @NonNull LinearLayout containerThree,
      @NonNull SwipeRefreshLayout pullToRefreshLayout, @NonNull ItemSelectionView itemSelectorThree,
      @NonNull ItemSelectionView itemSelectorFour, @NonNull ItemSelectionView itemSelectorFive,
      @NonNull ItemSelectionView itemSelectorSix, @NonNull LinearLayout containerFour,
      @NonNull ItemSelectionView itemSelectorSeven, @NonNull LinearLayout containerFive,
      @NonNull ItemSelectionView itemSelectorEight, @NonNull LinearLayout containerSix) {
    this.rootView = rootView;
    this.commonHeader = commonHeader;
    this.itemSelectorOne = itemSelectorOne;
    this.containerOne = containerOne;
    this.containerTwo = containerTwo;
    this.itemSelectorTwo = itemSelectorTwo;
    this.containerThree = containerThree;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.itemSelectorThree = itemSelectorThree;
    this.itemSelectorFour = itemSelectorFour;
    this.itemSelectorFive = itemSelectorFive;
    this.itemSelectorSix = itemSelectorSix;
    this.containerFour = containerFour;
    this.itemSelectorSeven = itemSelectorSeven;
    this.containerFive = containerFive;
    this.itemSelectorEight = itemSelectorEight;
    this.containerSix = containerSix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectionFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, so the root receives no parent-derived
    // layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectionFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself here; a non-null parent only supplies layout params,
    // and attaching happens below, so the returned root is always the form's own root.
    View root = inflater.inflate(R.layout.item_selection_form, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a failing bind leaves the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ItemSelectionFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The first null lookup breaks out with id holding that view's id. Example: if containerThree
    // is absent, commonHeader through itemSelectorTwo are found, the break skips the return, and
    // the message names containerThree.
    missingId: {
      id = R.id.commonHeader;
      View commonHeader = ViewBindings.findChildViewById(rootView, id);
      if (commonHeader == null) {
        break missingId;
      }
      // The header's own required children are checked here, before itemSelectorOne, so a header
      // lacking an inner view fails inside IncludedLayoutBinding.bind before any selector is
      // looked up.
      IncludedLayoutBinding binding_commonHeader = IncludedLayoutBinding.bind(commonHeader);

      id = R.id.itemSelectorOne;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment; a view with this id but of another class throws ClassCastException here.
      ItemSelectionView itemSelectorOne = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectorOne == null) {
        break missingId;
      }

      id = R.id.containerOne;
      LinearLayout containerOne = ViewBindings.findChildViewById(rootView, id);
      if (containerOne == null) {
        break missingId;
      }

      id = R.id.containerTwo;
      LinearLayout containerTwo = ViewBindings.findChildViewById(rootView, id);
      if (containerTwo == null) {
        break missingId;
      }

      id = R.id.itemSelectorTwo;
      ItemSelectionView itemSelectorTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectorTwo == null) {
        break missingId;
      }

      id = R.id.containerThree;
      LinearLayout containerThree = ViewBindings.findChildViewById(rootView, id);
      if (containerThree == null) {
        break missingId;
      }

      id = R.id.pullToRefreshLayout;
      SwipeRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.itemSelectorThree;
      ItemSelectionView itemSelectorThree = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectorThree == null) {
        break missingId;
      }

      id = R.id.itemSelectorFour;
      ItemSelectionView itemSelectorFour = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectorFour == null) {
        break missingId;
      }

      id = R.id.itemSelectorFive;
      ItemSelectionView itemSelectorFive = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectorFive == null) {
        break missingId;
      }

      id = R.id.itemSelectorSix;
      ItemSelectionView itemSelectorSix = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectorSix == null) {
        break missingId;
      }

      id = R.id.containerFour;
      LinearLayout containerFour = ViewBindings.findChildViewById(rootView, id);
      if (containerFour == null) {
        break missingId;
      }

      id = R.id.itemSelectorSeven;
      ItemSelectionView itemSelectorSeven = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectorSeven == null) {
        break missingId;
      }

      id = R.id.containerFive;
      LinearLayout containerFive = ViewBindings.findChildViewById(rootView, id);
      if (containerFive == null) {
        break missingId;
      }

      id = R.id.itemSelectorEight;
      ItemSelectionView itemSelectorEight = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectorEight == null) {
        break missingId;
      }

      id = R.id.containerSix;
      LinearLayout containerSix = ViewBindings.findChildViewById(rootView, id);
      if (containerSix == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, even after all sixteen child
      // lookups pass.
      return new ItemSelectionFormBinding((LinearLayout) rootView, binding_commonHeader,
          itemSelectorOne, containerOne, containerTwo, itemSelectorTwo, containerThree,
          pullToRefreshLayout, itemSelectorThree, itemSelectorFour, itemSelectorFive,
          itemSelectorSix, containerFour, itemSelectorSeven, containerFive, itemSelectorEight,
          containerSix);
    }
    // getResourceName maps the int id back to its package:type/entry name, so the message shows
    // the readable id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
