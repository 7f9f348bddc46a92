/*
 * Holds typed references to the cHIcon, cHSTitle and cHSubTitle views of a list item, built from a
 * RelativeLayout root. bind finds those three children by resource id and throws
 * NullPointerException for the first one missing. It uses the root itself, cast to RelativeLayout,
 * as both rootView and cHLayout.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView cHIcon;

  @NonNull
  public final RelativeLayout cHLayout;

  @NonNull
  public final TextView cHSTitle;

  @NonNull
  public final TextView cHSubTitle;

  public ListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cHIcon,
      @NonNull RelativeLayout cHLayout, @NonNull TextView cHSTitle,
      @NonNull TextView cHSubTitle) {
    this.rootView = rootView;
    this.cHIcon = cHIcon;
    this.cHLayout = cHLayout;
    this.cHSTitle = cHSTitle;
    this.cHSubTitle = cHSubTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = com.zensato.apps.humandroid.ResourceIds.cHIcon;
      ImageView cHIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cHIcon == null) {
        break missingId;
      }

      // cHLayout is the root itself, not a child. A root that is not a RelativeLayout makes this
      // cast throw ClassCastException, after cHIcon was already found.
      RelativeLayout cHLayout = (RelativeLayout) rootView;

      id = com.zensato.apps.humandroid.ResourceIds.cHSTitle;
      TextView cHSTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cHSTitle == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.cHSubTitle;
      TextView cHSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cHSubTitle == null) {
        break missingId;
      }

      // The same cHLayout object fills both the rootView and cHLayout parameters, so getRoot() and
      // cHLayout return one view.
      return new ListItemBinding(cHLayout, cHIcon, cHLayout, cHSTitle, cHSubTitle);
    }
    // id still holds the last id assigned, which is the one whose lookup failed, for example
    // cHSTitle when that child is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
