/*
 * Declares the data-binding type for local_file_item_view with five view fields: an icon, two
 * texts, a remove control typed only as View, and an inner linear layout. Instances come from the
 * library through inflateInternal or bind and are filled by the generated subclass's constructor.
 * The overloads without a component use DataBindingUtil's default component.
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
import com.zensato.apps.humandroid.R;

/**
 * Binding for the local_file_item_view layout; LocalFileItemViewBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class LocalFileItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView createdAt;

  /**
   * Typed as plain View, so callers can set listeners or visibility but need a cast for anything
   * specific to its real class.
   */
  @NonNull
  public final View removeLocalFile;

  /**
   * Resolved by the file_item id, separately from the binding's root view.
   */
  @NonNull
  public final LinearLayout fileItem;

  /**
   * Parameters arrive from the subclass in slot order 1 to 5; each public field is final and
   * assigned once here.
   */
  protected LocalFileItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView fileIcon, TextView fileName, TextView createdAt, View removeLocalFile,
      LinearLayout fileItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fileIcon = fileIcon;
    this.fileName = fileName;
    this.createdAt = createdAt;
    this.removeLocalFile = removeLocalFile;
    this.fileItem = fileItem;
  }

  @NonNull
  public static LocalFileItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocalFileItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocalFileItemViewBinding>inflateInternal(inflater, R.layout.local_file_item_view, root, attachToRoot,
        component);
  }

  @NonNull
  public static LocalFileItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocalFileItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LocalFileItemViewBinding>inflateInternal(inflater, R.layout.local_file_item_view, null, false,
        component);
  }

  public static LocalFileItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocalFileItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the library pick the binding class for that layout; the cast then
    // narrows the result and fails if the view belongs to a different layout.
    return (LocalFileItemViewBinding)bind(component, view, R.layout.local_file_item_view);
  }
}
