/*
 * Binds an already inflated list layout whose LinearLayout root contains a header row, count and
 * totals labels, a status row with its value, a nested LinearLayout and a RecyclerView. Only bind
 * is offered, so the caller inflates the layout and passes its root. bind resolves the eight child
 * ids in order and passes them to the constructor. The first id not found ends the lookup with a
 * NullPointerException naming that id.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvavik.apps.tcp_employee.R;

public final class RecyclerListBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView countLabel;

  @NonNull
  public final RelativeLayout headerRow;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final LinearLayout listRoot;

  /**
   * Only the reference is kept; this class sets no adapter or layout manager, so whoever holds the
   * binding must configure the list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout statusRow;

  @NonNull
  public final TextView statusValue;

  @NonNull
  public final TextView totalsLabel;

  /**
   * Parameters are in bind's lookup order, which differs from the field order, and several share
   * the TextView or LinearLayout type, so swapped arguments of the same type still compile.
   */
  public RecyclerListBinding2(@NonNull LinearLayout rootView, @NonNull TextView countLabel,
      @NonNull RelativeLayout headerRow, @NonNull TextView itemCount,
      @NonNull LinearLayout listRoot, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout statusRow, @NonNull TextView statusValue,
      @NonNull TextView totalsLabel) {
    this.rootView = rootView;
    this.countLabel = countLabel;
    this.headerRow = headerRow;
    this.itemCount = itemCount;
    this.listRoot = listRoot;
    this.recyclerView = recyclerView;
    this.statusRow = statusRow;
    this.statusValue = statusValue;
    this.totalsLabel = totalsLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each null lookup breaks here with id set to that lookup's id; for example, a layout without
    // statusRow passes countLabel through recyclerView and then reports statusRow.
    missingId: {
      id = R.id.countLabel;
      TextView countLabel = ViewBindings.findChildViewById(rootView, id);
      if (countLabel == null) {
        break missingId;
      }

      id = R.id.headerRow;
      RelativeLayout headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = R.id.itemCount;
      TextView itemCount = ViewBindings.findChildViewById(rootView, id);
      if (itemCount == null) {
        break missingId;
      }

      id = R.id.listRoot;
      LinearLayout listRoot = ViewBindings.findChildViewById(rootView, id);
      if (listRoot == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statusRow;
      LinearLayout statusRow = ViewBindings.findChildViewById(rootView, id);
      if (statusRow == null) {
        break missingId;
      }

      id = R.id.statusValue;
      TextView statusValue = ViewBindings.findChildViewById(rootView, id);
      if (statusValue == null) {
        break missingId;
      }

      id = R.id.totalsLabel;
      TextView totalsLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalsLabel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here even after all eight
      // lookups succeed.
      return new RecyclerListBinding2((LinearLayout) rootView, countLabel, headerRow, itemCount,
          listRoot, recyclerView, statusRow, statusValue, totalsLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
