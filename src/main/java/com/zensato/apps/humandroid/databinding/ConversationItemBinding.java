/*
 * Gives typed access to the views of the conversation_item layout, one final field per view with
 * an id, plus static factories that inflate that layout or wrap a view already inflated from it.
 * The overloads without a component fill in DataBindingUtil's default component and forward to the
 * component overloads, which reach ViewDataBinding.inflateInternal or bind with
 * R.layout.conversation_item. Because the class is abstract, a concrete subclass must find the
 * views and pass them through the protected constructor.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.ui.RoundedImageView;

public abstract class ConversationItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView conversationSubject;

  @NonNull
  public final TextView conversationText;

  @NonNull
  public final TextView conversationTime;

  @NonNull
  public final View divider;

  @NonNull
  public final RoundedImageView employeeImage;

  @NonNull
  public final TextView employeeName;

  @NonNull
  public final RelativeLayout nameTimeLinear;

  @NonNull
  public final RelativeLayout rootRelative;

  /**
   * Each view argument is assigned once to its final field, so a subclass must pass the views in
   * exactly this parameter order. _localFieldCount tells ViewDataBinding how many observable
   * fields the binding tracks.
   */
  protected ConversationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView conversationSubject, TextView conversationText, TextView conversationTime, View divider,
      RoundedImageView employeeImage, TextView employeeName, RelativeLayout nameTimeLinear,
      RelativeLayout rootRelative) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conversationSubject = conversationSubject;
    this.conversationText = conversationText;
    this.conversationTime = conversationTime;
    this.divider = divider;
    this.employeeImage = employeeImage;
    this.employeeName = employeeName;
    this.nameTimeLinear = nameTimeLinear;
    this.rootRelative = rootRelative;
  }

  /**
   * When attachToRoot is true the new tree is added to root; otherwise root, if not null, only
   * supplies layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every other inflate path ends here or in the parentless overload below, so both fix the layout
   * id to conversation_item.
   */
  @Deprecated
  @NonNull
  public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConversationItemBinding>inflateInternal(inflater, R.layout.conversation_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, by way of the component overload below.
   */
  @NonNull
  public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConversationItemBinding>inflateInternal(inflater, R.layout.conversation_item, null, false, component);
  }

  /**
   * The view must come from conversation_item, because the component overload casts the result to
   * this type.
   */
  public static ConversationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConversationItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the library check that the view matches conversation_item before
    // the cast.
    return (ConversationItemBinding)bind(component, view, R.layout.conversation_item);
  }
}
