/*
 * Binds a screen built around a RelativeLayout root to typed references for 104 of its descendant
 * views, so callers can reach them without their own id lookups. inflate builds the layout and
 * hands its root to bind. bind looks up each view by id in a fixed order, stops at the first one
 * it cannot find, and reports that id by resource name. When every lookup succeeds, bind passes
 * the root and all views, in declaration order, to the constructor. The constructor only stores
 * them in final fields. The instance never changes after that, and getRoot hands back the root it
 * was built with.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;
import com.zensato.apps.humandroid.ui.RoundedImageView;
import com.zensato.apps.humandroid.ui.SelectableButton;

public final class LayoutBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy and the value getRoot returns. It is not found by id: bind takes
   * it as its argument and casts it, so it must really be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The child fields from here on follow the same order as the constructor parameters and the
   * lookups in bind. A new view needs a matching entry in all four places: field, parameter,
   * lookup and constructor argument.
   */
  @NonNull
  public final LinearLayout buttonsLinearLayout;

  @NonNull
  public final ImageView clockBirdDots;

  @NonNull
  public final SwitchCompat clockButtonSwitch;

  @NonNull
  public final RelativeLayout clockButtonSwitchLayout;

  @NonNull
  public final ImageView clockLeftArrow;

  @NonNull
  public final TextView clockTimerTextView;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final EditText commentText;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SwipeRefreshLayout containerSwipe;

  @NonNull
  public final NestedScrollView contentScroller;

  @NonNull
  public final TextView currentWeekLabel;

  @NonNull
  public final ImageView employeeInfoClose;

  @NonNull
  public final RelativeLayout employeeInfoHeaderLayout;

  @NonNull
  public final ImageView employeeInfoImage;

  @NonNull
  public final MaterialButton employeeInfoRequestTimeOffbutton;

  /**
   * Typed as the app's RoundedImageView, so bind's assignment succeeds only if the view under this
   * id is that class or a subclass of it. A plain ImageView with the same id would fail with a
   * ClassCastException, not a null.
   */
  @NonNull
  public final RoundedImageView employeeInfoRoundedImageView;

  @NonNull
  public final TextView employeeNameTextView;

  @NonNull
  public final RelativeLayout horizontalLine;

  @NonNull
  public final TextView identityTextView;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final TextView layoutKioskLabel;

  @NonNull
  public final RelativeLayout layoutKioskRelativeLayout;

  @NonNull
  public final TextView messageTextView;

  /**
   * SelectableButton fields are declared with the app's own view class. The lookup result is cast
   * to that class on assignment, so the layout must use SelectableButton, or a subclass, under
   * each of these ids.
   */
  @NonNull
  public final SelectableButton missingHoleLeftButton;

  @NonNull
  public final SelectableButton missingHoleRightButton;

  @NonNull
  public final SwitchCompat missingPunchSwitch;

  @NonNull
  public final ConstraintLayout nfcView;

  @NonNull
  public final ImageView nfcViewImage;

  @NonNull
  public final TextView nfcViewInstructions;

  /**
   * Declared as plain View, so any view class under this id satisfies the lookup, and only the
   * View API is reachable through this field without a further cast.
   */
  @NonNull
  public final View nfcViewLine;

  @NonNull
  public final SelectableButton pinInputToggleButton;

  @NonNull
  public final RelativeLayout pinInputToggleLayout;

  @NonNull
  public final RelativeLayout pinInputToolbar;

  @NonNull
  public final View pinKeypadHighlightPunch;

  @NonNull
  public final View pinKeypadHighlightPunchBorder;

  /**
   * Holds the TextInputLayout wrapper itself, not a text field inside it. Code that needs the
   * editable text has to reach the inner field through the wrapper, for example with its
   * getEditText method.
   */
  @NonNull
  public final TextInputLayout pinKeypadInput;

  @NonNull
  public final LinearLayout pinKeypadInputLayout;

  @NonNull
  public final TextView pinKeypadRawLocation;

  @NonNull
  public final RelativeLayout pinLocationRelativeLayout;

  @NonNull
  public final ImageView pinLocationToggleimage;

  @NonNull
  public final SwitchCompat pinLocationToggleswitch;

  @NonNull
  public final TextView pinLocationTv1;

  @NonNull
  public final RelativeLayout pinLocationWrapper;

  @NonNull
  public final TextView progressTextCircular;

  @NonNull
  public final TextView progressTextLinear;

  @NonNull
  public final RelativeLayout progressbar;

  @NonNull
  public final MaterialButton punchClockButton;

  @NonNull
  public final SelectableButton punchClockLogoutButton;

  @NonNull
  public final TextView punchClockUserGreeting;

  @NonNull
  public final SelectableButton punchClockViewTimeSheetButton;

  @NonNull
  public final TextView punchClockWorkingIndicator;

  @NonNull
  public final SelectableButton qrViewBackButton;

  @NonNull
  public final TextView qrViewInstructions;

  @NonNull
  public final TextView qrViewName;

  @NonNull
  public final TextView qrViewPunchType;

  @NonNull
  public final RelativeLayout qrViewRelativeLayout;

  @NonNull
  public final TextView qrViewTitle;

  @NonNull
  public final SelectableButton selectableButton;

  /**
   * dividerView and tutorialLine, like the other View-typed fields, accept whatever view class the
   * layout places under their ids.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final View tutorialLine;

  /**
   * This field starts the second group of 42 fields. Their ids in bind come from
   * com.zensato.apps.humandroid.R.id instead of ResourceIds, but they are bound and checked in
   * exactly the same way as the first 62.
   */
  @NonNull
  public final MaterialButton saveAction;

  @NonNull
  public final EditText availabilityNote;

  @NonNull
  public final TextInputLayout noteError;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout repeatLayout;

  @NonNull
  public final MaterialButton materialButton1;

  @NonNull
  public final SwitchCompat repeatSwitch;

  @NonNull
  public final SwitchCompat switchCompat1;

  @NonNull
  public final SwitchCompat switchCompat2;

  /**
   * A second RoundedImageView, distinct from employeeInfoRoundedImageView; each is matched to its
   * own id in bind, so the two must not share an id in the layout.
   */
  @NonNull
  public final RoundedImageView roundedImageView;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final RelativeLayout relativeLayout5;

  @NonNull
  public final RelativeLayout relativeLayout6;

  @NonNull
  public final RelativeLayout relativeLayout7;

  @NonNull
  public final RelativeLayout relativeLayout8;

  /**
   * Names with numeric suffixes are bound by explicit ids, not by position, so a number in a name
   * says nothing about where the view sits in the layout or in the lookup order.
   */
  @NonNull
  public final RelativeLayout relativeLayout10;

  @NonNull
  public final RelativeLayout relativeLayout11;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView17;

  /**
   * view1 through view5 are typed as plain View, like nfcViewLine and dividerView, so their
   * lookups only require that some view exists under each id.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * Seven SelectableButton fields in a row, each looked up by its own id. Because they share a
   * type, swapping two of their constructor arguments would still compile and would quietly bind
   * the wrong buttons.
   */
  @NonNull
  public final SelectableButton firstWeekDay;

  @NonNull
  public final SelectableButton secondWeekDay;

  @NonNull
  public final SelectableButton thirdWeekDay;

  @NonNull
  public final SelectableButton forthWeekDay;

  @NonNull
  public final SelectableButton fifthWeekDay;

  @NonNull
  public final SelectableButton sixthWeekDay;

  @NonNull
  public final SelectableButton seventhWeekDay;

  /**
   * Takes the root followed by 104 views, all positional. Many parameters share a type, for
   * example the 20 RelativeLayout ones, so the compiler cannot catch a swapped argument. bind is
   * the only shown caller, and it keeps the argument order identical to the parameter list.
   */
  public LayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout buttonsLinearLayout,
      @NonNull ImageView clockBirdDots, @NonNull SwitchCompat clockButtonSwitch,
      @NonNull RelativeLayout clockButtonSwitchLayout, @NonNull ImageView clockLeftArrow,
      @NonNull TextView clockTimerTextView, @NonNull LinearLayout commentLayout,
      @NonNull EditText commentText, @NonNull RelativeLayout container,
      @NonNull SwipeRefreshLayout containerSwipe, @NonNull NestedScrollView contentScroller,
      @NonNull TextView currentWeekLabel, @NonNull ImageView employeeInfoClose,
      @NonNull RelativeLayout employeeInfoHeaderLayout, @NonNull ImageView employeeInfoImage,
      @NonNull MaterialButton employeeInfoRequestTimeOffbutton,
      @NonNull RoundedImageView employeeInfoRoundedImageView,
      @NonNull TextView employeeNameTextView, @NonNull RelativeLayout horizontalLine,
      @NonNull TextView identityTextView, @NonNull ImageView imageView10,
      @NonNull TextView labelTextView, @NonNull TextView layoutKioskLabel,
      @NonNull RelativeLayout layoutKioskRelativeLayout, @NonNull TextView messageTextView,
      @NonNull SelectableButton missingHoleLeftButton,
      @NonNull SelectableButton missingHoleRightButton, @NonNull SwitchCompat missingPunchSwitch,
      @NonNull ConstraintLayout nfcView, @NonNull ImageView nfcViewImage,
      @NonNull TextView nfcViewInstructions, @NonNull View nfcViewLine,
      @NonNull SelectableButton pinInputToggleButton,
      @NonNull RelativeLayout pinInputToggleLayout, @NonNull RelativeLayout pinInputToolbar,
      @NonNull View pinKeypadHighlightPunch, @NonNull View pinKeypadHighlightPunchBorder,
      @NonNull TextInputLayout pinKeypadInput, @NonNull LinearLayout pinKeypadInputLayout,
      @NonNull TextView pinKeypadRawLocation, @NonNull RelativeLayout pinLocationRelativeLayout,
      @NonNull ImageView pinLocationToggleimage, @NonNull SwitchCompat pinLocationToggleswitch,
      @NonNull TextView pinLocationTv1, @NonNull RelativeLayout pinLocationWrapper,
      @NonNull TextView progressTextCircular, @NonNull TextView progressTextLinear,
      @NonNull RelativeLayout progressbar, @NonNull MaterialButton punchClockButton,
      @NonNull SelectableButton punchClockLogoutButton, @NonNull TextView punchClockUserGreeting,
      @NonNull SelectableButton punchClockViewTimeSheetButton,
      @NonNull TextView punchClockWorkingIndicator, @NonNull SelectableButton qrViewBackButton,
      @NonNull TextView qrViewInstructions, @NonNull TextView qrViewName,
      @NonNull TextView qrViewPunchType, @NonNull RelativeLayout qrViewRelativeLayout,
      @NonNull TextView qrViewTitle, @NonNull SelectableButton selectableButton,
      @NonNull View dividerView, @NonNull View tutorialLine,
      @NonNull MaterialButton saveAction, @NonNull EditText availabilityNote,
      @NonNull TextInputLayout noteError, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout repeatLayout, @NonNull MaterialButton materialButton1,
      @NonNull SwitchCompat repeatSwitch, @NonNull SwitchCompat switchCompat1,
      @NonNull SwitchCompat switchCompat2, @NonNull RoundedImageView roundedImageView,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout2,
      @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout4,
      @NonNull RelativeLayout relativeLayout5, @NonNull RelativeLayout relativeLayout6,
      @NonNull RelativeLayout relativeLayout7, @NonNull RelativeLayout relativeLayout8,
      @NonNull RelativeLayout relativeLayout10, @NonNull RelativeLayout relativeLayout11,
      @NonNull TextView textView3, @NonNull TextView textView6, @NonNull TextView textView9,
      @NonNull TextView textView12, @NonNull TextView textView15, @NonNull TextView textView17,
      @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view4,
      @NonNull View view5, @NonNull SelectableButton firstWeekDay,
      @NonNull SelectableButton secondWeekDay, @NonNull SelectableButton thirdWeekDay,
      @NonNull SelectableButton forthWeekDay, @NonNull SelectableButton fifthWeekDay,
      @NonNull SelectableButton sixthWeekDay, @NonNull SelectableButton seventhWeekDay) {
    // Stores each argument unchanged, with no null or type checks. Those guarantees are made only
    // by bind before it calls this constructor.
    this.rootView = rootView;
    this.buttonsLinearLayout = buttonsLinearLayout;
    this.clockBirdDots = clockBirdDots;
    this.clockButtonSwitch = clockButtonSwitch;
    this.clockButtonSwitchLayout = clockButtonSwitchLayout;
    this.clockLeftArrow = clockLeftArrow;
    this.clockTimerTextView = clockTimerTextView;
    this.commentLayout = commentLayout;
    this.commentText = commentText;
    this.container = container;
    this.containerSwipe = containerSwipe;
    this.contentScroller = contentScroller;
    this.currentWeekLabel = currentWeekLabel;
    this.employeeInfoClose = employeeInfoClose;
    this.employeeInfoHeaderLayout = employeeInfoHeaderLayout;
    this.employeeInfoImage = employeeInfoImage;
    this.employeeInfoRequestTimeOffbutton = employeeInfoRequestTimeOffbutton;
    this.employeeInfoRoundedImageView = employeeInfoRoundedImageView;
    this.employeeNameTextView = employeeNameTextView;
    this.horizontalLine = horizontalLine;
    this.identityTextView = identityTextView;
    this.imageView10 = imageView10;
    this.labelTextView = labelTextView;
    this.layoutKioskLabel = layoutKioskLabel;
    this.layoutKioskRelativeLayout = layoutKioskRelativeLayout;
    this.messageTextView = messageTextView;
    this.missingHoleLeftButton = missingHoleLeftButton;
    this.missingHoleRightButton = missingHoleRightButton;
    this.missingPunchSwitch = missingPunchSwitch;
    this.nfcView = nfcView;
    this.nfcViewImage = nfcViewImage;
    this.nfcViewInstructions = nfcViewInstructions;
    this.nfcViewLine = nfcViewLine;
    this.pinInputToggleButton = pinInputToggleButton;
    this.pinInputToggleLayout = pinInputToggleLayout;
    this.pinInputToolbar = pinInputToolbar;
    this.pinKeypadHighlightPunch = pinKeypadHighlightPunch;
    this.pinKeypadHighlightPunchBorder = pinKeypadHighlightPunchBorder;
    this.pinKeypadInput = pinKeypadInput;
    this.pinKeypadInputLayout = pinKeypadInputLayout;
    this.pinKeypadRawLocation = pinKeypadRawLocation;
    this.pinLocationRelativeLayout = pinLocationRelativeLayout;
    this.pinLocationToggleimage = pinLocationToggleimage;
    this.pinLocationToggleswitch = pinLocationToggleswitch;
    this.pinLocationTv1 = pinLocationTv1;
    this.pinLocationWrapper = pinLocationWrapper;
    this.progressTextCircular = progressTextCircular;
    this.progressTextLinear = progressTextLinear;
    this.progressbar = progressbar;
    this.punchClockButton = punchClockButton;
    this.punchClockLogoutButton = punchClockLogoutButton;
    this.punchClockUserGreeting = punchClockUserGreeting;
    this.punchClockViewTimeSheetButton = punchClockViewTimeSheetButton;
    this.punchClockWorkingIndicator = punchClockWorkingIndicator;
    this.qrViewBackButton = qrViewBackButton;
    this.qrViewInstructions = qrViewInstructions;
    this.qrViewName = qrViewName;
    this.qrViewPunchType = qrViewPunchType;
    this.qrViewRelativeLayout = qrViewRelativeLayout;
    this.qrViewTitle = qrViewTitle;
    this.selectableButton = selectableButton;
    this.dividerView = dividerView;
    this.tutorialLine = tutorialLine;
    this.saveAction = saveAction;
    this.availabilityNote = availabilityNote;
    this.noteError = noteError;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.nestedScrollView = nestedScrollView;
    this.constraintLayout = constraintLayout;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.repeatLayout = repeatLayout;
    this.materialButton1 = materialButton1;
    this.repeatSwitch = repeatSwitch;
    this.switchCompat1 = switchCompat1;
    this.switchCompat2 = switchCompat2;
    this.roundedImageView = roundedImageView;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayout4 = relativeLayout4;
    this.relativeLayout5 = relativeLayout5;
    this.relativeLayout6 = relativeLayout6;
    this.relativeLayout7 = relativeLayout7;
    this.relativeLayout8 = relativeLayout8;
    this.relativeLayout10 = relativeLayout10;
    this.relativeLayout11 = relativeLayout11;
    this.textView3 = textView3;
    this.textView6 = textView6;
    this.textView9 = textView9;
    this.textView12 = textView12;
    this.textView15 = textView15;
    this.textView17 = textView17;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.firstWeekDay = firstWeekDay;
    this.secondWeekDay = secondWeekDay;
    this.thirdWeekDay = thirdWeekDay;
    this.forthWeekDay = forthWeekDay;
    this.fifthWeekDay = fifthWeekDay;
    this.sixthWeekDay = sixthWeekDay;
    // After the last assignment every field is set. Nothing reassigns them afterwards, so a
    // binding always points at the same view objects it was built with.
    this.seventhWeekDay = seventhWeekDay;
  }

  /**
   * Satisfies the ViewBinding contract by returning the stored root, already typed as
   * RelativeLayout because bind cast it before construction.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same instance on every call. No lookup happens here, so calling it is cheap and
    // cannot fail.
    return rootView;
  }

  /**
   * Resolves every required view under rootView or throws. Each step writes the id to id first,
   * then looks it up, then breaks out of the labeled block on null. When the block is left early,
   * id still names the view that could not be found. Example: if the first seven lookups succeed
   * and commentText returns null, id equals ResourceIds.commentText, the remaining 96 lookups
   * never run, and that name ends up in the exception.
   */
  @NonNull
  public static LayoutBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // The labeled block gives all 104 checks one shared exit. A break jumps straight to the code
    // after the block, while full success returns from inside it, so the exception code after the
    // block runs only on a missing view.
    missingId: {
      // id is assigned before each lookup, not after, so it is already correct when the following
      // null check breaks out. Reordering these two steps would make the message report the
      // previous view's id.
      id = ResourceIds.buttonsLinearLayout;
      // findChildViewById returns null when no view under rootView carries the id. Its generic
      // result is cast to the local's declared type on assignment, so a view of the wrong class
      // throws ClassCastException here, before the null check.
      LinearLayout buttonsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      // Checking null right after each lookup keeps every local non-null by the time the
      // constructor runs, which is what lets the fields be declared @NonNull.
      if (buttonsLinearLayout == null) {
        break missingId;
      }

      id = ResourceIds.clockBirdDots;
      ImageView clockBirdDots = ViewBindings.findChildViewById(rootView, id);
      if (clockBirdDots == null) {
        break missingId;
      }

      id = ResourceIds.clockButtonSwitch;
      SwitchCompat clockButtonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clockButtonSwitch == null) {
        break missingId;
      }

      id = ResourceIds.clockButtonSwitchLayout;
      RelativeLayout clockButtonSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (clockButtonSwitchLayout == null) {
        break missingId;
      }

      id = ResourceIds.clockLeftArrow;
      ImageView clockLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (clockLeftArrow == null) {
        break missingId;
      }

      id = ResourceIds.clockTimerTextView;
      TextView clockTimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (clockTimerTextView == null) {
        break missingId;
      }

      // The pattern repeats with no change for every id. Each local is scoped to the labeled block
      // and is used only as a constructor argument at the end.
      id = ResourceIds.commentLayout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = ResourceIds.commentText;
      EditText commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = ResourceIds.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.containerSwipe;
      SwipeRefreshLayout containerSwipe = ViewBindings.findChildViewById(rootView, id);
      if (containerSwipe == null) {
        break missingId;
      }

      id = ResourceIds.contentScroller;
      NestedScrollView contentScroller = ViewBindings.findChildViewById(rootView, id);
      if (contentScroller == null) {
        break missingId;
      }

      id = ResourceIds.currentWeekLabel;
      TextView currentWeekLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentWeekLabel == null) {
        break missingId;
      }

      id = ResourceIds.employeeInfoClose;
      ImageView employeeInfoClose = ViewBindings.findChildViewById(rootView, id);
      if (employeeInfoClose == null) {
        break missingId;
      }

      id = ResourceIds.employeeInfoHeaderLayout;
      RelativeLayout employeeInfoHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (employeeInfoHeaderLayout == null) {
        break missingId;
      }

      id = ResourceIds.employeeInfoImage;
      ImageView employeeInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (employeeInfoImage == null) {
        break missingId;
      }

      // A MaterialButton-typed lookup: the view under this id must be a MaterialButton or a
      // subclass of it, or the assignment throws.
      id = ResourceIds.employeeInfoRequestTimeOffbutton;
      MaterialButton employeeInfoRequestTimeOffbutton = ViewBindings.findChildViewById(rootView, id);
      if (employeeInfoRequestTimeOffbutton == null) {
        break missingId;
      }

      id = ResourceIds.employeeInfoRoundedImageView;
      RoundedImageView employeeInfoRoundedImageView = ViewBindings.findChildViewById(rootView, id);
      if (employeeInfoRoundedImageView == null) {
        break missingId;
      }

      id = ResourceIds.employeeNameTextView;
      TextView employeeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (employeeNameTextView == null) {
        break missingId;
      }

      id = ResourceIds.horizontalLine;
      RelativeLayout horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = ResourceIds.identityTextView;
      TextView identityTextView = ViewBindings.findChildViewById(rootView, id);
      if (identityTextView == null) {
        break missingId;
      }

      id = ResourceIds.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = ResourceIds.labelTextView;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = ResourceIds.layoutKioskLabel;
      TextView layoutKioskLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutKioskLabel == null) {
        break missingId;
      }

      id = ResourceIds.layoutKioskRelativeLayout;
      RelativeLayout layoutKioskRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutKioskRelativeLayout == null) {
        break missingId;
      }

      id = ResourceIds.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = ResourceIds.missingHoleLeftButton;
      SelectableButton missingHoleLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (missingHoleLeftButton == null) {
        break missingId;
      }

      id = ResourceIds.missingHoleRightButton;
      SelectableButton missingHoleRightButton = ViewBindings.findChildViewById(rootView, id);
      if (missingHoleRightButton == null) {
        break missingId;
      }

      id = ResourceIds.missingPunchSwitch;
      SwitchCompat missingPunchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (missingPunchSwitch == null) {
        break missingId;
      }

      id = ResourceIds.nfcView;
      ConstraintLayout nfcView = ViewBindings.findChildViewById(rootView, id);
      if (nfcView == null) {
        break missingId;
      }

      id = ResourceIds.nfcViewImage;
      ImageView nfcViewImage = ViewBindings.findChildViewById(rootView, id);
      if (nfcViewImage == null) {
        break missingId;
      }

      id = ResourceIds.nfcViewInstructions;
      TextView nfcViewInstructions = ViewBindings.findChildViewById(rootView, id);
      if (nfcViewInstructions == null) {
        break missingId;
      }

      // A View-typed lookup needs only some view under the id, so for this id a missing view is
      // the only way bind can fail.
      id = ResourceIds.nfcViewLine;
      View nfcViewLine = ViewBindings.findChildViewById(rootView, id);
      if (nfcViewLine == null) {
        break missingId;
      }

      id = ResourceIds.pinInputToggleButton;
      SelectableButton pinInputToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (pinInputToggleButton == null) {
        break missingId;
      }

      id = ResourceIds.pinInputToggleLayout;
      RelativeLayout pinInputToggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinInputToggleLayout == null) {
        break missingId;
      }

      id = ResourceIds.pinInputToolbar;
      RelativeLayout pinInputToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pinInputToolbar == null) {
        break missingId;
      }

      id = ResourceIds.pinKeypadHighlightPunch;
      View pinKeypadHighlightPunch = ViewBindings.findChildViewById(rootView, id);
      if (pinKeypadHighlightPunch == null) {
        break missingId;
      }

      id = ResourceIds.pinKeypadHighlightPunchBorder;
      View pinKeypadHighlightPunchBorder = ViewBindings.findChildViewById(rootView, id);
      if (pinKeypadHighlightPunchBorder == null) {
        break missingId;
      }

      // The cast here is to TextInputLayout, so the id must sit on the wrapper layout in the
      // layout file, not on the text field inside it.
      id = ResourceIds.pinKeypadInput;
      TextInputLayout pinKeypadInput = ViewBindings.findChildViewById(rootView, id);
      if (pinKeypadInput == null) {
        break missingId;
      }

      id = ResourceIds.pinKeypadInputLayout;
      LinearLayout pinKeypadInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinKeypadInputLayout == null) {
        break missingId;
      }

      id = ResourceIds.pinKeypadRawLocation;
      TextView pinKeypadRawLocation = ViewBindings.findChildViewById(rootView, id);
      if (pinKeypadRawLocation == null) {
        break missingId;
      }

      id = ResourceIds.pinLocationRelativeLayout;
      RelativeLayout pinLocationRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinLocationRelativeLayout == null) {
        break missingId;
      }

      id = ResourceIds.pinLocationToggleimage;
      ImageView pinLocationToggleimage = ViewBindings.findChildViewById(rootView, id);
      if (pinLocationToggleimage == null) {
        break missingId;
      }

      id = ResourceIds.pinLocationToggleswitch;
      SwitchCompat pinLocationToggleswitch = ViewBindings.findChildViewById(rootView, id);
      if (pinLocationToggleswitch == null) {
        break missingId;
      }

      id = ResourceIds.pinLocationTv1;
      TextView pinLocationTv1 = ViewBindings.findChildViewById(rootView, id);
      if (pinLocationTv1 == null) {
        break missingId;
      }

      id = ResourceIds.pinLocationWrapper;
      RelativeLayout pinLocationWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pinLocationWrapper == null) {
        break missingId;
      }

      id = ResourceIds.progressTextCircular;
      TextView progressTextCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressTextCircular == null) {
        break missingId;
      }

      id = ResourceIds.progressTextLinear;
      TextView progressTextLinear = ViewBindings.findChildViewById(rootView, id);
      if (progressTextLinear == null) {
        break missingId;
      }

      id = ResourceIds.progressbar;
      RelativeLayout progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = ResourceIds.punchClockButton;
      MaterialButton punchClockButton = ViewBindings.findChildViewById(rootView, id);
      if (punchClockButton == null) {
        break missingId;
      }

      id = ResourceIds.punchClockLogoutButton;
      SelectableButton punchClockLogoutButton = ViewBindings.findChildViewById(rootView, id);
      if (punchClockLogoutButton == null) {
        break missingId;
      }

      id = ResourceIds.punchClockUserGreeting;
      TextView punchClockUserGreeting = ViewBindings.findChildViewById(rootView, id);
      if (punchClockUserGreeting == null) {
        break missingId;
      }

      id = ResourceIds.punchClockViewTimeSheetButton;
      SelectableButton punchClockViewTimeSheetButton = ViewBindings.findChildViewById(rootView, id);
      if (punchClockViewTimeSheetButton == null) {
        break missingId;
      }

      id = ResourceIds.punchClockWorkingIndicator;
      TextView punchClockWorkingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (punchClockWorkingIndicator == null) {
        break missingId;
      }

      id = ResourceIds.qrViewBackButton;
      SelectableButton qrViewBackButton = ViewBindings.findChildViewById(rootView, id);
      if (qrViewBackButton == null) {
        break missingId;
      }

      id = ResourceIds.qrViewInstructions;
      TextView qrViewInstructions = ViewBindings.findChildViewById(rootView, id);
      if (qrViewInstructions == null) {
        break missingId;
      }

      id = ResourceIds.qrViewName;
      TextView qrViewName = ViewBindings.findChildViewById(rootView, id);
      if (qrViewName == null) {
        break missingId;
      }

      id = ResourceIds.qrViewPunchType;
      TextView qrViewPunchType = ViewBindings.findChildViewById(rootView, id);
      if (qrViewPunchType == null) {
        break missingId;
      }

      id = ResourceIds.qrViewRelativeLayout;
      RelativeLayout qrViewRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrViewRelativeLayout == null) {
        break missingId;
      }

      id = ResourceIds.qrViewTitle;
      TextView qrViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (qrViewTitle == null) {
        break missingId;
      }

      // This id is looked up like any other. A field named selectableButton does not make the
      // other SelectableButton fields optional or shared.
      id = ResourceIds.selectableButton;
      SelectableButton selectableButton = ViewBindings.findChildViewById(rootView, id);
      if (selectableButton == null) {
        break missingId;
      }

      id = ResourceIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Last lookup keyed by ResourceIds. After it, 62 views have been found and checked.
      id = ResourceIds.tutorialLine;
      View tutorialLine = ViewBindings.findChildViewById(rootView, id);
      if (tutorialLine == null) {
        break missingId;
      }

      // From here the ids come from com.zensato.apps.humandroid.R.id. The lookup, null check and
      // break behave exactly as above, and a failure here is reported through the same
      // resource-name message.
      id = com.zensato.apps.humandroid.R.id.save_action;
      MaterialButton saveAction = ViewBindings.findChildViewById(rootView, id);
      if (saveAction == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.availability_note;
      EditText availabilityNote = ViewBindings.findChildViewById(rootView, id);
      if (availabilityNote == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.note_error;
      TextInputLayout noteError = ViewBindings.findChildViewById(rootView, id);
      if (noteError == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.linear_layout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.linear_layout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.repeat_layout;
      LinearLayout repeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatLayout == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.material_button1;
      MaterialButton materialButton1 = ViewBindings.findChildViewById(rootView, id);
      if (materialButton1 == null) {
        break missingId;
      }

      // A SwitchCompat lookup: the view must be that class or a subclass of it. The three
      // SwitchCompat fields in this group are told apart only by their ids.
      id = com.zensato.apps.humandroid.R.id.repeat_switch;
      SwitchCompat repeatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (repeatSwitch == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.switch_compat1;
      SwitchCompat switchCompat1 = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat1 == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.switch_compat2;
      SwitchCompat switchCompat2 = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat2 == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.rounded_image_view;
      RoundedImageView roundedImageView = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageView == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.relative_layout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.relative_layout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.relative_layout3;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.relative_layout4;
      RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.relative_layout5;
      RelativeLayout relativeLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout5 == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.relative_layout6;
      RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout6 == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.relative_layout7;
      RelativeLayout relativeLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout7 == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.relative_layout8;
      RelativeLayout relativeLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout8 == null) {
        break missingId;
      }

      // Each lookup stands alone, so adding or removing one means editing only its own step here,
      // plus the field, parameter and constructor argument in the matching position.
      id = com.zensato.apps.humandroid.R.id.relative_layout10;
      RelativeLayout relativeLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout10 == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.relative_layout11;
      RelativeLayout relativeLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout11 == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.text_view3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.text_view6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.text_view9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.text_view12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.text_view15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.text_view17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // The seven weekday buttons are checked in order from first to seventh. If several are
      // absent, only the first missing one is reported, because the break skips the rest.
      id = com.zensato.apps.humandroid.R.id.first_week_day;
      SelectableButton firstWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (firstWeekDay == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.second_week_day;
      SelectableButton secondWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (secondWeekDay == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.third_week_day;
      SelectableButton thirdWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (thirdWeekDay == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.forth_week_day;
      SelectableButton forthWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (forthWeekDay == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.fifth_week_day;
      SelectableButton fifthWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (fifthWeekDay == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.sixth_week_day;
      SelectableButton sixthWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (sixthWeekDay == null) {
        break missingId;
      }

      // Final check. Reaching the line after it means all 104 locals are non-null and of their
      // declared types.
      id = com.zensato.apps.humandroid.R.id.seventh_week_day;
      SelectableButton seventhWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (seventhWeekDay == null) {
        break missingId;
      }

      // The cast of rootView needs the root to be a RelativeLayout and throws ClassCastException
      // otherwise. It comes after all lookups, so a hierarchy missing a child and also having a
      // wrong root type reports the missing child. Arguments must stay in the exact order of the
      // constructor parameters.
      return new LayoutBinding((RelativeLayout) rootView, buttonsLinearLayout, clockBirdDots,
          clockButtonSwitch, clockButtonSwitchLayout, clockLeftArrow, clockTimerTextView,
          commentLayout, commentText, container, containerSwipe, contentScroller, currentWeekLabel,
          employeeInfoClose, employeeInfoHeaderLayout, employeeInfoImage,
          employeeInfoRequestTimeOffbutton, employeeInfoRoundedImageView, employeeNameTextView,
          horizontalLine, identityTextView, imageView10, labelTextView, layoutKioskLabel,
          layoutKioskRelativeLayout, messageTextView, missingHoleLeftButton,
          missingHoleRightButton, missingPunchSwitch, nfcView, nfcViewImage, nfcViewInstructions,
          nfcViewLine, pinInputToggleButton, pinInputToggleLayout, pinInputToolbar,
          pinKeypadHighlightPunch, pinKeypadHighlightPunchBorder, pinKeypadInput,
          pinKeypadInputLayout, pinKeypadRawLocation, pinLocationRelativeLayout,
          pinLocationToggleimage, pinLocationToggleswitch, pinLocationTv1, pinLocationWrapper,
          progressTextCircular, progressTextLinear, progressbar, punchClockButton,
          punchClockLogoutButton, punchClockUserGreeting, punchClockViewTimeSheetButton,
          punchClockWorkingIndicator, qrViewBackButton, qrViewInstructions, qrViewName,
          qrViewPunchType, qrViewRelativeLayout, qrViewTitle, selectableButton,
          dividerView, tutorialLine,
          saveAction, availabilityNote, noteError, swipeRefreshLayout, nestedScrollView,
          constraintLayout, linearLayout2, linearLayout3, repeatLayout, materialButton1,
          repeatSwitch, switchCompat1, switchCompat2, roundedImageView, relativeLayout1,
          relativeLayout2, relativeLayout3, relativeLayout4, relativeLayout5, relativeLayout6,
          relativeLayout7, relativeLayout8, relativeLayout10, relativeLayout11, textView3,
          textView6, textView9, textView12, textView15, textView17, view1, view2, view3, view4,
          view5, firstWeekDay, secondWeekDay, thirdWeekDay, forthWeekDay, fifthWeekDay,
          sixthWeekDay, seventhWeekDay);
    }
    // Reached only through a break, so id holds the id of the first view found to be missing.
    // getResourceName returns a package:type/entry string and throws Resources.NotFoundException
    // if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException rather than a resource exception. Callers that
    // catch failures from bind should expect that type, with the resource name appended to the
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the layout and binds it in one call. With attachToParent true, parent must not be
   * null, because it receives the new root through addView.
   */
  @NonNull
  public static LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the new layout root itself rather than
    // parent. When parent is non-null, the inflater still uses it to build layout params for that
    // root.
    View root = inflater.inflate(StringIds.kioskLayout, parent, false);
    // Attaching is done here by hand, after inflation, so the value passed to bind is always the
    // layout root and never the parent group.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is attached before it is bound, so when attachToParent is true, a missing child
    // throws from bind after the root is already in parent.
    return bind(root);
  }
}
