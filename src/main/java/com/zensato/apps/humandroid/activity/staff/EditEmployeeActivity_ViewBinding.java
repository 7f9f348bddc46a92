/*
 * Connects EditEmployeeActivity's employee form to its layout. The constructor looks up each
 * required view by resource id and stores it in a field of the activity. It also attaches click
 * listeners that forward taps on the form's rows, the avatar and the save view to the matching
 * methods of the activity. Views that get a listener are also kept in this object's own fields, so
 * unbind can later detach every listener it set and clear every activity field it filled. The
 * constructor must run on the UI thread after the layout is in place, and unbind can succeed only
 * once.
 */
package com.zensato.apps.humandroid.activity.staff;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class EditEmployeeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set by the constructor and nulled by unbind, which treats an already-null
   * value as a second call.
   */
  private EditEmployeeActivity target;

  /**
   * Each View field below holds a view that received a click listener, kept so unbind can remove
   * it; some are also stored in an activity field, while others, such as the skill and hours rows,
   * are referenced only here.
   */
  private View timeZoneLayoutView;

  private View avatarView;

  private View addPositionHolderView;

  private View primaryLocationHolderView;

  private View addSkillHolderView;

  private View startDateHolderView;

  private View minWeeklyHoursLayoutHolderView;

  private View maxWeeklyHoursLayoutHolderView;

  private View minMonthlyHoursLayoutHolderView;

  private View maxMonthlyHoursLayoutHolderView;

  private View maxDailyHoursLayoutHolderView;

  private View maxDaysInRowLayoutHolderView;

  private View genderLayoutView;

  private View languageLayoutView;

  private View saveEmployeeView;

  private View birthdayLayoutView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window; the content view must already be set or the required lookups below fail.
   */
  @UiThread
  public EditEmployeeActivity_ViewBinding(EditEmployeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Searches every id under the given source view; target is final because the anonymous click
   * listeners below capture it.
   */
  @UiThread
  public EditEmployeeActivity_ViewBinding(final EditEmployeeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the id under source and casts it to the given class;
    // ButterKnife throws an IllegalStateException quoting the field description if the id is
    // absent or the view has another type, so a layout that drops or retypes one of these views
    // fails here at bind time instead of later with a null field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFirstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'mFirstName'", EditText.class);
    target.mLastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'mLastName'", EditText.class);
    target.mMiddleName = Utils.findRequiredViewAsType(source, R.id.middle_name, "field 'mMiddleName'", EditText.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", EditText.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", EditText.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", EditText.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.state_province, "field 'mState'", EditText.class);
    target.mPostalZipCode = Utils.findRequiredViewAsType(source, R.id.postal, "field 'mPostalZipCode'", EditText.class);
    target.mJob = Utils.findRequiredViewAsType(source, R.id.job, "field 'mJob'", EditText.class);
    target.mBirthday = Utils.findRequiredViewAsType(source, R.id.selected_birthday, "field 'mBirthday'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.selected_gender, "field 'mGender'", TextView.class);
    target.mLanguage = Utils.findRequiredViewAsType(source, R.id.selected_language, "field 'mLanguage'", TextView.class);
    target.mTimezone = Utils.findRequiredViewAsType(source, R.id.selected_time_zone, "field 'mTimezone'", TextView.class);
    // For a view that is both a field and a click target, the view is found once and then cast, so
    // the field and the listener share one object; the description names both uses so a lookup
    // failure reports either.
    view = Utils.findRequiredView(source, R.id.time_zone_layout, "field 'mTimezoneHolder' and method 'onTimeZoneClicked'");
    target.mTimezoneHolder = Utils.castView(view, R.id.time_zone_layout, "field 'mTimezoneHolder'", ViewGroup.class);
    timeZoneLayoutView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag among all its instances and
    // re-enables it by posting to the main thread, so a second tap on this or any other bound view
    // handled before that post runs is ignored; the clicked View argument is not used.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeZoneClicked();
      }
    });
    target.mSeeMyEmail = Utils.findRequiredViewAsType(source, R.id.see_my_email_check, "field 'mSeeMyEmail'", SwitchCompat.class);
    target.mSeeMyPhone = Utils.findRequiredViewAsType(source, R.id.see_my_phone_check, "field 'mSeeMyPhone'", SwitchCompat.class);
    // mEmployeeAvatar is only stored; taps are handled on the separate avatar container bound
    // next.
    target.mEmployeeAvatar = Utils.findRequiredViewAsType(source, R.id.employee_avatar, "field 'mEmployeeAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.avatar, "field 'mAvatarHolder' and method 'onAvatarClicked'");
    target.mAvatarHolder = Utils.castView(view, R.id.avatar, "field 'mAvatarHolder'", ViewGroup.class);
    avatarView = view;
    // Forwards taps on the avatar container to onAvatarClicked, debounced like every listener in
    // this binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClicked();
      }
    });
    // From here through the mobile phone rows the views are only stored on the activity; this
    // binding attaches no listener to any of them.
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", EditText.class);
    target.mCustomViewsHolder = Utils.findRequiredViewAsType(source, R.id.custom_fields_holder, "field 'mCustomViewsHolder'", ViewGroup.class);
    target.mAddPositionLayout = Utils.findRequiredViewAsType(source, R.id.managers_position_view, "field 'mAddPositionLayout'", ViewGroup.class);
    target.mLocationsView = Utils.findRequiredViewAsType(source, R.id.managers_location_view, "field 'mLocationsView'", ViewGroup.class);
    target.mMaxDaysAndRest = Utils.findRequiredViewAsType(source, R.id.manager_max_days_and_test, "field 'mMaxDaysAndRest'", ViewGroup.class);
    target.mEmployeeSettings = Utils.findRequiredViewAsType(source, R.id.employee_settings, "field 'mEmployeeSettings'", ViewGroup.class);
    target.mStartDate = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'mStartDate'", TextView.class);
    target.mPosition = Utils.findRequiredViewAsType(source, R.id.add_position, "field 'mPosition'", TextView.class);
    target.mSkills = Utils.findRequiredViewAsType(source, R.id.skills, "field 'mSkills'", TextView.class);
    target.mEmployeeId = Utils.findRequiredViewAsType(source, R.id.employee_id, "field 'mEmployeeId'", EditText.class);
    // These four must be AppCompatSpinner instances in the inflated layout, or castView throws
    // during binding.
    target.mEmployeeType = Utils.findRequiredViewAsType(source, R.id.employee_type, "field 'mEmployeeType'", AppCompatSpinner.class);
    target.mPayType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'mPayType'", AppCompatSpinner.class);
    target.mMinimumTimeBetweenShifts = Utils.findRequiredViewAsType(source, R.id.minimum_time_between_shifts, "field 'mMinimumTimeBetweenShifts'", AppCompatSpinner.class);
    target.mAutoApproveShifts = Utils.findRequiredViewAsType(source, R.id.auto_approve_shifts, "field 'mAutoApproveShifts'", AppCompatSpinner.class);
    target.mWage = Utils.findRequiredViewAsType(source, R.id.wage, "field 'mWage'", EditText.class);
    // These hour and day values are bound as TextViews, not EditTexts; the separate
    // *_layout_holder rows bound further down are the click targets for them.
    target.mMinWeeklyHours = Utils.findRequiredViewAsType(source, R.id.min_weekly, "field 'mMinWeeklyHours'", TextView.class);
    target.mMaxWeeklyHours = Utils.findRequiredViewAsType(source, R.id.max_weekly_hours, "field 'mMaxWeeklyHours'", TextView.class);
    target.mMinMontlyHours = Utils.findRequiredViewAsType(source, R.id.min_monthly_hours, "field 'mMinMontlyHours'", TextView.class);
    target.mMaxMontlyHours = Utils.findRequiredViewAsType(source, R.id.max_monthly_hours, "field 'mMaxMontlyHours'", TextView.class);
    target.mMaxDailyHours = Utils.findRequiredViewAsType(source, R.id.max_daily, "field 'mMaxDailyHours'", TextView.class);
    target.mMaxDaysInRow = Utils.findRequiredViewAsType(source, R.id.max_days_in_row, "field 'mMaxDaysInRow'", TextView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.primary_location, "field 'mLocation'", TextView.class);
    target.mHomePhoneOne = Utils.findRequiredViewAsType(source, R.id.home_phone_one, "field 'mHomePhoneOne'", TextView.class);
    target.mHomePhoneTwo = Utils.findRequiredViewAsType(source, R.id.home_phone_two, "field 'mHomePhoneTwo'", TextView.class);
    target.mHomePhoneThree = Utils.findRequiredViewAsType(source, R.id.home_phone_three, "field 'mHomePhoneThree'", TextView.class);
    target.mMobilePhoneOne = Utils.findRequiredViewAsType(source, R.id.mobile_phone_one, "field 'mMobilePhoneOne'", TextView.class);
    target.mMobilePhoneTwo = Utils.findRequiredViewAsType(source, R.id.mobile_phone_two, "field 'mMobilePhoneTwo'", TextView.class);
    target.mMobilePhoneThree = Utils.findRequiredViewAsType(source, R.id.mobile_phone_three, "field 'mMobilePhoneThree'", TextView.class);
    // Same find, cast, keep, listen sequence as the time zone row; mPositionHolder is a different
    // view from mAddPositionLayout and mPosition bound above.
    view = Utils.findRequiredView(source, R.id.add_position_holder, "field 'mPositionHolder' and method 'onAddPositionHolderClicked'");
    target.mPositionHolder = Utils.castView(view, R.id.add_position_holder, "field 'mPositionHolder'", ViewGroup.class);
    addPositionHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPositionHolderClicked();
      }
    });
    target.mWageLayout = Utils.findRequiredViewAsType(source, R.id.wage_layout, "field 'mWageLayout'", ViewGroup.class);
    target.mEmployeeIdLayout = Utils.findRequiredViewAsType(source, R.id.employee_id_layout, "field 'mEmployeeIdLayout'", ViewGroup.class);
    // The method name openLocationActivity is written into this binding, so renaming it or any
    // other bound field or method on the activity requires the same change here.
    view = Utils.findRequiredView(source, R.id.primary_location_holder, "field 'mPrimaryLocationHolder' and method 'openLocationActivity'");
    target.mPrimaryLocationHolder = Utils.castView(view, R.id.primary_location_holder, "field 'mPrimaryLocationHolder'", ViewGroup.class);
    primaryLocationHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLocationActivity();
      }
    });
    // From here on each view is bound for its click only, with no activity field, so the
    // description names just the method and this object's field is the only reference kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.add_skill_holder, "method 'onSkillsClicked'");
    addSkillHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkillsClicked();
      }
    });
    // Taps on the start date row call onDateHolderClicked; the date text itself is mStartDate,
    // bound earlier without a listener.
    view = Utils.findRequiredView(source, R.id.start_date_holder, "method 'onDateHolderClicked'");
    startDateHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateHolderClicked();
      }
    });
    // The next six rows, for weekly, monthly and daily hour limits and days in a row, each map to
    // their own activity method and repeat the same find, keep and listen steps.
    view = Utils.findRequiredView(source, R.id.min_weekly_hours_layout_holder, "method 'onMinWeekHoursClicked'");
    minWeeklyHoursLayoutHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinWeekHoursClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.max_weekly_hours_layout_holder, "method 'onMaxWeekHoursClicked'");
    maxWeeklyHoursLayoutHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaxWeekHoursClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.min_monthly_hours_layout_holder, "method 'onMinMonthHoursClicked'");
    minMonthlyHoursLayoutHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinMonthHoursClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.max_monthly_hours_layout_holder, "method 'onMaxMonthHoursClicked'");
    maxMonthlyHoursLayoutHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaxMonthHoursClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.max_daily_hours_layout_holder, "method 'onMaxDailyHoursClicked'");
    maxDailyHoursLayoutHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaxDailyHoursClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.max_days_in_row_layout_holder, "method 'onMaxDaysInRowClicked'");
    maxDaysInRowLayoutHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaxDaysInRowClicked();
      }
    });
    // The gender and language rows forward to methods that take no arguments, so the tapped view
    // is not passed on.
    view = Utils.findRequiredView(source, R.id.gender_layout, "method 'onGenderClicked'");
    genderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.language_layout, "method 'onLanguageSelected'");
    languageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLanguageSelected();
      }
    });
    // The save view is wired like the rows; because of the shared debouncing, a second tap handled
    // before the pending re-enable runs does not call onSaveEmployeeClicked again.
    view = Utils.findRequiredView(source, R.id.save_employee, "method 'onSaveEmployeeClicked'");
    saveEmployeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveEmployeeClicked();
      }
    });
    // showBirthdayDialog is the last listener attached; the chosen birthday is shown in mBirthday,
    // bound earlier.
    view = Utils.findRequiredView(source, R.id.birthday_layout, "method 'showBirthdayDialog'");
    birthdayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBirthdayDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field, so the rest of the method can still
    // use it while any later call sees null.
    EditEmployeeActivity target = this.target;
    // A second unbind throws rather than returning quietly, which surfaces a doubled unbind in the
    // caller's lifecycle code.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the activity fields assigned in the constructor; click-only views were never
    // stored on the activity.
    target.mToolbar = null;
    target.mFirstName = null;
    target.mLastName = null;
    target.mMiddleName = null;
    target.mEmail = null;
    target.mAddress = null;
    target.mCity = null;
    target.mState = null;
    target.mPostalZipCode = null;
    target.mJob = null;
    target.mBirthday = null;
    target.mGender = null;
    target.mLanguage = null;
    target.mTimezone = null;
    target.mTimezoneHolder = null;
    target.mSeeMyEmail = null;
    target.mSeeMyPhone = null;
    target.mEmployeeAvatar = null;
    target.mAvatarHolder = null;
    target.mUsername = null;
    target.mCustomViewsHolder = null;
    target.mAddPositionLayout = null;
    target.mLocationsView = null;
    target.mMaxDaysAndRest = null;
    target.mEmployeeSettings = null;
    target.mStartDate = null;
    target.mPosition = null;
    target.mSkills = null;
    target.mEmployeeId = null;
    target.mEmployeeType = null;
    target.mPayType = null;
    target.mMinimumTimeBetweenShifts = null;
    target.mAutoApproveShifts = null;
    target.mWage = null;
    target.mMinWeeklyHours = null;
    target.mMaxWeeklyHours = null;
    target.mMinMontlyHours = null;
    target.mMaxMontlyHours = null;
    target.mMaxDailyHours = null;
    target.mMaxDaysInRow = null;
    target.mLocation = null;
    target.mHomePhoneOne = null;
    target.mHomePhoneTwo = null;
    target.mHomePhoneThree = null;
    target.mMobilePhoneOne = null;
    target.mMobilePhoneTwo = null;
    target.mMobilePhoneThree = null;
    target.mPositionHolder = null;
    target.mWageLayout = null;
    target.mEmployeeIdLayout = null;
    target.mPrimaryLocationHolder = null;

    // Removing each listener drops the anonymous class that captured target, then the field is
    // nulled; none of these fields can be null here, since the constructor either assigned them
    // all or threw before the object existed.
    timeZoneLayoutView.setOnClickListener(null);
    timeZoneLayoutView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    addPositionHolderView.setOnClickListener(null);
    addPositionHolderView = null;
    primaryLocationHolderView.setOnClickListener(null);
    primaryLocationHolderView = null;
    addSkillHolderView.setOnClickListener(null);
    addSkillHolderView = null;
    startDateHolderView.setOnClickListener(null);
    startDateHolderView = null;
    minWeeklyHoursLayoutHolderView.setOnClickListener(null);
    minWeeklyHoursLayoutHolderView = null;
    maxWeeklyHoursLayoutHolderView.setOnClickListener(null);
    maxWeeklyHoursLayoutHolderView = null;
    minMonthlyHoursLayoutHolderView.setOnClickListener(null);
    minMonthlyHoursLayoutHolderView = null;
    maxMonthlyHoursLayoutHolderView.setOnClickListener(null);
    maxMonthlyHoursLayoutHolderView = null;
    maxDailyHoursLayoutHolderView.setOnClickListener(null);
    maxDailyHoursLayoutHolderView = null;
    maxDaysInRowLayoutHolderView.setOnClickListener(null);
    maxDaysInRowLayoutHolderView = null;
    genderLayoutView.setOnClickListener(null);
    genderLayoutView = null;
    languageLayoutView.setOnClickListener(null);
    languageLayoutView = null;
    saveEmployeeView.setOnClickListener(null);
    saveEmployeeView = null;
    birthdayLayoutView.setOnClickListener(null);
    birthdayLayoutView = null;
  }
}
