/*
 * Holds typed references to the views of the app_bar_list layout so callers reach them without
 * their own lookups. inflate creates the layout and passes its root to bind. bind finds each
 * required child by id in a fixed order and builds the binding, or throws naming the first id it
 * could not find. The fields are set once in the constructor and never reassigned.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.selvavik.apps.tcp_employee.R;

public final class AppBarListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  public AppBarListBinding(@NonNull LinearLayout root, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView listView, @NonNull Toolbar toolbar, @NonNull TextView titleText) {
    this.root = root;
    this.appBar = appBar;
    this.listView = listView;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AppBarListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container and stays detached, so
    // the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters, and attaching is done
    // separately below. A true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.app_bar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarListBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    // Each lookup is nested inside the one before, so the code returns only when all four views
    // are found. Any null falls through to the break with id still holding that view's id.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar;
      if ((appBar = ViewBindings.findChildViewById(rootView, id)) != null) {
        id = R.id.item_list_view;
        RecyclerView listView;
        if ((listView = ViewBindings.findChildViewById(rootView, id)) != null) {
          id = R.id.toolbar;
          Toolbar toolbar;
          if ((toolbar = ViewBindings.findChildViewById(rootView, id)) != null) {
            id = R.id.toolbar_title;
            TextView titleText;
            if ((titleText = ViewBindings.findChildViewById(rootView, id)) != null) {
              // The root must be a LinearLayout, or this cast throws ClassCastException even when
              // every child was found.
              return new AppBarListBinding((LinearLayout) rootView, appBar, listView, toolbar,
                  titleText);
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
