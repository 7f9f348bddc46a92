/*
 * Holds the root LinearLayout of the activity_phone_contacts layout and five child views found
 * under it by id, so callers read typed fields instead of searching the tree themselves. Either
 * inflate overload builds the view tree and hands it to bind. bind looks up the toolbar, done
 * button, contacts list, empty view and contacts container in that order and passes them to the
 * private constructor. A missing id makes bind throw rather than leave a field null, so every
 * field of a returned binding holds a view.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_phone_contacts layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityPhoneContactsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final RecyclerView contactsList;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout contactsContainer;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument is null
   * here.
   */
  private ActivityPhoneContactsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull MaterialButton doneButton, @NonNull RecyclerView contactsList,
      @NonNull TextView emptyView, @NonNull LinearLayout contactsContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.doneButton = doneButton;
    this.contactsList = contactsList;
    this.emptyView = emptyView;
    this.contactsContainer = contactsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the root take layout params from
    // the parent while the returned view stays the layout's own root, which bind needs; attaching
    // is then done by addView only when asked.
    View root = inflater.inflate(R.layout.activity_phone_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneContactsBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.done_button;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.contacts_list;
      RecyclerView contactsList = ViewBindings.findChildViewById(rootView, id);
      if (contactsList == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.contacts_container;
      LinearLayout contactsContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactsContainer == null) {
        break missingId;
      }

      return new ActivityPhoneContactsBinding((LinearLayout) rootView, toolbar, doneButton,
          contactsList, emptyView, contactsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
