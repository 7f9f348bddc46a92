/*
 * Binds a layout whose root is a LinearLayout and which holds three TextViews. bind searches for
 * them in the order first, second, third. The first one that is absent ends the search, and its
 * resource name goes into a NullPointerException. When all three are found, the root is cast and
 * the binding is built.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.ResourceIds;

public final class LinearThreeTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  public LinearThreeTextBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearThreeTextBinding bind(@NonNull View rootView) {
    // id always holds the last attempted lookup. For example, if the first two texts exist but
    // ResourceIds.threeTextThird does not, the message names that resource.
    int id;
    missingId: {
      id = ResourceIds.threeTextFirst;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ResourceIds.threeTextSecond;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ResourceIds.threeTextThird;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes all three lookups and then fails here with
      // ClassCastException.
      return new LinearThreeTextBinding((LinearLayout) rootView, firstText, secondText, thirdText);
    }
    // getResourceName turns the failed id into its readable package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
