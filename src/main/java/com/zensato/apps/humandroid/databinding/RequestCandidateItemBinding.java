/*
 * Declares typed fields for the request_candidate_item layout's views: images, texts, a button,
 * two LinearLayouts and a plain View. Every inflate and bind overload passes the layout id into
 * the ViewDataBinding machinery. Each uses DataBindingUtil's default component unless a component
 * is passed in. The class is abstract and its constructor protected, so instances come only from
 * that machinery.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the request_candidate_item layout; RequestCandidateItemBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class RequestCandidateItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout holderLayout;

  @NonNull
  public final MaterialButton requestDetails;

  @NonNull
  public final ImageView employeeImageOverlay;

  @NonNull
  public final ImageView conflictIcon;

  @NonNull
  public final TextView employeeDisplayName;

  @NonNull
  public final ImageView employeeAvatar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView employeePosition;

  @NonNull
  public final LinearLayout detailsShift;

  @NonNull
  public final TextView shiftTime;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView shiftDay;

  @NonNull
  public final View positionColor;

  /**
   * _bindingComponent and _localFieldCount go straight to ViewDataBinding. The remaining thirteen
   * views are stored as they are in the public fields.
   */
  protected RequestCandidateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout holderLayout, MaterialButton requestDetails, ImageView employeeImageOverlay,
      ImageView conflictIcon, TextView employeeDisplayName, ImageView employeeAvatar,
      TextView statusText, TextView employeePosition, LinearLayout detailsShift,
      TextView shiftTime, TextView monthText, TextView shiftDay, View positionColor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.holderLayout = holderLayout;
    this.requestDetails = requestDetails;
    this.employeeImageOverlay = employeeImageOverlay;
    this.conflictIcon = conflictIcon;
    this.employeeDisplayName = employeeDisplayName;
    this.employeeAvatar = employeeAvatar;
    this.statusText = statusText;
    this.employeePosition = employeePosition;
    this.detailsShift = detailsShift;
    this.shiftTime = shiftTime;
    this.monthText = monthText;
    this.shiftDay = shiftDay;
    this.positionColor = positionColor;
  }

  @NonNull
  public static RequestCandidateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so the deprecated overload below receives whatever
    // DataBindingUtil currently returns.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RequestCandidateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates request_candidate_item into root under the given attach flag and
    // returns the typed binding for it.
    return ViewDataBinding.<RequestCandidateItemBinding>inflateInternal(inflater, R.layout.request_candidate_item, root, attachToRoot,
        component);
  }

  @NonNull
  public static RequestCandidateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RequestCandidateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parent-taking form, with no parent and no attaching.
    return ViewDataBinding.<RequestCandidateItemBinding>inflateInternal(inflater, R.layout.request_candidate_item, null, false,
        component);
  }

  public static RequestCandidateItemBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RequestCandidateItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind resolves the binding for the view and layout id, and the cast narrows
    // the result to this type.
    return (RequestCandidateItemBinding)bind(component, view, R.layout.request_candidate_item);
  }
}
