/*
 * Wraps an inflated password form layout in an object that holds typed references to its views.
 * inflate builds the tree from the passwordForm layout and hands its root to bind. bind looks up
 * every required child by id, in the order the constructor takes them. The first lookup that
 * returns null ends the search and raises a NullPointerException naming that id; otherwise all
 * views go to the constructor, which keeps them in final fields. Nothing in the class changes
 * after construction, so one instance always describes the same tree.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;
import com.zensato.apps.humandroid.ui.custom_views.password_view.PasswordFormView;

/**
 * Holds references only and adds no behaviour; reading or changing the form's contents is done
 * through these fields by whoever owns the binding.
 */
public final class PasswordFormBinding implements ViewBinding {
  /**
   * Value returned by getRoot; bind fills it by casting its argument to ConstraintLayout, so the
   * layout's top element must be that class or a subclass.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Looked up first in bind, so a layout that lacks it reports this id even if later views are
   * missing too.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final TextInputLayout thirdInputLayout;

  @NonNull
  public final RelativeLayout firstRelativeLayout;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final RelativeLayout secondRelativeLayout;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final TextInputLayout fourthInputLayout;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final TextInputLayout fifthInputLayout;

  @NonNull
  public final RelativeLayout thirdRelativeLayout;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final EditText thirdEditText;

  @NonNull
  public final TextInputLayout sixthInputLayout;

  /**
   * Typed as the app's PasswordFormView. The generic lookup result is cast to this class when bind
   * assigns it, so a different view class under that id throws ClassCastException instead of
   * reaching the null check.
   */
  @NonNull
  public final PasswordFormView passwordForm;

  @NonNull
  public final EditText fourthEditText;

  @NonNull
  public final TextInputLayout seventhInputLayout;

  @NonNull
  public final TextView eighthTextView;

