/*
 * Binds the time_view layout's three text views and two nested LinearLayouts by id. Callers obtain
 * the binding either through inflate, which routes the new root into bind, or through bind on an
 * existing view. bind succeeds only when all five views are found beneath a LinearLayout root and
 * otherwise throws naming the missing id.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the time_view layout:
 * its root and the views the code reads, looked up by id.
 */
public final class TimeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout timeContainer;

  @NonNull
  public final LinearLayout contentLayout;

  private TimeViewBinding(@NonNull LinearLayout rootView, @NonNull TextView valueText,
      @NonNull TextView titleText, @NonNull TextView labelText, @NonNull LinearLayout timeContainer,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.valueText = valueText;
    this.titleText = titleText;
    this.labelText = labelText;
    this.timeContainer = timeContainer;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that the addView below is the only attach; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.time_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeViewBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // A missing view breaks out of this block, skipping the constructor call and leading to the
    // throw.
    missingId: {
      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.time_container;
      // The found view must be a LinearLayout; a view of another type under time_container throws
      // a ClassCastException at this assignment.
      LinearLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast unchecked, so a time_view whose root is not a LinearLayout fails here
      // after all lookups pass.
      return new TimeViewBinding((LinearLayout) rootView, valueText, titleText, labelText,
          timeContainer, contentLayout);
    }
    // The message uses the resource name of the last id tried, which is the one that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
