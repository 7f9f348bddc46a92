/*
 * Binds the additional_fab layout. It nests three copies of a fab layout and also holds a main
 * FloatingActionButton, its container, a background overlay and a holder LinearLayout. bind finds
 * each view by id under the root. The three holder views are wrapped at once with
 * FabLayoutBinding.bind, so callers reach their inner views through nested bindings. Everything is
 * resolved in one pass into final fields, and the first id that cannot be found aborts the pass
 * with an exception naming it.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the additional_fab layout:
 * its root and the views the code reads, looked up by id.
 */
public final class AdditionalFabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three holder fields are separate FabLayoutBinding instances, one per included copy; each
   * wraps only the subtree found under its own id.
   */
  @NonNull
  public final FabLayoutBinding firstFabHolder;

  @NonNull
  public final FabLayoutBinding secondFabHolder;

  @NonNull
  public final FabLayoutBinding thirdFabHolder;

  @NonNull
  public final LinearLayout mainFabContainer;

  @NonNull
  public final FloatingActionButton mainFab;

  /**
   * The overlay is exposed as a plain View, so only View-level calls are available on it.
   */
  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final LinearLayout additionalFabHolder;

  private AdditionalFabBinding(@NonNull LinearLayout rootView,
      @NonNull FabLayoutBinding firstFabHolder, @NonNull FabLayoutBinding secondFabHolder,
      @NonNull FabLayoutBinding thirdFabHolder, @NonNull LinearLayout mainFabContainer,
      @NonNull FloatingActionButton mainFab, @NonNull View backgroundOverlay,
      @NonNull LinearLayout additionalFabHolder) {
    this.rootView = rootView;
    this.firstFabHolder = firstFabHolder;
    this.secondFabHolder = secondFabHolder;
    this.thirdFabHolder = thirdFabHolder;
    this.mainFabContainer = mainFabContainer;
    this.mainFab = mainFab;
    this.backgroundOverlay = backgroundOverlay;
    this.additionalFabHolder = additionalFabHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalFabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.additional_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalFabBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.first_fab_holder;
      View firstFabHolder = ViewBindings.findChildViewById(rootView, id);
      if (firstFabHolder == null) {
        break missingId;
      }
      // Each holder is wrapped right after it is found, before the later lookups run. Any
      // exception from FabLayoutBinding.bind therefore ends this bind without producing an
      // instance.
      FabLayoutBinding binding_firstFabHolder = FabLayoutBinding.bind(firstFabHolder);

      id = R.id.second_fab_holder;
      View secondFabHolder = ViewBindings.findChildViewById(rootView, id);
      if (secondFabHolder == null) {
        break missingId;
      }
      FabLayoutBinding binding_secondFabHolder = FabLayoutBinding.bind(secondFabHolder);

      id = R.id.third_fab_holder;
      View thirdFabHolder = ViewBindings.findChildViewById(rootView, id);
      if (thirdFabHolder == null) {
        break missingId;
      }
      FabLayoutBinding binding_thirdFabHolder = FabLayoutBinding.bind(thirdFabHolder);

      // Views are checked in this order: first, second and third holder, then container, main
      // button, overlay and additional holder. For example, with both second_fab_holder and
      // main_fab absent, the error names second_fab_holder.
      id = R.id.main_fab_container;
      LinearLayout mainFabContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFabContainer == null) {
        break missingId;
      }

      id = R.id.main_fab;
      FloatingActionButton mainFab = ViewBindings.findChildViewById(rootView, id);
      if (mainFab == null) {
        break missingId;
      }

      id = R.id.background_overlay;
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.additional_fab_holder;
      LinearLayout additionalFabHolder = ViewBindings.findChildViewById(rootView, id);
      if (additionalFabHolder == null) {
        break missingId;
      }

      // Arguments are matched by position and the three holders share one type, so swapping any
      // two would still compile but would give a field the wrong subtree.
      return new AdditionalFabBinding((LinearLayout) rootView, binding_firstFabHolder,
          binding_secondFabHolder, binding_thirdFabHolder, mainFabContainer, mainFab, backgroundOverlay, additionalFabHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
