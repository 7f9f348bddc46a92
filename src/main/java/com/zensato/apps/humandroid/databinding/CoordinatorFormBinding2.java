/*
 * Gives typed access to the eleven child views of a form layout whose root is a CoordinatorLayout.
 * inflate builds the view tree from the layout id and always hands it to bind. bind looks up the
 * children in the same order as the fields are declared. The first id that is not found stops the
 * search and is named in a NullPointerException. When all eleven are found, the constructor stores
 * them in final fields, so the binding never switches to other views afterwards.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;

public final class CoordinatorFormBinding2 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final RelativeLayout panel;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final MaterialButton secondButton;

  /**
   * childView is a plain View, so any view class under ResourceIds.formChildView is accepted. Each
   * of the other lookups casts to its field's type and fails with ClassCastException on a view of
   * another class.
   */
  @NonNull
  public final View childView;

  @NonNull
  public final TextView thirdText;

  public CoordinatorFormBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout container, @NonNull MaterialButton firstButton,
      @NonNull TextView firstText, @NonNull RelativeLayout panel, @NonNull TextView secondText,
      @NonNull RecyclerView recyclerView, @NonNull TextInputLayout inputLayout,
      @NonNull EditText editText, @NonNull MaterialButton secondButton, @NonNull View childView,
      @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.container = container;
    this.firstButton = firstButton;
    this.firstText = firstText;
    this.panel = panel;
    this.secondText = secondText;
    this.recyclerView = recyclerView;
    this.inputLayout = inputLayout;
    this.editText = editText;
    this.secondButton = secondButton;
    this.childView = childView;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the root itself, while the parent still
    // supplies layout params. attachToParent then calls addView, which needs a non-null parent.
    View root = inflater.inflate(StringIds.coordinatorFormLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorFormBinding2 bind(@NonNull View rootView) {
    // Before each search, id is set to the id being looked up, so the code after the labeled block
    // reports exactly the view that was missing.
    int id;
    missingId: {
      id = ResourceIds.formContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.formFirstButton;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ResourceIds.formFirstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ResourceIds.formPanel;
      RelativeLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = ResourceIds.formSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ResourceIds.formRecycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.formInputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // Example: if every view up to the input layout exists but nothing has
      // ResourceIds.formEditText, the break leaves id at that value. The second button, child view
      // and third text are then never searched.
      id = ResourceIds.formEditText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ResourceIds.formSecondButton;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ResourceIds.formChildView;
      View childView = ViewBindings.findChildViewById(rootView, id);
      if (childView == null) {
        break missingId;
      }

      id = ResourceIds.formThirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root is cast only here, after all eleven lookups. A root that is not a
      // CoordinatorLayout passes every lookup and then fails with ClassCastException.
      return new CoordinatorFormBinding2((CoordinatorLayout) rootView, container, firstButton,
          firstText, panel, secondText, recyclerView, inputLayout, editText, secondButton,
          childView, thirdText);
    }
    // This line is reached only through a break, so id is the first id in lookup order that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
