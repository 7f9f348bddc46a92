/*
 * Gives typed access to the thirteen views of the switch_form_view layout, whose root must be a
 * CoordinatorLayout. inflate creates the layout and forwards its root to bind. Alternatively a
 * caller can give bind a root it already has. bind looks up the twelve child IDs one after another
 * and only then builds the binding. A null result at any step ends the search and throws with the
 * name of that ID. The fields are final, so the binding always refers to the views present when
 * bind ran.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.R;

public final class SwitchFormViewBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout bannerLayout;

  /**
   * Typed as plain View, so any widget class with the first_divider ID satisfies the lookup. The
   * same holds for secondDivider.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final SwitchCompat enabledSwitch;

  @NonNull
  public final TextView enabledText;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final EditText valueEdit;

  @NonNull
  public final EditText extraValueEdit;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Copies each argument into its final field without checks. The NonNull annotations are not
   * enforced at run time, so callers other than bind must pass real views.
   */
  public SwitchFormViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout bannerLayout, @NonNull View firstDivider,
      @NonNull View secondDivider, @NonNull SwitchCompat enabledSwitch,
      @NonNull TextView enabledText, @NonNull RelativeLayout contentLayout,
      @NonNull RelativeLayout footerLayout, @NonNull EditText valueEdit,
      @NonNull EditText extraValueEdit, @NonNull ImageView iconImage, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.enabledSwitch = enabledSwitch;
    this.enabledText = enabledText;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.valueEdit = valueEdit;
    this.extraValueEdit = extraValueEdit;
    this.iconImage = iconImage;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the stored root typed as CoordinatorLayout, which narrows the View return type
   * declared by ViewBinding.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding only when all twelve children are found and view is a CoordinatorLayout.
   * Otherwise it throws, so no partial binding is ever handed out.
   */
  @NonNull
  public static SwitchFormViewBinding bind(@NonNull View view) {
    int id;
    // Every failed lookup breaks out of this block to the throw below, with id left holding the ID
    // that was not found. Success leaves through the return inside.
    missingId: {
      // The checks run in this order, so if banner_layout and icon_image are both absent, the
      // message names banner_layout only.
      id = R.id.banner_layout;
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(view, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.first_divider;
      // With a View-typed local, the assignment accepts any class, so only a missing ID can fail
      // this step.
      View firstDivider = ViewBindings.findChildViewById(view, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.second_divider;
      View secondDivider = ViewBindings.findChildViewById(view, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.enabled_switch;
      SwitchCompat enabledSwitch = ViewBindings.findChildViewById(view, id);
      if (enabledSwitch == null) {
        break missingId;
      }

      id = R.id.enabled_text;
      TextView enabledText = ViewBindings.findChildViewById(view, id);
      if (enabledText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(view, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(view, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.value_edit;
      EditText valueEdit = ViewBindings.findChildViewById(view, id);
      if (valueEdit == null) {
        break missingId;
      }

      id = R.id.extra_value_edit;
      EditText extraValueEdit = ViewBindings.findChildViewById(view, id);
      if (extraValueEdit == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(view, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(view, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast of the root happens only after every child lookup succeeded. A different root
      // type throws ClassCastException here.
      return new SwitchFormViewBinding((CoordinatorLayout) view, bannerLayout, firstDivider,
          secondDivider, enabledSwitch, enabledText, contentLayout, footerLayout, valueEdit,
          extraValueEdit, iconImage, toolbar, toolbarTitle);
    }
    // getResourceName gives the ID as package:type/entry text, so the message ends in something
    // like id/value_edit instead of a raw number.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SwitchFormViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because attaching is turned off here. The parent,
    // if non-null, still supplies layout parameters.
    View root = inflater.inflate(R.layout.switch_form_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. A missing view therefore throws with the root already placed in
    // the parent.
    return bind(root);
  }
}
