/*
 * Holds one inflated activity_locate_address view tree in a single object, with a field for each
 * of its map, buttons, search list and text and image views, so callers need no id lookups of
 * their own. Both inflate methods inflate the layout and pass the root to bind. bind looks up
 * every required view and builds the object only when all of them are found; if any is missing it
 * throws instead. bind can also take a tree that was inflated elsewhere. The object keeps only
 * these references, and because every field is final they are never reassigned.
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
import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_locate_address layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityLocateAddressBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. bind casts the view it receives to LinearLayout, so a
   * layout whose root has another type fails there with a ClassCastException rather than with the
   * missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final MaterialButton locateButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialButton searchButton;

  @NonNull
  public final RecyclerView searchResults;

  @NonNull
  public final LinearLayout mapContainer;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView image;

  /**
   * Private, so instances come only from bind, which reaches this call only after each lookup has
   * returned a non-null view.
   */
  private ActivityLocateAddressBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull MapView mapView, @NonNull MaterialButton locateButton,
      @NonNull MaterialButton confirmButton, @NonNull MaterialButton searchButton,
      @NonNull RecyclerView searchResults, @NonNull LinearLayout mapContainer,
      @NonNull TextView addressText, @NonNull TextView text, @NonNull ImageView image) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.mapView = mapView;
    this.locateButton = locateButton;
    this.confirmButton = confirmButton;
    this.searchButton = searchButton;
    this.searchResults = searchResults;
    this.mapContainer = mapContainer;
    this.addressText = addressText;
    this.text = text;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocateAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent and no attach. The root therefore gets no layout params from a parent, and
    // the caller has to place it, for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocateAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always returns the layout's own top view; with true it would
    // return the parent. A non-null parent still supplies the root's layout params. When
    // attachToParent is true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_locate_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocateAddressBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Each break leaves the labeled block early. It skips construction and falls through to the
    // throw with id still holding the lookup that failed. For example, if toolbar is found but
    // map_view is not, id holds the map_view id at the break, so the message names map_view, and
    // the eight views after it are never checked.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.locate_button;
      MaterialButton locateButton = ViewBindings.findChildViewById(rootView, id);
      if (locateButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.search_button;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_results;
      RecyclerView searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }

      id = R.id.map_container;
      LinearLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, which is what lets every public field
      // carry @NonNull.
      return new ActivityLocateAddressBinding((LinearLayout) rootView, toolbar, mapView,
          locateButton, confirmButton, searchButton, searchResults, mapContainer, addressText,
          text, image);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable view id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
