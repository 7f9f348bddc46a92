/*
 * Connects the take_photo layout's inflated views to typed fields, so screen code reaches them
 * without repeated lookups. Both inflate overloads inflate the layout and hand the root to bind.
 * bind finds each required child by id, in field order, and only then runs the private
 * constructor. A missing child ends the lookup with a NullPointerException that names it. Because
 * bind is the only caller of the constructor, every field of a returned binding holds a view.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.selvavik.apps.tcp_employee.R;

/**
 * Binding for the take_photo layout:
 * its root and the views the code reads, looked up by id.
 */
public final class TakePhotoBinding implements ViewBinding {
  /**
   * The layout root that bind casts to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton takePhotoButton;

  @NonNull
  public final MaterialButton retakePhotoButton;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final TextView cameraAccessText;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final LinearLayout emptyViewHolder;

  /**
   * Private and called only from bind after every lookup has succeeded, so none of the arguments
   * is null.
   */
  private TakePhotoBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar, @NonNull TextView titleText,
      @NonNull MaterialButton takePhotoButton, @NonNull MaterialButton retakePhotoButton,
      @NonNull MaterialButton continueButton, @NonNull TextView cameraAccessText,
      @NonNull PreviewView cameraPreview, @NonNull ImageView photoImage,
      @NonNull LinearLayout emptyViewHolder) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.takePhotoButton = takePhotoButton;
    this.retakePhotoButton = retakePhotoButton;
    this.continueButton = continueButton;
    this.cameraAccessText = cameraAccessText;
    this.cameraPreview = cameraPreview;
    this.photoImage = photoImage;
    this.emptyViewHolder = emptyViewHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater build layout params from it
    // without adding the view. Attaching is left to the addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakePhotoBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.progress_bar;
      // Each lookup searches the root's children and their descendants, not the root itself, and
      // the generic result is cast to the declared variable type.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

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

      id = R.id.take_photo_button;
      MaterialButton takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      id = R.id.retake_photo_button;
      MaterialButton retakePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (retakePhotoButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.camera_access_text;
      TextView cameraAccessText = ViewBindings.findChildViewById(rootView, id);
      if (cameraAccessText == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.photo_image;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.empty_view_holder;
      LinearLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new TakePhotoBinding((LinearLayout) rootView, progressBar, toolbar, titleText,
          takePhotoButton, retakePhotoButton, continueButton, cameraAccessText, cameraPreview,
          photoImage, emptyViewHolder);
    }
    // getResourceName gives the full package, type and entry name. If progress_bar is found but
    // toolbar is not, id still holds R.id.toolbar and the message names toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
