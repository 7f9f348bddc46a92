/*
 * Binds the employee_row layout: a LinearLayout root with name and detail texts, a photo image, a
 * warnings text and an inner row layout. Both inflate overloads end in bind, the shorter one
 * supplying a null parent and no attaching. bind looks up five ids in order and either returns a
 * binding whose five public fields are non-null or throws a NullPointerException naming the first
 * id it could not find. The constructor is private, so bind is the only way to get an instance.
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
import com.zensato.apps.humandroid.R;

/**
 * Binding for the employee_row layout:
 * its root and the views the code reads, looked up by id.
 */
public final class EmployeeRowBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final TextView warningsView;

  @NonNull
  public final LinearLayout rowLayout;

  private EmployeeRowBinding2(@NonNull LinearLayout rootView, @NonNull TextView nameText,
      @NonNull TextView detailView, @NonNull ImageView photoImage, @NonNull TextView warningsView,
      @NonNull LinearLayout rowLayout) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.detailView = detailView;
    this.photoImage = photoImage;
    this.warningsView = warningsView;
    this.rowLayout = rowLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmployeeRowBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmployeeRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and then added by hand, so bind always receives the
    // layout's own root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.employee_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmployeeRowBinding2 bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // The lookups run from name_text through detail_view, photo_image and warnings_view to
    // row_layout. If photo_image is missing, two lookups succeed, and id is left as
    // R.id.photo_image.
    missingId: {
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.detail_view;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.photo_image;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.warnings_view;
      TextView warningsView = ViewBindings.findChildViewById(rootView, id);
      if (warningsView == null) {
        break missingId;
      }

      id = R.id.row_layout;
      LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. All five views were checked non-null before
      // this line, which is what backs the @NonNull fields.
      return new EmployeeRowBinding2((LinearLayout) rootView, nameText, detailView, photoImage,
          warningsView, rowLayout);
    }
    // getResourceName resolves the failing id through the root view's resources for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
