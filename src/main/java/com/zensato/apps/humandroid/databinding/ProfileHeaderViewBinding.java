/*
 * Gives typed access to a profile header layout with a CoordinatorLayout root, holding an app bar,
 * a custom rounded image view, three text views, a toolbar and its title. Either inflate method
 * creates the layout and passes its root to bind. bind resolves the seven child IDs in order and
 * builds the binding only if all are present. Otherwise it names the first missing ID in a
 * NullPointerException.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.ui.RoundedImageView;

public final class ProfileHeaderViewBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as the app's own RoundedImageView, so the layout must declare that class or a subclass
   * at iv_comp_image, or the lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivCompImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Fields are stored as given with no checks. bind is the path that guarantees every argument is
   * non-null.
   */
  public ProfileHeaderViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RoundedImageView ivCompImage,
      @NonNull TextView tvName, @NonNull TextView tvMail, @NonNull TextView tvPosition,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivCompImage = ivCompImage;
    this.tvName = tvName;
    this.tvMail = tvMail;
    this.tvPosition = tvPosition;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderViewBinding bind(@NonNull View view) {
    int id;
    // Reaching the return needs all seven lookups to succeed. A break leaves the block with id set
    // to the ID that was not found.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.iv_comp_image;
      // The lookup result is cast to RoundedImageView on assignment, so a view of another class
      // with this ID throws here rather than returning null.
      RoundedImageView ivCompImage = ViewBindings.findChildViewById(view, id);
      if (ivCompImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(view, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_mail;
      TextView tvMail = ViewBindings.findChildViewById(view, id);
      if (tvMail == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(view, id);
      if (tvPosition == null) {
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

      // view is cast after the children are resolved. A root that is not a CoordinatorLayout
      // throws ClassCastException instead of the missing-view error.
      return new ProfileHeaderViewBinding((CoordinatorLayout) view, appBarLayout, ivCompImage,
          tvName, tvMail, tvPosition, toolbar, toolbarTitle);
    }
    // Converts the failing numeric ID to its resource name, e.g. one ending in id/tv_mail, so the
    // message identifies the view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProfileHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching, so it returns the inflated root. Attaching is
    // done manually, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.profile_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
