/*
 * Gives typed access to a layout whose root is a CoordinatorLayout and which holds a toolbar, a
 * list, a button, two texts and two container layouts. Both inflate overloads end in bind, and the
 * one-argument form inflates with no parent and no attachment. bind searches for the seven
 * children in the order the fields are declared. It throws a NullPointerException naming the first
 * child not found. Only when all seven exist does it cast the root and build the binding.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;

public final class CoordinatorToolbarBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final RelativeLayout panel;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the AppCompat Toolbar, so the view under ResourceIds.toolbar must be of that class or
   * a subclass, or the lookup's implicit cast fails with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView secondText;

  public CoordinatorToolbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView firstText, @NonNull MaterialButton button,
      @NonNull RelativeLayout panel, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.container = container;
    this.firstText = firstText;
    this.button = button;
    this.panel = panel;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from. The root's layout
    // attributes are therefore not applied, and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and attachToParent adds the view afterwards. That step requires a
    // non-null parent.
    View root = inflater.inflate(StringIds.coordinatorToolbarLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorToolbarBinding bind(@NonNull View rootView) {
    // Each break follows an assignment to id, so the code after the block always sees the id whose
    // lookup failed.
    int id;
    missingId: {
      id = ResourceIds.toolbarContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.toolbarFirstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ResourceIds.toolbarButton;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.toolbarPanel;
      RelativeLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = ResourceIds.toolbarRecycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Example: if the container, text, button, panel and list all exist but ResourceIds.toolbar
      // is not found, id stays at that value and secondText is never looked up.
      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.toolbarSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed. A root that is not a
      // CoordinatorLayout therefore fails here with ClassCastException.
      return new CoordinatorToolbarBinding((CoordinatorLayout) rootView, container, firstText,
          button, panel, recyclerView, toolbar, secondText);
    }
    // getResourceName gives the readable package:type/entry name of the id that stopped the
    // search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
