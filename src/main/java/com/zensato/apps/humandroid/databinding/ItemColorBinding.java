package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the item_color layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ItemColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialButton cancelButton;

  private ItemColorBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView itemList,
      @NonNull EditText inputField, @NonNull TextInputLayout inputLayout,
      @NonNull TextView statusText, @NonNull View divider, @NonNull TextView footerText,
      @NonNull LinearLayout footerLayout, @NonNull MaterialButton saveButton,
      @NonNull MaterialButton cancelButton) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.statusText = statusText;
    this.divider = divider;
    this.footerText = footerText;
    this.footerLayout = footerLayout;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.input_field;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new ItemColorBinding((LinearLayout) rootView, itemList, inputField, inputLayout,
          statusText, divider, footerText, footerLayout, saveButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
