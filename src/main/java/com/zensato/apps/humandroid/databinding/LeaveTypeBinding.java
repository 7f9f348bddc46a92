/*
 * Gives typed access to the leave_type layout. inflate builds the view tree from that layout and
 * hands its root to bind, which resolves the name text, amount text and selected icon by id and
 * returns one binding that holds them. A binding is only built when every lookup succeeds, so each
 * public field is set once and is never null afterwards; a missing view ends in an exception
 * instead.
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
 * Binding for the leave_type layout:
 * its root and the views the code reads, looked up by id.
 */
public final class LeaveTypeBinding implements ViewBinding {
  /**
   * The view that bind received, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView selectedIcon;

  private LeaveTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText,
      @NonNull TextView amountText, @NonNull ImageView selectedIcon) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.amountText = amountText;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below lets the parent supply layout parameters during
    // inflation without the inflater attaching it; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.leave_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveTypeBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.selected_icon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even though all
      // three lookups passed.
      return new LeaveTypeBinding((LinearLayout) rootView, nameText, amountText, selectedIcon);
    }
    // Reached only through a break; getResourceName turns the int id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
