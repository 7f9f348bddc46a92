package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the item_color layout (one swatch of the position color grid):
 * its root, which is the clickable swatch container, and the swatch view inside it.
 */
public final class ItemColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View colorSwatch;

  @NonNull
  public final FrameLayout swatchContainer;

  private ItemColorBinding(@NonNull FrameLayout rootView, @NonNull View colorSwatch,
      @NonNull FrameLayout swatchContainer) {
    this.rootView = rootView;
    this.colorSwatch = colorSwatch;
    this.swatchContainer = swatchContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.color_swatch;
      View colorSwatch = ViewBindings.findChildViewById(rootView, id);
      if (colorSwatch == null) {
        break missingId;
      }

      FrameLayout swatchContainer = (FrameLayout) rootView;

      return new ItemColorBinding((FrameLayout) rootView, colorSwatch, swatchContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
