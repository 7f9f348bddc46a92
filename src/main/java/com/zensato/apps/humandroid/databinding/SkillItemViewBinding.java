/*
 * Declares the typed binding for the skill_item_view layout on top of ViewDataBinding, with a
 * TextView and an ImageView held in public final fields. Each static inflate and bind overload
 * either supplies DataBindingUtil's default component or takes one from the caller. All of them
 * end in ViewDataBinding's inflateInternal or bind with R.layout.skill_item_view, and the result
 * is returned as SkillItemViewBinding.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the skill_item_view layout; SkillItemViewBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class SkillItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView skillLabel;

  @NonNull
  public final ImageView skillCheck;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it for the number of observable local
   * fields it tracks; SkillItemViewBindingImpl passes 0.
   */
  protected SkillItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView skillLabel, ImageView skillCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skillLabel = skillLabel;
    this.skillCheck = skillCheck;
  }

  @NonNull
  public static SkillItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one; root and attachToRoot go
    // through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SkillItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SkillItemViewBinding>inflateInternal(inflater, R.layout.skill_item_view, root, attachToRoot,
        component);
  }

  @NonNull
  public static SkillItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SkillItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SkillItemViewBinding>inflateInternal(inflater, R.layout.skill_item_view, null, false,
        component);
  }

  public static SkillItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkillItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from skill_item_view; bind here is ViewDataBinding's
    // static lookup by layout id.
    return (SkillItemViewBinding)bind(component, view, R.layout.skill_item_view);
  }
}
