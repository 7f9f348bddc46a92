/*
 * Wraps the leave_type_deleted_details layout so callers get the toolbar, the title and subtitle
 * texts, the list and the image as typed fields instead of searching the tree. The one-argument
 * inflate passes a null parent and no attaching. The three-argument inflate inflates and
 * optionally adds the root. Both end in bind, the single place where fields are resolved. bind
 * checks the five ids in a fixed order and builds the binding only after the last one is found, so
 * callers never hold a partly filled binding.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the leave_type_deleted_details layout:
 * its root and the views the code reads, looked up by id.
 */
public final class LeaveTypeDeletedDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView animationImage;

  private LeaveTypeDeletedDetailsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull RecyclerView recyclerView, @NonNull ImageView animationImage) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.recyclerView = recyclerView;
    this.animationImage = animationImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveTypeDeletedDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters written on the layout's root are dropped by the
    // inflater; use the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveTypeDeletedDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.leave_type_deleted_details, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the @Nullable only holds when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveTypeDeletedDetailsBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // The lookup order decides which id the exception names: if both toolbar and recycler_view
      // are missing, the message names toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.animation_image;
      ImageView animationImage = ViewBindings.findChildViewById(rootView, id);
      if (animationImage == null) {
        break missingId;
      }

      // The root cast happens last, so a root of another type passes every id check and then fails
      // with ClassCastException.
      return new LeaveTypeDeletedDetailsBinding((LinearLayout) rootView, toolbar, titleText,
          subtitleText, recyclerView, animationImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