  /**
   * This is the AndroidX Toolbar, not android.widget.Toolbar. The element under this id must be
   * the AndroidX class or a subclass for the typed assignment in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView ninthTextView;

  /**
   * Copies each argument into the field of the same name with no checks. Non-null values come from
   * bind's lookups; a caller using this constructor directly takes on that duty. The parameter
   * order must stay in step with the argument list in bind, because several neighbouring
   * parameters share a type and a swap would still compile.
   */
  public PasswordFormBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppBarLayout appBar, @NonNull TextInputLayout firstInputLayout,
      @NonNull EditText firstEditText, @NonNull TextInputLayout secondInputLayout,
      @NonNull TextView firstTextView, @NonNull View firstDivider,
      @NonNull TextInputLayout thirdInputLayout, @NonNull RelativeLayout firstRelativeLayout,
      @NonNull TextView secondTextView, @NonNull MaterialButton actionButton,
      @NonNull EditText secondEditText, @NonNull RelativeLayout secondRelativeLayout,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView, @NonNull View secondDivider,
      @NonNull TextInputLayout fourthInputLayout, @NonNull TextView fifthTextView,
      @NonNull View thirdDivider, @NonNull TextInputLayout fifthInputLayout,
      @NonNull RelativeLayout thirdRelativeLayout, @NonNull TextView sixthTextView,
      @NonNull EditText thirdEditText, @NonNull TextInputLayout sixthInputLayout,
      @NonNull PasswordFormView passwordForm, @NonNull EditText fourthEditText,
      @NonNull TextInputLayout seventhInputLayout, @NonNull TextView eighthTextView,
      @NonNull Toolbar toolbar, @NonNull TextView ninthTextView) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.firstInputLayout = firstInputLayout;
    this.firstEditText = firstEditText;
    this.secondInputLayout = secondInputLayout;
    this.firstTextView = firstTextView;
    this.firstDivider = firstDivider;
    this.thirdInputLayout = thirdInputLayout;
    this.firstRelativeLayout = firstRelativeLayout;
    this.secondTextView = secondTextView;
    this.actionButton = actionButton;
    this.secondEditText = secondEditText;
    this.secondRelativeLayout = secondRelativeLayout;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.secondDivider = secondDivider;
    this.fourthInputLayout = fourthInputLayout;
    this.fifthTextView = fifthTextView;
    this.thirdDivider = thirdDivider;
    this.fifthInputLayout = fifthInputLayout;
    this.thirdRelativeLayout = thirdRelativeLayout;
    this.sixthTextView = sixthTextView;
    this.thirdEditText = thirdEditText;
    this.sixthInputLayout = sixthInputLayout;
    this.passwordForm = passwordForm;
    this.fourthEditText = fourthEditText;
    this.seventhInputLayout = seventhInputLayout;
    this.eighthTextView = eighthTextView;
    this.toolbar = toolbar;
    this.ninthTextView = ninthTextView;
  }

  /**
   * Narrows the interface's View return type to ConstraintLayout, so callers can use
   * layout-specific calls without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it directly.
   */
  @NonNull
  public static PasswordFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than parent, which bind needs for
    // its ConstraintLayout cast; attaching happens separately on the next lines.
    View root = inflater.inflate(StringIds.passwordForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required child in a fixed sequence, and the first null result ends the search.
   * Example: if the app bar and first input layout are present but firstEditText is absent, id
   * holds passwordFormFirstEditText when the break fires. That id is then reported even if later
   * views are missing as well.
   */
  @NonNull
  public static PasswordFormBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in `id` for the error thrown below.
    int id;
    // The block ends in a return, so the throw after it runs only when a break leaves the block
    // early.
    missingId: {
      // ViewBindings.findChildViewById searches the views below rootView, so an id set on rootView
      // itself would not be found here.
      id = ResourceIds.passwordFormAppBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.passwordFormFirstInputLayout;
      TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = ResourceIds.passwordFormFirstEditText;
      EditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = ResourceIds.passwordFormSecondInputLayout;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = ResourceIds.passwordFormFirstTextView;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = ResourceIds.passwordFormFirstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = ResourceIds.passwordFormThirdInputLayout;
      TextInputLayout thirdInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdInputLayout == null) {
        break missingId;
      }

      id = ResourceIds.passwordFormFirstRelativeLayout;
      RelativeLayout firstRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstRelativeLayout == null) {
        break missingId;
      }

      id = ResourceIds.passwordFormSecondTextView;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = ResourceIds.passwordFormActionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.passwordFormSecondEditText;
      EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = ResourceIds.passwordFormSecondRelativeLayout;
      RelativeLayout secondRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondRelativeLayout == null) {
        break missingId;
      }

      id = ResourceIds.passwordFormThirdTextView;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = ResourceIds.passwordFormFourthTextView;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = ResourceIds.passwordFormSecondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = ResourceIds.passwordFormFourthInputLayout;
      TextInputLayout fourthInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthInputLayout == null) {
        break missingId;
      }

      id = ResourceIds.passwordFormFifthTextView;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = ResourceIds.passwordFormThirdDivider;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = ResourceIds.passwordFormFifthInputLayout;
      TextInputLayout fifthInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthInputLayout == null) {
        break missingId;
      }

      id = ResourceIds.passwordFormThirdRelativeLayout;
      RelativeLayout thirdRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdRelativeLayout == null) {
        break missingId;
      }

      id = ResourceIds.passwordFormSixthTextView;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = ResourceIds.passwordFormThirdEditText;
      EditText thirdEditText = ViewBindings.findChildViewById(rootView, id);
      if (thirdEditText == null) {
        break missingId;
      }

      id = ResourceIds.passwordFormSixthInputLayout;
      TextInputLayout sixthInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixthInputLayout == null) {
        break missingId;
      }

      // The id name differs in pattern from the field it fills; the field is passwordForm, but the
      // id constant is passwordFormView.
      id = ResourceIds.passwordFormView;
      PasswordFormView passwordForm = ViewBindings.findChildViewById(rootView, id);
      if (passwordForm == null) {
        break missingId;
      }

      id = ResourceIds.passwordFormFourthEditText;
      EditText fourthEditText = ViewBindings.findChildViewById(rootView, id);
      if (fourthEditText == null) {
        break missingId;
      }

      id = ResourceIds.passwordFormSeventhInputLayout;
      TextInputLayout seventhInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (seventhInputLayout == null) {
        break missingId;
      }

      id = ResourceIds.passwordFormEighthTextView;
      TextView eighthTextView = ViewBindings.findChildViewById(rootView, id);
      if (eighthTextView == null) {
        break missingId;
      }

      id = ResourceIds.passwordFormToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last check in the sequence; once it passes, no required view is missing and the binding
      // can be built.
      id = ResourceIds.passwordFormNinthTextView;
      TextView ninthTextView = ViewBindings.findChildViewById(rootView, id);
      if (ninthTextView == null) {
        break missingId;
      }

      // The only step that can still fail is the ConstraintLayout cast of rootView, which throws
      // ClassCastException rather than the missing-view error.
      return new PasswordFormBinding((ConstraintLayout) rootView, appBar, firstInputLayout,
          firstEditText, secondInputLayout, firstTextView, firstDivider, thirdInputLayout,
          firstRelativeLayout, secondTextView, actionButton, secondEditText, secondRelativeLayout,
          thirdTextView, fourthTextView, secondDivider, fourthInputLayout, fifthTextView,
          thirdDivider, fifthInputLayout, thirdRelativeLayout, sixthTextView, thirdEditText,
          sixthInputLayout, passwordForm, fourthEditText, seventhInputLayout, eighthTextView,
          toolbar, ninthTextView);
    }
    // Converts the failed numeric id into its full resource name so the message names the entry
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
