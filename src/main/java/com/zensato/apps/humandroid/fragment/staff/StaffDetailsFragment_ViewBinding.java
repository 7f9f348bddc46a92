/*
 * Connects the staff details fragment to its inflated layout. The constructor looks up each
 * required view by resource id in the source view, stores it in the matching field of the target
 * fragment, and for tappable views attaches a debounced click listener that calls a method on the
 * target. Each view that gets a listener is also kept in a private field here, because two of them
 * have no field on the target. unbind() nulls the fragment's fields, removes every listener, and
 * may run only once per binding.
 */
package com.zensato.apps.humandroid.fragment.staff;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class StaffDetailsFragment_ViewBinding implements Unbinder
{
    /**
     * Holds the bound fragment until unbind(); null afterwards, which is how a second unbind()
     * call is detected.
     */
    private StaffDetailsFragment target;

    /**
     * Clickable views kept only so unbind() can remove their listeners; the target's own field may
     * hold a cast copy or may not exist at all.
     */
    private View emailHolderView;

    private View phoneLayoutView;

    private View homePhoneHolderView;

    private View cellPhoneHolderView;

    private View showMoreHolderView;

    private View notesHolderView;

    private View messagingLayoutView;

    private View emailLayoutView;

    /**
     * Must run on the UI thread after the layout is inflated; Butter Knife's findRequiredView
     * throws if an id is missing from source, and the quoted description names the field or method
     * in that error.
     */
    @UiThread public StaffDetailsFragment_ViewBinding(final StaffDetailsFragment target, View source)
    {
        this.target = target;

        View view;
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.staff_image, "field 'mImageView'", ImageView.class);
        target.mStaffName = Utils.findRequiredViewAsType(source, R.id.staff_name, "field 'mStaffName'", TextView.class);
        target.mPositions = Utils.findRequiredViewAsType(source, R.id.staff_positions, "field 'mPositions'", TextView.class);
        // The same view is both the fragment's mEmailHolder field and the tap target for
        // onEmailPressed.
        view = Utils.findRequiredView(source, R.id.email_holder, "field 'mEmailHolder' and method 'onEmailPressed'");
        target.mEmailHolder = view;
        emailHolderView = view;
        // Butter Knife's debouncing listener drops a click that arrives before the previous one
        // has finished and been re-enabled on the main thread, so a quick double tap calls the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View p0) { target.onEmailPressed(); }
        });
        target.mEmail = Utils.findRequiredViewAsType(source, R.id.staff_email, "field 'mEmail'", TextView.class);
        target.mUsernameHolder = Utils.findRequiredView(source, R.id.username_holder, "field 'mUsernameHolder'");
        target.mUsername = Utils.findRequiredViewAsType(source, R.id.staff_username, "field 'mUsername'", TextView.class);
        target.mPhoneHolder = Utils.findRequiredView(source, R.id.phone_holder, "field 'mPhoneHolder'");
        view = Utils.findRequiredView(source, R.id.phone_layout, "field 'mPhoneLayout' and method 'onPhoneAction'");
        // castView checks that the found view really is a ViewGroup before storing it; the uncast
        // view is what gets the listener and is kept for unbinding.
        target.mPhoneLayout = Utils.castView(view, R.id.phone_layout, "field 'mPhoneLayout'", ViewGroup.class);
        phoneLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View p0) { target.onPhoneAction(); }
        });
        view = Utils.findRequiredView(source, R.id.home_phone_holder, "field 'mHomePhoneHolder' and method 'onHomeClicked'");
        target.mHomePhoneHolder = view;
        homePhoneHolderView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View p0) { target.onHomeClicked(); }
        });
        target.mHomePhone = Utils.findRequiredViewAsType(source, R.id.home_phone, "field 'mHomePhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cell_phone_holder, "field 'mCellPhoneHolder' and method 'onCellClicked'");
        target.mCellPhoneHolder = view;
        cellPhoneHolderView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View p0) { target.onCellClicked(); }
        });
        target.mCellPhone = Utils.findRequiredViewAsType(source, R.id.cell_phone, "field 'mCellPhone'", TextView.class);
        target.mBirthdayHolder = Utils.findRequiredView(source, R.id.birthday_holder, "field 'mBirthdayHolder'");
        target.mBirthday = Utils.findRequiredViewAsType(source, R.id.staff_birthday, "field 'mBirthday'", TextView.class);
        target.mAddressHolder = Utils.findRequiredView(source, R.id.address_holder, "field 'mAddressHolder'");
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.staff_address, "field 'mAddress'", TextView.class);
        target.mPhoneImage = Utils.findRequiredViewAsType(source, R.id.phone_image, "field 'mPhoneImage'", ImageView.class);
        target.mEmailImage = Utils.findRequiredViewAsType(source, R.id.email_image, "field 'mEmailImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.show_more_holder, "field 'mShowMoreHolder' and method 'onShowMore'");
        target.mShowMoreHolder = view;
        showMoreHolderView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View p0) { target.onShowMore(); }
        });
        target.mCustomViews = Utils.findRequiredViewAsType(source, R.id.custom_fields_view, "field 'mCustomViews'", ViewGroup.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_staff, "field 'mScrollView'", ScrollView.class);
        target.mMessagingImage = Utils.findRequiredViewAsType(source, R.id.messaging_image, "field 'mMessagingImage'", ImageView.class);
        target.mWageHolder = Utils.findRequiredView(source, R.id.wage_holder, "field 'mWageHolder'");
        target.mWage = Utils.findRequiredViewAsType(source, R.id.employee_wage, "field 'mWage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.notes_holder, "field 'mNotesHolder' and method 'onNoteClicked'");
        // Notes holder is cast to ViewGroup for the field, while the raw view keeps the click
        // listener, as with the phone layout.
        target.mNotesHolder = Utils.castView(view, R.id.notes_holder, "field 'mNotesHolder'", ViewGroup.class);
        notesHolderView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View p0) { target.onNoteClicked(); }
        });
        target.mNotesCount = Utils.findRequiredViewAsType(source, R.id.notes_count, "field 'mNotesCount'", TextView.class);
        // messaging_layout and email_layout are bound for clicks only, with no target field, so
        // these private fields are the only references to them.
        view = Utils.findRequiredView(source, R.id.messaging_layout, "method 'onMessagingAction'");
        messagingLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View p0) { target.onMessagingAction(); }
        });
        view = Utils.findRequiredView(source, R.id.email_layout, "method 'onEmailAction'");
        emailLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View p0) { target.onEmailAction(); }
        });
    }

    /**
     * Throws IllegalStateException if called twice; clearing this.target first means a second call
     * fails before touching any view.
     */
    @CallSuper @Override public void unbind()
    {
        StaffDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the destroyed view hierarchy be released while
        // the fragment instance lives on.
        target.mImageView = null;
        target.mStaffName = null;
        target.mPositions = null;
        target.mEmailHolder = null;
        target.mEmail = null;
        target.mUsernameHolder = null;
        target.mUsername = null;
        target.mPhoneHolder = null;
        target.mPhoneLayout = null;
        target.mHomePhoneHolder = null;
        target.mHomePhone = null;
        target.mCellPhoneHolder = null;
        target.mCellPhone = null;
        target.mBirthdayHolder = null;
        target.mBirthday = null;
        target.mAddressHolder = null;
        target.mAddress = null;
        target.mPhoneImage = null;
        target.mEmailImage = null;
        target.mShowMoreHolder = null;
        target.mCustomViews = null;
        target.mScrollView = null;
        target.mMessagingImage = null;
        target.mWageHolder = null;
        target.mWage = null;
        target.mNotesHolder = null;
        target.mNotesCount = null;

        // Listeners are removed because each anonymous listener holds a reference to the fragment;
        // the views are then dropped too.
        emailHolderView.setOnClickListener(null);
        emailHolderView = null;
        phoneLayoutView.setOnClickListener(null);
        phoneLayoutView = null;
        homePhoneHolderView.setOnClickListener(null);
        homePhoneHolderView = null;
        cellPhoneHolderView.setOnClickListener(null);
        cellPhoneHolderView = null;
        showMoreHolderView.setOnClickListener(null);
        showMoreHolderView = null;
        notesHolderView.setOnClickListener(null);
        notesHolderView = null;
        messagingLayoutView.setOnClickListener(null);
        messagingLayoutView = null;
        emailLayoutView.setOnClickListener(null);
        emailLayoutView = null;
    }
}
