/*
 * Binds one form layout rooted in a CoordinatorLayout to typed final fields. These cover buttons,
 * text views, checkboxes, a spinner, a switch, a list, an input field and its layout, plus six
 * included sub-layouts held as their own binding objects. inflate turns the layout resource into a
 * view tree and passes it to bind, which can also take a tree inflated elsewhere. bind resolves
 * forty-three ids one after another, converts each included root into its binding as soon as it is
 * found, and calls the constructor only after all lookups succeed. The first absent id aborts the
 * whole bind with an exception naming it, so no partly filled binding is returned.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputLayout;
import android.widget.CheckBox;
import androidx.appcompat.widget.SwitchCompat;
import android.widget.Spinner;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;

/**
 * Every field is final and set once in the constructor, so an instance never changes which views
 * it refers to; binding another tree means calling bind again.
 */
public final class CoordinatorFormBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * leftItem and rightItem share the ListItemBinding type but come from the ids leftItem and
   * rightItem, each wrapping its own included copy.
   */
  @NonNull
  public final ListItemBinding leftItem;

  /**
   * Typed as plain View, so any widget placed under the divider id satisfies the lookup; separator
   * and bottomDivider work the same way.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final ListItemBinding rightItem;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  /**
   * Comes from the id formTitleText, not titleText.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * headerItem and summaryItem hold bindings for the included roots under the ids of the same
   * names, typed ItemHeaderBinding and EmployeeRowBinding.
   */
  @NonNull
  public final ItemHeaderBinding headerItem;

  @NonNull
  public final EmployeeRowBinding summaryItem;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextImageItemBinding detailItem;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Comes from the id toolbarText; the field name does not follow the id.
   */
  @NonNull
  public final TextView footerText;

  /**
   * A DateRangeItemBinding over the included root with id dateView, not that root view itself.
   */
  @NonNull
  public final DateRangeItemBinding dateView;

  @NonNull
  public final Spinner dropdown;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final LinearLayout footerPanel;

  @NonNull
  public final LinearLayout actionPanel;

  @NonNull
  public final LinearLayout contentPanel;

  /**
   * optionOne, optionTwo and extraOption are three separate CheckBox lookups, and the binding
   * itself links none of them to the others.
   */
  @NonNull
  public final CheckBox optionOne;

  @NonNull
  public final CheckBox optionTwo;

  @NonNull
  public final CheckBox extraOption;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Parameters are positional and many share a type, such as the ten TextView parameters and the
   * two ListItemBindings, so swapping two of them still compiles; keep this order matched to the
   * call at the end of bind.
   */
  public CoordinatorFormBinding(@NonNull CoordinatorLayout root,
      @NonNull LinearLayout footerLayout, @NonNull MaterialButton cancelButton,
      @NonNull ListItemBinding leftItem, @NonNull View divider, @NonNull MaterialButton saveButton,
      @NonNull ListItemBinding rightItem, @NonNull RelativeLayout contentLayout,
      @NonNull ImageView iconImage, @NonNull TextView titleText,
      @NonNull LinearLayout detailsLayout, @NonNull ItemHeaderBinding headerItem,
      @NonNull EmployeeRowBinding summaryItem, @NonNull TextView summaryText,
      @NonNull ImageView photoImage, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView dateText,
      @NonNull LinearLayout actionsLayout, @NonNull MaterialButton deleteButton,
      @NonNull View separator, @NonNull TextView noteText, @NonNull View bottomDivider,
      @NonNull TextImageItemBinding detailItem, @NonNull Toolbar toolbar,
      @NonNull TextView footerText, @NonNull DateRangeItemBinding dateView,
      @NonNull Spinner dropdown, @NonNull SwitchCompat toggle, @NonNull LinearLayout footerPanel,
      @NonNull LinearLayout actionPanel, @NonNull LinearLayout contentPanel,
      @NonNull CheckBox optionOne, @NonNull CheckBox optionTwo, @NonNull CheckBox extraOption,
      @NonNull TextView helpText, @NonNull TextView statusText, @NonNull TextView hintText,
      @NonNull TextView headerText, @NonNull TextView captionText,
      @NonNull MaterialButton actionButton, @NonNull RecyclerView itemList,
      @NonNull EditText inputField, @NonNull TextInputLayout inputLayout) {
    this.root = root;
    this.footerLayout = footerLayout;
    this.cancelButton = cancelButton;
    this.leftItem = leftItem;
    this.divider = divider;
    this.saveButton = saveButton;
    this.rightItem = rightItem;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.detailsLayout = detailsLayout;
    this.headerItem = headerItem;
    this.summaryItem = summaryItem;
    this.summaryText = summaryText;
    this.photoImage = photoImage;
    this.refreshLayout = refreshLayout;
    this.bottomLayout = bottomLayout;
    this.dateText = dateText;
    this.actionsLayout = actionsLayout;
    this.deleteButton = deleteButton;
    this.separator = separator;
    this.noteText = noteText;
    this.bottomDivider = bottomDivider;
    this.detailItem = detailItem;
    this.toolbar = toolbar;
    this.footerText = footerText;
    this.dateView = dateView;
    this.dropdown = dropdown;
    this.toggle = toggle;
    this.footerPanel = footerPanel;
    this.actionPanel = actionPanel;
    this.contentPanel = contentPanel;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.extraOption = extraOption;
    this.helpText = helpText;
    this.statusText = statusText;
    this.hintText = hintText;
    this.headerText = headerText;
    this.captionText = captionText;
    this.actionButton = actionButton;
    this.itemList = itemList;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root stored at construction; for instances made by bind, that is the view bind
    // received, cast to CoordinatorLayout.
    return root;
  }

  @NonNull
  public static CoordinatorFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is built without parent layout
    // params and left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets LayoutInflater derive the root's layout params from
    // parent; the separate addView keeps attaching under the caller's flag.
    View root = inflater.inflate(StringIds.coordinatorForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorFormBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Besides the final return, this labelled block's only exit is a break: a null lookup jumps to
    // the lines after it, and id still holds the failing resource id because each step writes id
    // before searching.
    missingId: {
      id = ResourceIds.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ResourceIds.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ResourceIds.leftItem;
      View leftItem = ViewBindings.findChildViewById(rootView, id);
      if (leftItem == null) {
        break missingId;
      }
      // Binding happens right after the null check and before later lookups; the found view is
      // passed on, and only the resulting binding is kept.
      ListItemBinding binding_leftItem = ListItemBinding.bind(leftItem);

      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // A second include of the same ListItemBinding type under its own id; mixing up the leftItem
      // and rightItem ids would still compile and bind the wrong copy.
      id = ResourceIds.rightItem;
      View rightItem = ViewBindings.findChildViewById(rootView, id);
      if (rightItem == null) {
        break missingId;
      }
      ListItemBinding binding_rightItem = ListItemBinding.bind(rightItem);

      id = ResourceIds.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.formTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = ResourceIds.headerItem;
      View headerItem = ViewBindings.findChildViewById(rootView, id);
      if (headerItem == null) {
        break missingId;
      }
      ItemHeaderBinding binding_headerItem = ItemHeaderBinding.bind(headerItem);

      id = ResourceIds.summaryItem;
      // Located as a plain View; the concrete type of the included root matters only to
      // EmployeeRowBinding.bind.
      View summaryItem = ViewBindings.findChildViewById(rootView, id);
      if (summaryItem == null) {
        break missingId;
      }
      EmployeeRowBinding binding_summaryItem = EmployeeRowBinding.bind(summaryItem);

      id = ResourceIds.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = ResourceIds.photoImage;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = ResourceIds.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ResourceIds.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ResourceIds.actionsLayout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = ResourceIds.deleteButton;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = ResourceIds.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ResourceIds.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = ResourceIds.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The root under includedItem is wrapped as a TextImageItemBinding and stored as detailItem.
      id = ResourceIds.includedItem;
      View detailItem = ViewBindings.findChildViewById(rootView, id);
      if (detailItem == null) {
        break missingId;
      }
      TextImageItemBinding binding_detailItem = TextImageItemBinding.bind(detailItem);

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.toolbarText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // From here on, ids come straight from R.id instead of ResourceIds; both supply int resource
      // ids, and id keeps whichever was tried last for the error.
      id = R.id.dateView;
      View dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }
      DateRangeItemBinding binding_dateView = DateRangeItemBinding.bind(dateView);

      // The lookup's generic result is cast to the declared type on assignment, so a different
      // widget class under this id fails with ClassCastException rather than the missing-view
      // error; the same holds for every typed lookup here.
      id = com.zensato.apps.humandroid.R.id.dropdown;
      Spinner dropdown = ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.footer_panel;
      LinearLayout footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.action_panel;
      LinearLayout actionPanel = ViewBindings.findChildViewById(rootView, id);
      if (actionPanel == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.content_panel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.option_one;
      CheckBox optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.option_two;
      CheckBox optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.extra_option;
      CheckBox extraOption = ViewBindings.findChildViewById(rootView, id);
      if (extraOption == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.help_text;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // itemList gets no adapter or layout manager here; the binding only hands out the reference.
      id = com.zensato.apps.humandroid.R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // inputField and inputLayout are each searched from rootView, so neither lookup depends on
      // which one is the other's parent in the tree.
      id = com.zensato.apps.humandroid.R.id.input_field;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly; included views go in as their bindings,
      // and rootView is cast to CoordinatorLayout here, after every lookup has passed.
      return new CoordinatorFormBinding((CoordinatorLayout) rootView, footerLayout, cancelButton,
          binding_leftItem, divider, saveButton, binding_rightItem, contentLayout, iconImage,
          titleText, detailsLayout, binding_headerItem, binding_summaryItem, summaryText,
          photoImage, refreshLayout, bottomLayout, dateText, actionsLayout, deleteButton, separator,
          noteText, bottomDivider, binding_detailItem, toolbar, footerText, binding_dateView,
          dropdown, toggle, footerPanel, actionPanel, contentPanel, optionOne, optionTwo,
          extraOption, helpText, statusText, hintText, headerText, captionText, actionButton,
          itemList, inputField, inputLayout);
    }
    // Reached only by a break from the block; getResourceName yields the package:type/entry name
    // of the remembered id, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
