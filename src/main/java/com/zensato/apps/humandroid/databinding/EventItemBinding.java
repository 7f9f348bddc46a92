/*
 * Binds the event_item layout: a LinearLayout root with time and position texts, an icon image and
 * a container layout. The inflate overloads inflate the layout unattached, attach it when asked,
 * and delegate to bind. bind finds the four ids in order and builds the binding only when every
 * one is present. Otherwise it throws a NullPointerException carrying the first missing id's
 * resource name.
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
 * Binding for the event_item layout:
 * its root and the views the code reads, looked up by id.
 */
public final class EventItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  private EventItemBinding(@NonNull LinearLayout rootView, @NonNull TextView timeText,
      @NonNull TextView positionText, @NonNull ImageView icon, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.timeText = timeText;
    this.positionText = positionText;
    this.icon = icon;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false here, the returned view is the layout root that bind casts. Attaching is
    // then done separately with addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventItemBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // The lookup order is time_text, position_text, icon, container. If container alone is absent,
    // three lookups pass, and id holds R.id.container at the break.
    missingId: {
      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.position_text;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, and the four checked views fill the final fields.
      return new EventItemBinding((LinearLayout) rootView, timeText, positionText, icon, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
