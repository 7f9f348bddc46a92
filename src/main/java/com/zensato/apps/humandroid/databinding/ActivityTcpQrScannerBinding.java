/*
 * Wraps the activity_tcp_qr_scanner layout's root together with its refresh container, a close
 * button and a SurfaceView. inflate builds the tree and passes the root to bind. bind finds the
 * three ids below the root in order and builds the instance only when all are present; otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_tcp_qr_scanner layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityTcpQrScannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialButton closeButton;

  /**
   * Typed SurfaceView, so a view of another class at camera_preview makes bind fail with
   * ClassCastException at the lookup.
   */
  @NonNull
  public final SurfaceView cameraPreview;

  private ActivityTcpQrScannerBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialButton closeButton,
      @NonNull SurfaceView cameraPreview) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.closeButton = closeButton;
    this.cameraPreview = cameraPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTcpQrScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTcpQrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, because it would otherwise return the parent. Attaching is
    // done separately, so bind gets the layout root.
    View root = inflater.inflate(R.layout.activity_tcp_qr_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTcpQrScannerBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.close_button;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      SurfaceView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new ActivityTcpQrScannerBinding((LinearLayout) rootView, swipeRefresh, closeButton,
          cameraPreview);
    }
    // If close_button is missing, id holds R.id.close_button and the message ends in
    // id/close_button; camera_preview is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
