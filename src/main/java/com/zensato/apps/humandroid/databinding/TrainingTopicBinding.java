/*
 * Wraps an inflated training topic row: its title plus two status icons. Callers either go through
 * inflate, which delegates to bind, or call bind on an existing row. bind looks up the title, the
 * finished icon and the outdated icon in that order and throws on the first one it cannot find,
 * naming it. So all three fields are set whenever a binding exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the item_training_topic layout:
 * its root and the views the code reads, looked up by id.
 */
public final class TrainingTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView topicTitle;

  @NonNull
  public final ImageView finishedIcon;

  @NonNull
  public final ImageView outdatedIcon;

  private TrainingTopicBinding(@NonNull LinearLayout rootView, @NonNull TextView topicTitle,
      @NonNull ImageView finishedIcon, @NonNull ImageView outdatedIcon) {
    this.rootView = rootView;
    this.topicTitle = topicTitle;
    this.finishedIcon = finishedIcon;
    this.outdatedIcon = outdatedIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainingTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row is inflated detached, and the root's XML layout params are dropped
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainingTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_training_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainingTopicBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both icons are missing, the error names
      // finished_icon because that check runs first.
      id = R.id.topic_title;
      TextView topicTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle == null) {
        break missingId;
      }

      id = R.id.finished_icon;
      ImageView finishedIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishedIcon == null) {
        break missingId;
      }

      id = R.id.outdated_icon;
      ImageView outdatedIcon = ViewBindings.findChildViewById(rootView, id);
      if (outdatedIcon == null) {
        break missingId;
      }

      return new TrainingTopicBinding((LinearLayout) rootView, topicTitle, finishedIcon,
          outdatedIcon);
    }
    // getResourceName yields the full name of the failing id, for example one ending in
    // id/outdated_icon, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
