/*
 * Wraps the birthday layout so callers get typed references to its photo, date, name and header
 * views instead of repeating id lookups. inflate builds the view tree without attaching it, adds
 * it to the parent when asked, and hands it to bind. bind resolves each id below the root and
 * throws as soon as one is absent. Instances come only from bind, so once a binding exists every
 * field is non-null.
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
 * Binding for the birthday layout:
 * its root and the views the code reads, looked up by id.
 */
public final class BirthdayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout employeeHeaderItem;

  private BirthdayBinding(@NonNull LinearLayout rootView, @NonNull ImageView photo,
      @NonNull TextView dateText, @NonNull TextView nameText,
      @NonNull LinearLayout employeeHeaderItem) {
    this.rootView = rootView;
    this.photo = photo;
    this.dateText = dateText;
    this.nameText = nameText;
    this.employeeHeaderItem = employeeHeaderItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params; the root is then
    // added by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthdayBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.photo;
      // Example: if photo is found but date_text is not, id holds R.id.date_text when the break
      // runs, so the exception message names that resource.
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.employee_header_item;
      // A view of another class under this id fails the generic assignment with a
      // ClassCastException rather than taking the missing-view path.
      LinearLayout employeeHeaderItem = ViewBindings.findChildViewById(rootView, id);
      if (employeeHeaderItem == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type fails here with a
      // ClassCastException.
      return new BirthdayBinding((LinearLayout) rootView, photo, dateText, nameText,
          employeeHeaderItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
