/*
 * Binds the activity_tcp_employee_messages layout: a toolbar, a title text and a LinearLayout used
 * as a container. Both inflate overloads pass the new layout root to bind. bind looks up the three
 * views in order and builds the binding only when all are present. Otherwise it throws with the
 * name of the first id that is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_tcp_employee_messages layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityTcpEmployeeMessagesBinding implements ViewBinding {
  /**
   * Layout root, cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * Found as a LinearLayout, so the fragment_container element must be of that type.
   */
  @NonNull
  public final LinearLayout fragmentContainer;

  /**
   * Private, so instances come only from bind after its checks.
   */
  private ActivityTcpEmployeeMessagesBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar, @NonNull TextView titleText,
      @NonNull LinearLayout fragmentContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTcpEmployeeMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTcpEmployeeMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root, which bind casts.
    View root = inflater.inflate(R.layout.activity_tcp_employee_messages, parent, false);
    // parent must be non-null when attaching, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTcpEmployeeMessagesBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // With toolbar present but title_text missing, the break leaves id at R.id.title_text, and
    // fragment_container is never looked up.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      LinearLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Only reached when toolbar, title_text and fragment_container were all found.
      return new ActivityTcpEmployeeMessagesBinding((LinearLayout) rootView, toolbar, titleText,
          fragmentContainer);
    }
    // Maps the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
