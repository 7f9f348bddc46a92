/*
 * Wraps the break_item layout, exposing its icon, time and duration views as typed fields. Both
 * inflate overloads inflate without attaching, attach by hand when asked, and pass the root to
 * bind. bind looks up each of the three ids below the root and either builds the binding with all
 * of them or throws a NullPointerException naming the first id it could not find.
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
 * Binding for the break_item layout:
 * its root and the views the code reads, looked up by id.
 */
public final class BreakItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView durationText;

  private BreakItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView timeText, @NonNull TextView durationText) {
    this.rootView = rootView;
    this.icon = icon;
    this.timeText = timeText;
    this.durationText = durationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BreakItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BreakItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params; when attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.break_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreakItemBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.icon;
      // First lookup: if icon is absent, neither of the text views is searched.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      // Example: with icon and time_text present but duration_text absent, id ends as
      // R.id.duration_text, and its resource name goes into the message.
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new BreakItemBinding((LinearLayout) rootView, icon, timeText, durationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
