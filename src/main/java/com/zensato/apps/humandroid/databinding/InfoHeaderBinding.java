/*
 * Wraps an already inflated info_header root, reached only through bind, and exposes its title
 * TextView.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the info_header layout, included by the web widget screen: its root and its title.
 */
public final class InfoHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  private InfoHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoHeaderBinding bind(@NonNull View rootView) {
    // With a single required child, the lookup fails inline instead of through a labeled block. A
    // null result throws NullPointerException carrying the resource name of title_text.
    int id = R.id.title_text;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout or this cast throws ClassCastException.
    return new InfoHeaderBinding((LinearLayout) rootView, titleText);
  }
}
