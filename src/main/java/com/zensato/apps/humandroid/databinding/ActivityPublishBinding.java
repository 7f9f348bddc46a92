/*
 * Wraps the activity_publish layout: a LinearLayout root and eleven views under it. Among them are
 * a toolbar, three text views for a date range and two counts, a switch and its row, a radio
 * group, a message input and a publish button. inflate builds the tree and calls bind, which looks
 * the eleven views up in the order the fields are declared and stops at the first id that is
 * absent. Only a fully found set reaches the private constructor, so callers can use any field
 * without a null check.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_publish layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityPublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView dateRange;

  @NonNull
  public final TextView publishCount;

  @NonNull
  public final TextView republishCount;

  @NonNull
  public final LinearLayout rangeContainer;

  /**
   * Declared as SwitchCompat, so the view under acknowledge_switch must be that class or a
   * subclass, or bind fails with a ClassCastException when assigning it.
   */
  @NonNull
  public final SwitchCompat acknowledgeSwitch;

  @NonNull
  public final LinearLayout acknowledgeRow;

  @NonNull
  public final RadioGroup publishTypeGroup;

  /**
   * Typed as EditText, the base type, so any EditText subclass placed in the layout under
   * message_input is accepted.
   */
  @NonNull
  public final EditText messageInput;

  @NonNull
  public final MaterialButton publishButton;

  @NonNull
  public final LinearLayout messageContainer;

  /**
   * Twelve views arrive in the same order bind finds them. The parameter order must match the call
   * in bind, because several arguments share a type (three TextViews, three LinearLayouts) and a
   * swap would compile without error.
   */
  private ActivityPublishBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView dateRange, @NonNull TextView publishCount,
      @NonNull TextView republishCount, @NonNull LinearLayout rangeContainer,
      @NonNull SwitchCompat acknowledgeSwitch, @NonNull LinearLayout acknowledgeRow,
      @NonNull RadioGroup publishTypeGroup, @NonNull EditText messageInput,
      @NonNull MaterialButton publishButton, @NonNull LinearLayout messageContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.dateRange = dateRange;
    this.publishCount = publishCount;
    this.republishCount = republishCount;
    this.rangeContainer = rangeContainer;
    this.acknowledgeSwitch = acknowledgeSwitch;
    this.acknowledgeRow = acknowledgeRow;
    this.publishTypeGroup = publishTypeGroup;
    this.messageInput = messageInput;
    this.publishButton = publishButton;
    this.messageContainer = messageContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so the root is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_publish, parent, false);
    // When attachToParent is true a parent must be given, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path below with one
    // break, instead of nesting eleven if statements.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.date_range;
      TextView dateRange = ViewBindings.findChildViewById(rootView, id);
      if (dateRange == null) {
        break missingId;
      }

      id = R.id.publish_count;
      TextView publishCount = ViewBindings.findChildViewById(rootView, id);
      if (publishCount == null) {
        break missingId;
      }

      id = R.id.republish_count;
      TextView republishCount = ViewBindings.findChildViewById(rootView, id);
      if (republishCount == null) {
        break missingId;
      }

      id = R.id.range_container;
      LinearLayout rangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (rangeContainer == null) {
        break missingId;
      }

      id = R.id.acknowledge_switch;
      SwitchCompat acknowledgeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgeSwitch == null) {
        break missingId;
      }

      id = R.id.acknowledge_row;
      LinearLayout acknowledgeRow = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgeRow == null) {
        break missingId;
      }

      id = R.id.publish_type_group;
      RadioGroup publishTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (publishTypeGroup == null) {
        break missingId;
      }

      id = R.id.message_input;
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.publish_button;
      MaterialButton publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      id = R.id.message_container;
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which holds only while activity_publish keeps a
      // LinearLayout as its top element.
      return new ActivityPublishBinding((LinearLayout) rootView, toolbar, dateRange, publishCount,
          republishCount, rangeContainer, acknowledgeSwitch, acknowledgeRow, publishTypeGroup,
          messageInput, publishButton, messageContainer);
    }
    // The message is built from the resource name; for example, a missing message_input yields
    // text ending in :id/message_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
