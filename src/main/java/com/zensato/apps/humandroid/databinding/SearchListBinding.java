/*
 * Wraps the inflated search_list layout and exposes eight child views: two LinearLayouts, a
 * RecyclerView, a SearchView, two TextViews and two ImageViews. inflate creates the tree, attaches
 * it to the parent only when asked, and passes the root to bind. bind finds the children by id one
 * at a time in a fixed order and throws, naming the first id that is missing. Every field is
 * final, so an instance only holds references and never changes after construction.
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
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the search_list layout:
 * its root and the views the code reads, looked up by id.
 */
public final class SearchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout innerRoot;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView firstImage;

  private SearchListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull RecyclerView recyclerView, @NonNull TextView labelText,
      @NonNull ImageView secondImage, @NonNull LinearLayout innerRoot,
      @NonNull SearchView searchView, @NonNull TextView titleText, @NonNull ImageView firstImage) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.labelText = labelText;
    this.secondImage = secondImage;
    this.innerRoot = innerRoot;
    this.searchView = searchView;
    this.titleText = titleText;
    this.firstImage = firstImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root cast inside bind; innerRoot is a different view, a LinearLayout child found
    // by id.
    return rootView;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to inflate, so the view bind receives is the layout root; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // The order of the checks below decides which id is reported. With container present and
    // recycler_view absent, the block breaks out at the second check with id equal to
    // R.id.recycler_view, and the later views are never looked up.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.inner_root;
      LinearLayout innerRoot = ViewBindings.findChildViewById(rootView, id);
      if (innerRoot == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeed; the root itself must be a LinearLayout or
      // this cast throws.
      return new SearchListBinding((LinearLayout) rootView, container, recyclerView, labelText,
          secondImage, innerRoot, searchView, titleText, firstImage);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
