/*
 * Binds the full-screen layout by inflating it or taking an inflated root, then finding each named
 * child by resource id. The children are kept as public final fields for callers to use directly.
 * Both inflate overloads end in bind, which runs the lookups in a fixed order and throws
 * NullPointerException naming the first id whose lookup returns null. Only after every lookup
 * succeeds does bind cast the root to RelativeLayout and call the constructor. A binding holds no
 * other state, and getRoot returns the same root it was built from.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.ui.RoundedImageView;

public final class FullScreenBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; getRoot returns it, so this view, not any
   * child, is the one callers place in their hierarchy.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView actionBottomRight;

  @NonNull
  public final TextView actionLeft;

  @NonNull
  public final RelativeLayout actionBottomLeft;

  @NonNull
  public final RelativeLayout actionRight;

  @NonNull
  public final TextView actionTop;

  @NonNull
  public final RelativeLayout actionTopLeft;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final LinearLayout avatarLayout;

  /**
   * An AppBarLayout from the Material Components library; bind's cast needs that class or a
   * subclass under this id.
   */
  @NonNull
  public final AppBarLayout barLayout;

  @NonNull
  public final TextView box;

  @NonNull
  public final RelativeLayout button;

  /**
   * Declared as plain View, so a view of any type with this id satisfies bind.
   */
  @NonNull
  public final View centerDivider;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final TextView checkText;

  @NonNull
  public final ImageView chevronIcon;

  /**
   * Typed as AppCompat's SwitchCompat; bind's cast requires the view found under this id to be one
   * or a subclass.
   */
  @NonNull
  public final SwitchCompat controlSwitch;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final RelativeLayout dayLayout;

  @NonNull
  public final ImageView deleteBgIcon;

  @NonNull
  public final TextView editText;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final RelativeLayout rowLayout;

  /**
   * Typed as the app's RoundedImageView, so bind's cast needs that class or a subclass in the
   * layout; a plain ImageView with this id would throw ClassCastException.
   */
  @NonNull
  public final RoundedImageView mainPhoto;

  @NonNull
  public final TextView mainName;

  @NonNull
  public final ImageView leaveBgIcon;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView leftName;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final TextView rightName;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView menuItem;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView noteText;

  /**
   * A MaterialButton from the Material Components library, like saveTimeClock further down.
   */
  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView photoSubtitle;

  @NonNull
  public final TextView photoTitle;

  /**
   * toolbar and toolbarEditClock are both AppCompat Toolbars but are bound to different ids.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * This field and the ones after it are looked up through R.id constants rather than ResourceIds,
   * but bind treats them the same way.
   */
  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout employeeHolder;

  @NonNull
  public final LinearLayout rowLayoutOne;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout panelLayout;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * The second Toolbar, found under R.id.toolbar_edit_clock and distinct from toolbar.
   */
  @NonNull
  public final Toolbar toolbarEditClock;

  @NonNull
  public final MaterialButton saveTimeClock;

  /**
   * SwitchCompat like controlSwitch, found under its own id.
   */
  @NonNull
  public final SwitchCompat toggleSwitch;

  /**
   * Like centerDivider, typed as plain View.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Parameters follow the field order. Many share a type such as TextView or LinearLayout, so
   * arguments swapped in a call still compile and would put views into the wrong fields.
   */
  public FullScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionBottomRight, @NonNull TextView actionLeft,
      @NonNull RelativeLayout actionBottomLeft, @NonNull RelativeLayout actionRight,
      @NonNull TextView actionTop, @NonNull RelativeLayout actionTopLeft,
      @NonNull RelativeLayout actionLayout, @NonNull ImageView arrowIcon,
      @NonNull LinearLayout avatarLayout, @NonNull AppBarLayout barLayout, @NonNull TextView box,
      @NonNull RelativeLayout button, @NonNull View centerDivider, @NonNull ImageView checkmark,
      @NonNull TextView checkText, @NonNull ImageView chevronIcon,
      @NonNull SwitchCompat controlSwitch, @NonNull TextView dateText,
      @NonNull RelativeLayout dayLayout, @NonNull ImageView deleteBgIcon,
      @NonNull TextView editText, @NonNull RelativeLayout itemLayout,
      @NonNull RelativeLayout rowLayout, @NonNull RoundedImageView mainPhoto,
      @NonNull TextView mainName, @NonNull ImageView leaveBgIcon, @NonNull ImageView lockIcon,
      @NonNull TextView leftName, @NonNull TextView mainText, @NonNull RelativeLayout rightLayout,
      @NonNull TextView rightName, @NonNull ImageView statusIcon, @NonNull TextView menuItem,
      @NonNull TextView message, @NonNull TextView noteText,
      @NonNull MaterialButton primaryButton, @NonNull ScrollView scrollView,
      @NonNull TextView photoSubtitle, @NonNull TextView photoTitle, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull LinearLayout topLayout,
      @NonNull TextView infoText, @NonNull TextView footerText, @NonNull TextView hintText,
      @NonNull TextView counterText, @NonNull TextView detailText, @NonNull TextView valueText,
      @NonNull TextView captionText, @NonNull TextView nameText, @NonNull LinearLayout secondLayout,
      @NonNull LinearLayout employeeHolder, @NonNull LinearLayout rowLayoutOne,
      @NonNull LinearLayout cardLayout, @NonNull LinearLayout thirdLayout,
      @NonNull LinearLayout fourthLayout, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout panelLayout, @NonNull LinearLayout footerLayout,
      @NonNull Toolbar toolbarEditClock, @NonNull MaterialButton saveTimeClock,
      @NonNull SwitchCompat toggleSwitch, @NonNull View dividerView,
      @NonNull ImageView avatarImage) {
    // Only stores the references; the views stay where bind found them, in the hierarchy under
    // rootView.
    this.rootView = rootView;
    this.actionBottomRight = actionBottomRight;
    this.actionLeft = actionLeft;
    this.actionBottomLeft = actionBottomLeft;
    this.actionRight = actionRight;
    this.actionTop = actionTop;
    this.actionTopLeft = actionTopLeft;
    this.actionLayout = actionLayout;
    this.arrowIcon = arrowIcon;
    this.avatarLayout = avatarLayout;
    this.barLayout = barLayout;
    this.box = box;
    this.button = button;
    this.centerDivider = centerDivider;
    this.checkmark = checkmark;
    this.checkText = checkText;
    this.chevronIcon = chevronIcon;
    this.controlSwitch = controlSwitch;
    this.dateText = dateText;
    this.dayLayout = dayLayout;
    this.deleteBgIcon = deleteBgIcon;
    this.editText = editText;
    this.itemLayout = itemLayout;
    this.rowLayout = rowLayout;
    this.mainPhoto = mainPhoto;
    this.mainName = mainName;
    this.leaveBgIcon = leaveBgIcon;
    this.lockIcon = lockIcon;
    this.leftName = leftName;
    this.mainText = mainText;
    this.rightLayout = rightLayout;
    this.rightName = rightName;
    this.statusIcon = statusIcon;
    this.menuItem = menuItem;
    this.message = message;
    this.noteText = noteText;
    this.primaryButton = primaryButton;
    this.scrollView = scrollView;
    this.photoSubtitle = photoSubtitle;
    this.photoTitle = photoTitle;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.topLayout = topLayout;
    this.infoText = infoText;
    this.footerText = footerText;
    this.hintText = hintText;
    this.counterText = counterText;
    this.detailText = detailText;
    this.valueText = valueText;
    this.captionText = captionText;
    this.nameText = nameText;
    this.secondLayout = secondLayout;
    this.employeeHolder = employeeHolder;
    this.rowLayoutOne = rowLayoutOne;
    this.cardLayout = cardLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.firstLayout = firstLayout;
    this.panelLayout = panelLayout;
    this.footerLayout = footerLayout;
    this.toolbarEditClock = toolbarEditClock;
    this.saveTimeClock = saveTimeClock;
    this.toggleSwitch = toggleSwitch;
    this.dividerView = dividerView;
    this.avatarImage = avatarImage;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, which Java allows
   * as a covariant return, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false. With no parent, LayoutInflater cannot build
    // layout params for the root, so the layout_ attributes on the layout's root element are not
    // applied.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static FullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater returns the parent
    // instead of the new view, and bind would then search the wrong root. A non-null parent still
    // supplies the layout params for the new root.
    View root = inflater.inflate(com.zensato.apps.humandroid.StringIds.fullScreen, parent, false);
    // Attaching by hand keeps root pointing at the inflated view. attachToParent true with a null
    // parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind, so a layout lacking a required child fails here. When
    // attachToParent was true, the view has already been added to parent by then.
    return bind(root);
  }

  /**
   * Takes a view that is already inflated; it neither inflates nor attaches anything.
   */
  @NonNull
  public static FullScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Each lookup assigns id before searching and breaks right after a null result, so id holds
    // the failing one when control leaves the block. The return at the end of the block means the
    // throw after it is reached only through a break.
    missingId: {
      // Lookups run in field order, so when several views are missing only the earliest is
      // reported. With both toolbar and avatarImage absent, the message names toolbar.
      id = com.zensato.apps.humandroid.ResourceIds.actionBottomRight;
      // The cast runs on whatever the lookup returns. A view with this id but another class throws
      // ClassCastException here instead of the missing-view exception, while a null result passes
      // the cast and is caught by the check.
      TextView actionBottomRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionBottomRight == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.actionLeft;
      TextView actionLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionLeft == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.actionBottomLeft;
      RelativeLayout actionBottomLeft = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionBottomLeft == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.actionRight;
      RelativeLayout actionRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionRight == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.actionTop;
      TextView actionTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionTop == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.actionTopLeft;
      RelativeLayout actionTopLeft = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionTopLeft == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.actionLayout;
      RelativeLayout actionLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.arrowIcon;
      ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.avatarLayout;
      LinearLayout avatarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.barLayout;
      // Cast to AppBarLayout, so the found view must be that Material class or a subclass.
      AppBarLayout barLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.box;
      TextView box = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.button;
      RelativeLayout button = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.centerDivider;
      // No cast is needed because the field is a plain View.
      View centerDivider = ViewBindings.findChildViewById(rootView, id);
      if (centerDivider == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.checkmark;
      ImageView checkmark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.checkText;
      TextView checkText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkText == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.chevronIcon;
      ImageView chevronIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.controlSwitch;
      // Cast to SwitchCompat; the found view must be of that class or a subclass.
      SwitchCompat controlSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (controlSwitch == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.dateText;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.dayLayout;
      RelativeLayout dayLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (dayLayout == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.deleteBgIcon;
      ImageView deleteBgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteBgIcon == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.editText;
      TextView editText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.itemLayout;
      RelativeLayout itemLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.rowLayout;
      RelativeLayout rowLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.mainPhoto;
      // Needs the app's RoundedImageView class, or a subclass, under this id.
      RoundedImageView mainPhoto = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (mainPhoto == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.mainName;
      TextView mainName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainName == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.leaveBgIcon;
      ImageView leaveBgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leaveBgIcon == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.lockIcon;
      ImageView lockIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.leftName;
      TextView leftName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftName == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.mainText;
      TextView mainText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.rightLayout;
      RelativeLayout rightLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.rightName;
      TextView rightName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightName == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.statusIcon;
      ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.menuItem;
      TextView menuItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuItem == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.noteText;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.primaryButton;
      MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.scrollView;
      // NestedScrollView does not extend ScrollView, so a view of that class under this id would
      // fail this cast.
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.photoSubtitle;
      TextView photoSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (photoSubtitle == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.photoTitle;
      TextView photoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (photoTitle == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.toolbar;
      // The first of two Toolbar lookups; toolbarEditClock uses a different id further down.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.toolbarTitle;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.topLayout;
      LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // From here the ids come from R.id constants. They feed the same id variable, so a missing
      // view is reported the same way, with a resource name ending in id/info_text for this one.
      id = com.zensato.apps.humandroid.R.id.info_text;
      TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.footer_text;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.hint_text;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.counter_text;
      TextView counterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.detail_text;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.value_text;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.caption_text;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.name_text;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.second_layout;
      LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.employee_holder;
      LinearLayout employeeHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (employeeHolder == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.row_layout_one;
      LinearLayout rowLayoutOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowLayoutOne == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.card_layout;
      LinearLayout cardLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.third_layout;
      LinearLayout thirdLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.fourth_layout;
      LinearLayout fourthLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.first_layout;
      LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.panel_layout;
      LinearLayout panelLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.footer_layout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.toolbar_edit_clock;
      Toolbar toolbarEditClock = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarEditClock == null) {
        break missingId;
      }

      // A second MaterialButton, distinct from primaryButton.
      id = com.zensato.apps.humandroid.R.id.save_time_clock;
      MaterialButton saveTimeClock = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (saveTimeClock == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.toggle_switch;
      SwitchCompat toggleSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.divider_view;
      View dividerView = (View) ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means every required view was found.
      id = com.zensato.apps.humandroid.R.id.avatar_image;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // The root is cast only now, after all lookups, so a root that is not a RelativeLayout
      // throws ClassCastException rather than a missing-view error. The arguments must stay in
      // exactly the constructor's parameter order.
      return new FullScreenBinding((RelativeLayout) rootView, actionBottomRight, actionLeft,
          actionBottomLeft, actionRight, actionTop, actionTopLeft, actionLayout, arrowIcon,
          avatarLayout, barLayout, box, button, centerDivider, checkmark, checkText, chevronIcon,
          controlSwitch, dateText, dayLayout, deleteBgIcon, editText, itemLayout, rowLayout,
          mainPhoto, mainName, leaveBgIcon, lockIcon, leftName, mainText, rightLayout, rightName,
          statusIcon, menuItem, message, noteText, primaryButton, scrollView, photoSubtitle,
          photoTitle, toolbar, toolbarTitle, topLayout,
          infoText, footerText, hintText, counterText, detailText, valueText, captionText, nameText,
          secondLayout, employeeHolder, rowLayoutOne, cardLayout, thirdLayout, fourthLayout,
          firstLayout, panelLayout, footerLayout, toolbarEditClock, saveTimeClock, toggleSwitch,
          dividerView, avatarImage);
    }
    // getResourceName gives the full package:type/entry name. When footer_text is the first view
    // not found, the message reads "Missing required view with ID: " followed by a name ending in
    // id/footer_text.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
