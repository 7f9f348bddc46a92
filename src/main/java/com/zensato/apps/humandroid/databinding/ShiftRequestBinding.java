/*
 * Binds the o4 layout, whose LinearLayout root contains one view with id requester. bind finds
 * that view and wraps it with RequesterBinding.bind, so the nested binding is reached through the
 * requester field. If the requester id is absent, bind throws, naming it.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the o4 layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ShiftRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a raw view, built in bind from the view with id requester.
   */
  @NonNull
  public final RequesterBinding requester;

  private ShiftRequestBinding(@NonNull LinearLayout rootView, @NonNull RequesterBinding requester) {
    this.rootView = rootView;
    this.requester = requester;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShiftRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShiftRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout params. Attaching happens below
    // and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.o4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShiftRequestBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.requester;
      View requester = ViewBindings.findChildViewById(rootView, id);
      if (requester == null) {
        break missingId;
      }
      // The found plain View is handed to RequesterBinding.bind, and that result is stored instead
      // of the view itself.
      RequesterBinding binding_requester = RequesterBinding.bind(requester);

      // The cast requires the o4 root to be a LinearLayout.
      return new ShiftRequestBinding((LinearLayout) rootView, binding_requester);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
