/*
 * Binds the activity_quiz_slider layout, which has no toolbar: a LinearLayout root holding result
 * and progress texts, a progress bar, next, cancel and retry buttons, a retry layout and a view
 * pager. inflate builds the hierarchy and calls bind, which resolves the eight ids in field order.
 * The private constructor runs only when all eight are found, so a binding never carries a null
 * view; the first missing id becomes a NullPointerException that names it.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_quiz_slider layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityQuizSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton retryButton;

  /**
   * A ViewPager from androidx.viewpager; a layout that puts a different class under question_pager
   * makes bind fail with a ClassCastException.
   */
  @NonNull
  public final ViewPager questionPager;

  private ActivityQuizSliderBinding(@NonNull LinearLayout rootView, @NonNull TextView resultText,
      @NonNull MaterialButton nextButton, @NonNull LinearLayout retryLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView progressText,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton retryButton,
      @NonNull ViewPager questionPager) {
    // Fields are final and set once here, so the binding keeps pointing at the views found at bind
    // time, and views added later under the same ids are not picked up.
    this.rootView = rootView;
    this.resultText = resultText;
    this.nextButton = nextButton;
    this.retryLayout = retryLayout;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.cancelButton = cancelButton;
    this.retryButton = retryButton;
    this.questionPager = questionPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument to inflate is always false here; attaching, when requested, is done
    // afterwards with addView so the returned view is the layout root.
    View root = inflater.inflate(R.layout.activity_quiz_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizSliderBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // Lookups start at result_text because it is the first field; when several views are
      // missing, only the earliest in this order is reported.
      id = R.id.result_text;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.retry_button;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.question_pager;
      ViewPager questionPager = ViewBindings.findChildViewById(rootView, id);
      if (questionPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException before any
      // binding exists.
      return new ActivityQuizSliderBinding((LinearLayout) rootView, resultText, nextButton,
          retryLayout, progressBar, progressText, cancelButton, retryButton, questionPager);
    }
    // The resource name has the package:id/name form; for example, a missing retry_button gives a
    // message ending in id/retry_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
