/*
 * Binds a row layout whose root is a LinearLayout and which holds a TextView and two ImageButtons.
 * bind casts the root first, then looks up the text and both buttons. It throws a
 * NullPointerException naming the first id that is missing. The root object is stored twice, as
 * rootView and as container.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.ResourceIds;

public final class LinearTwoButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageButton firstButton;

  @NonNull
  public final ImageButton secondButton;

  public LinearTwoButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView textView, @NonNull ImageButton firstButton,
      @NonNull ImageButton secondButton) {
    this.rootView = rootView;
    this.container = container;
    this.textView = textView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearTwoButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup. A root of the wrong type therefore fails with
      // ClassCastException, whether or not the children exist.
      LinearLayout container = (LinearLayout) rootView;

      id = ResourceIds.twoButtonText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Each button lookup implicitly casts to ImageButton. A view of another class under these
      // ids fails with ClassCastException rather than the missing-id message.
      id = ResourceIds.twoButtonFirst;
      ImageButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ResourceIds.twoButtonSecond;
      ImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // rootView is cast again for the first argument. It is the same object as container.
      return new LinearTwoButtonBinding((LinearLayout) rootView, container, textView, firstButton,
          secondButton);
    }
    // Example: if the text and first button exist but ResourceIds.twoButtonSecond does not, id
    // still holds it here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
