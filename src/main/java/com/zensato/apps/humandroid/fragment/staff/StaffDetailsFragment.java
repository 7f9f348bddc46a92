/*
 * Shows one staff member's profile (photo, name, positions, contact rows, birthday, address, wage,
 * notes count and extra fields) and offers actions to email, message or dial them. Each onResume
 * asks StaffPresenter to load the employee and redraws at once from the StaffItem passed in the
 * arguments. It redraws again when the load answers, after which notes and extra views are
 * fetched. updateStaffDetails decides visibility from the logged in employee read from PrefHelper,
 * the business preferences and per-field show settings. It records which actions are disabled in
 * three flags that the click handlers check. Views are bound with ButterKnife in onCreateView and
 * unbound in onDestroyView.
 */
package com.zensato.apps.humandroid.fragment.staff;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.model.EmployeeNote;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.conversations.NewConversationActivity;
import com.zensato.apps.humandroid.activity.staff.EmployeeNotesActivity;
import com.zensato.apps.humandroid.adapter.items.StaffItem;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.StaffPresenter;
import com.zensato.apps.humandroid.ui.ColorPalette;
import com.zensato.apps.humandroid.ui.DateViewUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StaffDetailsFragment extends BaseFragment
{
    public final static String TAG = StaffDetailsFragment.class.getCanonicalName();

    /**
     * Bundle key shared by newInstance, which stores the StaffItem, and onCreateView, which reads
     * it back.
     */
    private static final String EXTRA_STAFF_ITEM = "extra:staff_item";

    @BindView(R.id.staff_image)        ImageView mImageView;
    @BindView(R.id.staff_name)         TextView mStaffName;
    @BindView(R.id.staff_positions)    TextView mPositions;

    @BindView(R.id.email_holder)       View mEmailHolder;
    @BindView(R.id.email_image)        ImageView mEmailImage;
    @BindView(R.id.staff_email)        TextView mEmail;

    @BindView(R.id.messaging_image)    ImageView mMessagingImage;

    @BindView(R.id.username_holder)    View mUsernameHolder;
    @BindView(R.id.staff_username)     TextView mUsername;

    @BindView(R.id.phone_holder)       View mPhoneHolder;
    @BindView(R.id.phone_layout)       ViewGroup mPhoneLayout;
    @BindView(R.id.phone_image)        ImageView mPhoneImage;
    @BindView(R.id.home_phone_holder)  View mHomePhoneHolder;
    @BindView(R.id.home_phone)         TextView mHomePhone;
    @BindView(R.id.cell_phone_holder)  View mCellPhoneHolder;
    @BindView(R.id.cell_phone)         TextView mCellPhone;

    @BindView(R.id.birthday_holder)    View mBirthdayHolder;
    @BindView(R.id.staff_birthday)     TextView mBirthday;

    @BindView(R.id.address_holder)     View mAddressHolder;
    @BindView(R.id.staff_address)      TextView mAddress;

    @BindView(R.id.wage_holder)        View mWageHolder;
    @BindView(R.id.employee_wage)      TextView mWage;

    @BindView(R.id.show_more_holder)   View mShowMoreHolder;

    @BindView(R.id.custom_fields_view) ViewGroup mCustomViews;
    @BindView(R.id.scroll_staff)       ScrollView mScrollView;

    @BindView(R.id.notes_holder)       ViewGroup mNotesHolder;
    @BindView(R.id.notes_count)        TextView mNotesCount;

    /**
     * Set by field injection through injectFragment; left package-private so the generated members
     * injector can assign it.
     */
    @Inject
    StaffPresenter mStaffPresenter;

    private StaffItem mStaffItem;
    /**
     * Set by updateStaffDetails and read by the click handlers, so an action that looks disabled
     * also does nothing when tapped.
     */
    private boolean mInboxDisabled;
    private boolean mEmailDisabled;
    private boolean mPhoneDisabled;
    /**
     * Original backgrounds captured in onCreateView so each updateStaffDetails pass can restore
     * them before it decides again whether to apply the disabled circle.
     */
    private Drawable mEmailBackground;
    private Drawable mMessagingBackground;
    private Drawable mPhoneBackground;
    /**
     * Stays null until the notes load succeeds; onNoteClicked uses null to ignore taps before then
     * or after a refusal or error.
     */
    private List<EmployeeNote> mNotes;

    private Unbinder mUnbinder;

    @Override
    protected void injectFragment()
    {
        HumanityApplication.get(activity).getAppComponent().inject(this);
    }

    /**
     * Create instances through this method so the StaffItem survives fragment recreation inside
     * the arguments Bundle.
     */
    public static StaffDetailsFragment newInstance(StaffItem staffItem)
    {
        StaffDetailsFragment fragment = new StaffDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_STAFF_ITEM, staffItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getActivity().getWindow()
                    .setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.schedule_color));
        }

        View view = inflater.inflate(R.layout.fragment_staff_details, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // These reads must follow ButterKnife.bind, because the image fields are null until
        // binding.
        mEmailBackground = mEmailImage.getBackground();
        mMessagingBackground = mMessagingImage.getBackground();
        mPhoneBackground = mPhoneImage.getBackground();
        // mStaffItem is assigned here and not in newInstance, so every recreated view takes the
        // item from the saved arguments.
        mStaffItem = getArguments().getParcelable(EXTRA_STAFF_ITEM);

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, so returning from another screen reloads the employee and rebuilds
        // every row.
        showDetails();
    }

    @SuppressWarnings("ConstantConditions")
    private void showDetails()
    {
        // updateStaffDetails runs right after this request with whatever EmployeeItem mStaffItem
        // holds at that moment. This listener stores the loaded item and redraws the rows with it.
        mStaffPresenter.loadEmployee(mStaffItem, new StaffPresenter.EmployeeItemListener()
        {
            @Override
            public void onLoadedEmployeeItem(EmployeeItem employeeItem)
            {
                // Each callback may arrive after the view is gone, so every one first checks
                // failActivity against a bound view and returns early when it reports true.
                if(failActivity(mImageView)) return;

                // Stores the loaded item in the shared StaffItem so updateStaffDetails and the
                // click handlers, which all read mStaffItem, see the new data.
                mStaffItem.setEmployeeItem(employeeItem);
                updateStaffDetails();
                mStaffPresenter.loadEmployeeNotes(employeeItem.getEmployee(), new StaffPresenter.NotesLoaderListener()
                {
                    @Override
                    public void onLoaded(List<EmployeeNote> employeeNotes)
                    {
                        if(failActivity(mImageView)) return;

                        mNotes = employeeNotes;
                        // The badge shows only the count, for example 3 for a three-element list;
                        // the list is kept only so onNoteClicked knows loading succeeded.
                        mNotesCount.setText(String.valueOf(mNotes.size()));
                        mNotesHolder.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNotAllowed()
                    {
                        if(failActivity(mImageView)) return;

                        mNotesHolder.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String message)
                    {
                        if(failActivity(mImageView)) return;

                        mNotesHolder.setVisibility(View.GONE);
                        Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
                    }
                });

                List<View> additionalViews = mStaffPresenter.generateAdditionalViews(getActivity(), employeeItem.getEmployee());

                // With no custom fields, both the Show more row and the container are hidden, and
                // nothing is posted.
                if(additionalViews.size() == 0)
                {
                    mShowMoreHolder.setVisibility(View.GONE);
                    mCustomViews.setVisibility(View.GONE);
                    return;
                }

                // Clears children from an earlier resume, which would otherwise stack duplicate
                // fields on every reload.
                mCustomViews.removeAllViews();

                for(int i = 0; i < additionalViews.size(); i++)
                {
                    mCustomViews.addView(additionalViews.get(i));
                }

                // The scroll is posted so it runs after layout, when getTop holds the container's
                // real position. It scrolls only if the container is visible by the time the
                // runnable runs.
                mCustomViews.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if(failActivity(mImageView) || mCustomViews.getVisibility() != View.VISIBLE) return;

                        mScrollView.scrollTo(0, mCustomViews.getTop());
                    }
                });

                // The fields start collapsed: the Show more row is visible and the container stays
                // GONE until onShowMore swaps them.
                mShowMoreHolder.setVisibility(View.VISIBLE);
                mCustomViews.setVisibility(View.GONE);
            }

            @Override
            public void onError()
            {
                if(failActivity(mImageView)) return;

                // A failed load hides both the extra-field toggle and the container; the rows
                // drawn by the earlier updateStaffDetails call stay as they were.
                mShowMoreHolder.setVisibility(View.GONE);
                mCustomViews.setVisibility(View.GONE);
            }
        });

        updateStaffDetails();
    }

    @SuppressWarnings("ConstantConditions")
    private void updateStaffDetails()
    {
        // Without a logged in employee, no permission can be judged, so the method leaves the
        // views untouched.
        Employee currentEmployee = PrefHelper.getCurrentEmployee();
        if(currentEmployee == null)
        {
            return;
        }

        EmployeeItem employeeItem = mStaffItem.getEmployeeItem();
        // A missing item or employee is replaced with a placeholder item that is also stored back,
        // so later handlers that call getEmployee on mStaffItem get an object.
        if((employeeItem == null) || (employeeItem.getEmployee() == null))
        {
            employeeItem = EmployeeItem.getNoInfoItem(getActivity());
            mStaffItem.setEmployeeItem(employeeItem);
        }

        UiHelper.loadImageWithPlaceholder(
                getActivity(),
                employeeItem.getImageUrl(),
                employeeItem.getEmployee().getEmployeeFirstLastName(),
                mImageView,
                ColorPalette.getColorForId(getActivity(), employeeItem.getFirstPositionColor()));

        Employee employee = employeeItem.getEmployee();

        // Username and address are shown when the viewer is the same employee or
        // checkModifyOrSupervise passes for them; the wage below uses only the second test.
        boolean loggedInAdmin = employee.equals(currentEmployee) || Employee.checkModifyOrSupervise(currentEmployee);

        mStaffName.setText(employee.getDisplayFirstLast());

        showOrHideView(mPositions, mPositions, mStaffItem.getPositions());

        // The flags and backgrounds are reset first because this method runs several times per
        // screen, and an earlier pass may have disabled something that is now allowed.
        mEmailDisabled = false;
        mInboxDisabled = false;
        mPhoneDisabled = false;
        mEmailImage.setBackground(mEmailBackground);
        mMessagingImage.setBackground(mMessagingBackground);
        mPhoneImage.setBackground(mPhoneBackground);

        // The gray circle is used for self, for a missing email or for a missing permission. Only
        // the permission case sets mEmailDisabled and hides the row, so a viewer looking at their
        // own address still sees it listed with a gray icon.
        if (employee.equals(currentEmployee) || TextUtils.isEmpty(employee.getEmail()) || !checkPermission(currentEmployee,
                employee.getShowEmail()))
        {
            mEmailImage.setBackground(ContextCompat.getDrawable(getActivity(),
                    R.drawable.staff_details_circle_disabled));
            if (!checkPermission(currentEmployee, employee.getShowEmail()))
            {
                mEmailDisabled = true;
            }
        }

        AdminBusinessResponse businessPrefs = PrefHelper.getBusinessPrefs();

        // Messaging is disabled for self, or when business prefs exist and either the inbox is off
        // or private messages are off while the viewer is in group 5. If the prefs are null,
        // messaging stays enabled for other employees.
        if (employee.equals(currentEmployee) || (businessPrefs != null &&
                (!businessPrefs.getInboxEnabled() ||
                        (!businessPrefs.getEmployeesSendPrivateMessages() && currentEmployee.getGroupId() == 5))))
        {
            mInboxDisabled = true;
            mMessagingImage.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.staff_details_circle_disabled));
        }

        if (!mEmailDisabled)
        {
            showOrHideView(mEmailHolder, mEmail, employee.getEmail());
        }
        else
        {
            mEmailHolder.setVisibility(View.GONE);
        }

        if (loggedInAdmin)
        {
            mUsernameHolder.setVisibility(View.VISIBLE);
            mUsername.setText(employee.getUsername());
        }
        else
        {
            mUsernameHolder.setVisibility(View.GONE);
        }

        // Having either number is enough to show the phone block; each row inside it is then shown
        // or hidden on its own by showOrHideView.
        boolean hasPhone = !TextUtils.isEmpty(employee.getCellPhone()) ||
                !TextUtils.isEmpty(employee.getHomePhone());

        boolean canViewPhone = employee.equals(currentEmployee) || checkPermission(currentEmployee, employee.getShowPhone());

        if(hasPhone && canViewPhone)
        {
            mPhoneHolder.setVisibility(View.VISIBLE);

            showOrHideView(mHomePhoneHolder, mHomePhone, employee.getHomePhone());
            showOrHideView(mCellPhoneHolder, mCellPhone, employee.getCellPhone());

            // The rows stay visible on devices without telephony, but they are made unclickable
            // there so taps do not try to dial.
            if (hasCallAbility())
            {
                mPhoneLayout.setEnabled(true);
                mPhoneLayout.setEnabled(true);
                mPhoneHolder.setEnabled(true);
                mPhoneHolder.setClickable(true);

                mHomePhoneHolder.setClickable(true);
                mHomePhoneHolder.setEnabled(true);

                mCellPhoneHolder.setClickable(true);
                mCellPhoneHolder.setEnabled(true);
            }
            else
            {
                mPhoneLayout.setEnabled(false);
                mPhoneLayout.setEnabled(false);
                mPhoneHolder.setEnabled(false);
                mPhoneHolder.setClickable(false);

                mHomePhoneHolder.setClickable(false);
                mHomePhoneHolder.setEnabled(false);

                mCellPhoneHolder.setClickable(false);
                mCellPhoneHolder.setEnabled(false);
            }

        }
        else
        {
            mPhoneHolder.setVisibility(View.GONE);
        }

        // mPhoneDisabled is the exact inverse of the visibility test above plus the self case, so
        // onPhoneAction can assume at least one number exists whenever the flag is false.
        if(employee.equals(currentEmployee) || !hasPhone || !canViewPhone)
        {
            mPhoneImage.setBackground(ContextCompat.getDrawable(getActivity(),
                    R.drawable.staff_details_circle_disabled));
            mPhoneDisabled = true;
        }

        showOrHideView(mBirthdayHolder, mBirthday, employee.getBirthdayString());

        if (loggedInAdmin)
        {
            showOrHideView(mAddressHolder, mAddress, employee.getFullAddress());
        }
        else
        {
            mAddressHolder.setVisibility(View.GONE);
        }

        // The wage row needs both checkModifyOrSupervise and a non-empty wage. For example, "
        // 12.50 " is trimmed to "12.50" and the currency suffix from DateViewUtils is appended.
        if(Employee.checkModifyOrSupervise(currentEmployee))
        {
            mWageHolder.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(employee.getWage()))
            {
                mWage.setText(String.format("%s%s", employee.getWage().trim(), DateViewUtils.getCurrencySuffix(getActivity())));
            }
            else
            {
                mWageHolder.setVisibility(View.GONE);
            }
        }
        else
        {
            mWageHolder.setVisibility(View.GONE);
        }
    }

    /**
     * The holder is hidden for null or whitespace-only values; otherwise the text is set without
     * trimming, so surrounding spaces are still displayed.
     */
    private void showOrHideView(View holder, TextView textView, String value)
    {
        if(value == null || TextUtils.isEmpty(value.trim()))
        {
            holder.setVisibility(View.GONE);
        }
        else
        {
            holder.setVisibility(View.VISIBLE);
            textView.setText(value);
        }
    }

    /**
     * Tapping the email row behaves exactly like tapping the email action icon.
     */
    @OnClick(R.id.email_holder)
    void onEmailPressed()
    {
        onEmailAction();
    }

    @OnClick(R.id.phone_holder)
    void onPhoneAction()
    {
        if(mPhoneDisabled)
        {
            return;
        }

        Employee employee = mStaffItem.getEmployeeItem().getEmployee();
        Employee currentEmployee = PrefHelper.getCurrentEmployee();

        // Employees are compared by id here rather than with equals as in updateStaffDetails, so
        // dialing oneself is blocked even if the two objects differ.
        if(employee.getId() == currentEmployee.getId())
        {
            return;
        }

        final String home = employee.getHomePhone();

        final String cell = employee.getCellPhone();

        // With two numbers the user picks one in a dialog; with one number it is dialed directly.
        if(!TextUtils.isEmpty(home) && !TextUtils.isEmpty(cell))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.AppCompatAlertDialogStyle));
            View view = getActivity().getLayoutInflater().inflate(R.layout.call_number_select, null);
            builder.setTitle(getString(R.string.choose_number_to_call))
                    .setView(view)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    });

            AlertDialog alertDialog = builder.create();
            // The dialog's child views are looked up only after show(), because before that the
            // custom layout has not been added to the dialog's view hierarchy.
            alertDialog.show();

            TextView cellView = (TextView) alertDialog.findViewById(R.id.cell_number);
            if (cellView != null)
            {
                cellView.setText(cell);
                View cellHolder = alertDialog.findViewById(R.id.dialog_cell_holder);
                if(cellHolder != null)
                {
                    cellHolder.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            openDialer(cell);
                        }
                    });
                }
            }

            TextView homeView = (TextView) alertDialog.findViewById(R.id.home_number);
            if (homeView != null)
            {
                homeView.setText(home);
                View homeHolder = alertDialog.findViewById(R.id.dialog_home_holder);
                if(homeHolder != null)
                {
                    homeHolder.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            openDialer(home);
                        }
                    });
                }
            }
        }
        else if(!TextUtils.isEmpty(home))
        {
            openDialer(home);
        }
        else
        {
            openDialer(cell);
        }
    }

    @OnClick(R.id.messaging_action)
    void onMessagingAction()
    {
        if(mInboxDisabled)
        {
            return;
        }

        // Opens a new conversation addressed to the displayed employee.
        startActivity(NewConversationActivity.createIntent(getActivity(), mStaffItem.getEmployeeItem().getEmployee()));
    }

    @OnClick(R.id.email_action)
    void onEmailAction()
    {
        Employee employee = mStaffItem.getEmployeeItem().getEmployee();
        Employee currentEmployee = PrefHelper.getCurrentEmployee();

        // The empty-email and same-id checks cover the self case and a missing address, which
        // disable the icon without setting mEmailDisabled.
        if(mEmailDisabled ||
                TextUtils.isEmpty(employee.getEmail()) ||
                employee.getId() == currentEmployee.getId())
        {
            return;
        }

        openEmailCompose();
    }

    private void openEmailCompose()
    {
        String email = mStaffItem.getEmployeeItem().getEmployee().getEmail();

        // SENDTO with a mailto URI is matched by mail apps, and the chooser lets the user pick
        // one.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setType("text/plain");
        emailIntent.setData(Uri.parse("mailto:" + email));
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent chooser = Intent.createChooser(emailIntent, getResources().getString(R.string.send_with));

        // The bare intent is resolved instead of the chooser, so the snackbar appears when no mail
        // app is installed.
        if(emailIntent.resolveActivity(getActivity().getPackageManager()) != null)
        {
            startActivity(chooser);
        }
        else
        {
            Snackbar.make(getView(), getString(R.string.no_application_that_can_send), Snackbar.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.home_phone_holder)
    void onHomeClicked()
    {
        Employee employee = mStaffItem.getEmployeeItem().getEmployee();
        Employee currentEmployee = PrefHelper.getCurrentEmployee();

        if(employee.getId() == currentEmployee.getId())
        {
            return;
        }

        // Dials the text shown in the row, which is the number set by the last updateStaffDetails
        // pass.
        openDialer(mHomePhone.getText().toString());
    }

    @OnClick(R.id.cell_phone_holder)
    void onCellClicked()
    {
        Employee employee = mStaffItem.getEmployeeItem().getEmployee();
        Employee currentEmployee = PrefHelper.getCurrentEmployee();

        if(employee.getId() == currentEmployee.getId())
        {
            return;
        }

        openDialer(mCellPhone.getText().toString());
    }

    @OnClick(R.id.show_more_holder)
    void onShowMore()
    {
        // Swaps the collapsed toggle for the custom fields; there is no way back to the collapsed
        // state until the next reload.
        mShowMoreHolder.setVisibility(View.GONE);
        mCustomViews.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.notes_holder)
    void onNoteClicked()
    {
        if(mNotes == null)
        {
            return;
        }

        // The notes screen loads the employee's notes itself.
        startActivity(EmployeeNotesActivity.newIntent(
                getActivity(),
                mStaffItem.getEmployeeItem(),
                false));
    }

    private void openDialer(String phoneNumber)
    {
        // Removes every character that is not a digit, so "(555) 123-4567" becomes
        // "tel:5551234567"; a leading plus sign is removed as well.
        Uri phoneNumberUrl = Uri.parse("tel:" + phoneNumber.replaceAll("[^0-9]", ""));
        Intent callNumberIntent = new Intent(Intent.ACTION_DIAL, phoneNumberUrl);
        Intent chooser = Intent.createChooser(callNumberIntent, null);

        // If no app can handle ACTION_DIAL, the tap does nothing and no message is shown.
        if(chooser.resolveActivity(getActivity().getPackageManager()) != null)
        {
            startActivity(chooser);
        }
    }

    /**
     * Checks whether a field may be shown to the given employee. Employees in
     * group 5 see it only when the setting allows it, everyone else always does.
     *
     * @param currentEmployee the logged in employee.
     * @param showSetting whether the field is set to be shown.
     * @return <code>true</code> to show and <code>false</code> to not show.
     */
    private boolean checkPermission(Employee currentEmployee, boolean showSetting)
    {
        return (currentEmployee.getGroupId() == 5) ? showSetting : true;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // After unbinding, the view fields are no longer usable, which is why the async callbacks
        // above check failActivity before they touch views.
        mUnbinder.unbind();
    }

    /**
     * Replaces the shown item and redraws from its current data without asking the presenter to
     * load again or refresh notes.
     */
    public void updateStaffItem(StaffItem employee)
    {
        mStaffItem = employee;
        updateStaffDetails();
    }

    private boolean hasCallAbility()
    {
        // Checks the device for the telephony feature; updateStaffDetails uses the answer to
        // decide whether the phone rows are clickable.
        return getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }
}
