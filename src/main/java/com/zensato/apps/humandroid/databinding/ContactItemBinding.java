/*
 * Declares the data-binding base for contact_item: five public view fields, an avatar and a check
 * icon image plus name, email and phone text, each set once in the constructor. The static inflate
 * and bind overloads route through ViewDataBinding's inflateInternal or bind with the contact_item
 * layout id, which produce the concrete subclass. Overloads without a component fill in
 * DataBindingUtil's default one.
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
 * Binding for the contact_item layout; ContactItemBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class ContactItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView contactAvatar;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView contactEmail;

  @NonNull
  public final TextView contactPhone;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * ContactItemBindingImpl passes 0.
   */
  protected ContactItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView contactAvatar, TextView contactName, ImageView checkIcon, TextView contactEmail,
      TextView contactPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactAvatar = contactAvatar;
    this.contactName = contactName;
    this.checkIcon = checkIcon;
    this.contactEmail = contactEmail;
    this.contactPhone = contactPhone;
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which binding class to create for the inflated root; the
    // generic parameter only types the result.
    return ViewDataBinding.<ContactItemBinding>inflateInternal(inflater, R.layout.contact_item, root, attachToRoot,
        component);
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the root element's layout_ attributes go
    // unresolved until the caller adds the view somewhere.
    return ViewDataBinding.<ContactItemBinding>inflateInternal(inflater, R.layout.contact_item, null, false,
        component);
  }

  public static ContactItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a contact_item layout, since the layout id decides
    // which binding class bind builds.
    return (ContactItemBinding)bind(component, view, R.layout.contact_item);
  }
}
