/*
 * Holds the toolbar, list, content container and empty-state text of the activity_shift_template
 * layout. Both inflate overloads create the layout root and give it to bind. bind looks up the
 * four views in declaration order and builds the binding only when all are present. Otherwise it
 * throws with the name of the first missing id, so a returned binding never has a null field.
 */
package com.zensato.apps.humandroid.databinding;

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
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_shift_template layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityShiftTemplateBinding implements ViewBinding {
  /**
   * Layout root, cast from the view given to bind. It must be a LinearLayout or the cast throws.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found as a LinearLayout, so the content_layout element must be of that type.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView emptyText;

  /**
   * Private, so only bind can create instances, and only after its null checks.
   */
  private ActivityShiftTemplateBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout contentLayout,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShiftTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShiftTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root even when a parent is given, which bind
    // depends on.
    View root = inflater.inflate(R.layout.activity_shift_template, parent, false);
    // attachToParent true calls addView on parent, so parent must not be null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShiftTemplateBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Leaving via break keeps id on the failed lookup. For example, with toolbar and recycler_view
    // found but content_layout absent, the throw reports content_layout and never checks
    // empty_text.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Only reached after all four lookups returned a view.
      return new ActivityShiftTemplateBinding((LinearLayout) rootView, toolbar, recyclerView,
          contentLayout, emptyText);
    }
    // Resolves the int id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
