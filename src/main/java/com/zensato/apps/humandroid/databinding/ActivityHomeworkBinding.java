/*
 * Wraps an inflated activity_homework tree with typed references to its toolbar, file list, text
 * input, and attach and submit buttons. Either inflate overload builds the tree and hands its root
 * to bind. bind looks up five ids in a fixed order and returns an instance only when all are
 * present. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_homework layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityHomeworkBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind casts the root to LinearLayout, so any other root class
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView filesRecycler;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * homeworkInput is looked up after submit_button and before attach_button, so that order decides
   * which id a layout missing several reports.
   */
  @NonNull
  public final EditText homeworkInput;

  @NonNull
  public final MaterialButton attachButton;

  /**
   * Two MaterialButton parameters sit apart in the list. Swapping submitButton and attachButton
   * still compiles but wires each button to the other's field.
   */
  private ActivityHomeworkBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull RecyclerView filesRecycler, @NonNull MaterialButton submitButton,
      @NonNull EditText homeworkInput, @NonNull MaterialButton attachButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.filesRecycler = filesRecycler;
    this.submitButton = submitButton;
    this.homeworkInput = homeworkInput;
    this.attachButton = attachButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value equal to the new root that bind needs. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeworkBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.files_recycler;
      RecyclerView filesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (filesRecycler == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.homework_input;
      // The implicit generic cast throws ClassCastException if the view at homework_input is not
      // an EditText.
      EditText homeworkInput = ViewBindings.findChildViewById(rootView, id);
      if (homeworkInput == null) {
        break missingId;
      }

      id = R.id.attach_button;
      MaterialButton attachButton = ViewBindings.findChildViewById(rootView, id);
      if (attachButton == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view.
      return new ActivityHomeworkBinding((LinearLayout) rootView, toolbar, filesRecycler,
          submitButton, homeworkInput, attachButton);
    }
    // id holds the last id tried. For example, a missing files_recycler leaves
    // R.id.files_recycler, named in package:id/files_recycler form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
