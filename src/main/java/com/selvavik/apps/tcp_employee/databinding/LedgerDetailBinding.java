/*
 * Binds the ledger_detail layout's label text, value text and a separate value unit text. inflate
 * builds the tree, and bind finds label_text, value_text and value_unit_text by id, in that order,
 * storing them in final fields. The first missing id aborts with a NullPointerException that names
 * it.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selvavik.apps.tcp_employee.R;

/**
 * Binding for the ledger_detail layout:
 * its root and the views the code reads, looked up by id.
 */
public final class LedgerDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView valueUnitText;

  private LedgerDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView labelText,
      @NonNull TextView valueText, @NonNull TextView valueUnitText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.valueText = valueText;
    this.valueUnitText = valueUnitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LedgerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LedgerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view the layout root, while
    // its layout_ attributes are still read for the parent's type. When attachToParent is true,
    // addView is called, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ledger_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LedgerDetailBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // Each lookup searches below the root, not the root itself, and returns null when no
      // descendant carries the id.
      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // A layout with label and value texts but no value_unit_text stops here, with id at
      // R.id.value_unit_text for the message.
      id = R.id.value_unit_text;
      TextView valueUnitText = ViewBindings.findChildViewById(rootView, id);
      if (valueUnitText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here, even
      // though all three lookups passed.
      return new LedgerDetailBinding((LinearLayout) rootView, labelText, valueText, valueUnitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
