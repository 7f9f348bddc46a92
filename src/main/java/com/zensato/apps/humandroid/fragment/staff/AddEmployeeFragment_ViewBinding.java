/*
 * Binds an AddEmployeeFragment to the views of a layout that is already inflated, and sends their
 * events to the fragment. The constructor finds each view by id in source and stores it in a
 * fragment field. For the seven views that get listeners, it also keeps the view in a local field
 * so unbind can detach the listener later. unbind reverses all of this and works only once; a
 * second call throws IllegalStateException because target is already null.
 */
package com.zensato.apps.humandroid.fragment.staff;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public final class AddEmployeeFragment_ViewBinding implements Unbinder {
  /**
   * This field also marks whether the object is still bound: it is non-null from the constructor
   * until the first unbind.
   */
  private AddEmployeeFragment target;

  /**
   * Each of the seven view fields holds one view that carries a listener, so unbind can remove
   * exactly those listeners.
   */
  private View view2131297737;

  private View view2131296984;

  private View view2131296703;

  private View view2131297650;

  private View view2131297736;

  private View view2131297494;

  private View view2131296496;

  @UiThread
  public AddEmployeeFragment_ViewBinding(final AddEmployeeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not under source or the view has another type.
    // The quoted string names the field in that error.
    target.mSaveEmployeePanel = Utils.findRequiredViewAsType(source, R.id.save_employee_button_panel, "field 'mSaveEmployeePanel'", ViewGroup.class);
    target.mFirstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'mFirstName'", EditText.class);
    target.mLastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'mLastName'", EditText.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", EditText.class);
    // The view is looked up once as a plain View, so the same object can be cast into mSendMail
    // and also given the listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.send_activation_mail, "field 'mSendMail' and method 'onSendMail$humanity_release'");
    target.mSendMail = Utils.castView(view, R.id.send_activation_mail, "field 'mSendMail'", SwitchCompat.class);
    view2131297737 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onSendMail$humanity_release(checked);
      }
    });
    target.mFirstNameError = Utils.findRequiredViewAsType(source, R.id.first_name_error, "field 'mFirstNameError'", TextView.class);
    target.mLastNameError = Utils.findRequiredViewAsType(source, R.id.last_name_error, "field 'mLastNameError'", TextView.class);
    target.mEmailError = Utils.findRequiredViewAsType(source, R.id.email_error, "field 'mEmailError'", TextView.class);
    target.mPhoneError = Utils.findRequiredViewAsType(source, R.id.phone_error, "field 'mPhoneError'", TextView.class);
    target.mPosition = Utils.findRequiredViewAsType(source, R.id.selected_position, "field 'mPosition'", TextView.class);
    target.mDismissLayout = Utils.findRequiredViewAsType(source, R.id.dismiss_layout, "field 'mDismissLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.import_contacts, "field 'mImportContactsLayout' and method 'onImportContactsClicked$humanity_release'");
    target.mImportContactsLayout = Utils.castView(view, R.id.import_contacts, "field 'mImportContactsLayout'", ViewGroup.class);
    view2131296984 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it on a
    // later pass. A quick double tap therefore calls onImportContactsClicked$humanity_release only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onImportContactsClicked$humanity_release();
      }
    });
    // The imported-count views are bound the same way as the fields above; only the views that get
    // listeners are also kept here.
    target.mNumberOfImportedLayout = Utils.findRequiredViewAsType(source, R.id.number_of_imported_contacts, "field 'mNumberOfImportedLayout'", ViewGroup.class);
    target.mImportedNum = Utils.findRequiredViewAsType(source, R.id.imported_contacts_num, "field 'mImportedNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dismiss_button, "field 'mDismissButton' and method 'onDismissClicked$humanity_release'");
    target.mDismissButton = Utils.castView(view, R.id.dismiss_button, "field 'mDismissButton'", Button.class);
    view2131296703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDismissClicked$humanity_release();
      }
    });
    // The save button is debounced as well, so a burst of taps produces a single
    // onSaveEmployeeClicked$humanity_release call.
    view = Utils.findRequiredView(source, R.id.save_employee, "field 'mSaveButton' and method 'onSaveEmployeeClicked$humanity_release'");
    target.mSaveButton = Utils.castView(view, R.id.save_employee, "field 'mSaveButton'", Button.class);
    view2131297650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSaveEmployeeClicked$humanity_release();
      }
    });
    target.mNumberOfImportedMessage = Utils.findRequiredViewAsType(source, R.id.number_of_imported_message, "field 'mNumberOfImportedMessage'", TextView.class);
    target.mActivationsEmployeeMessage = Utils.findRequiredViewAsType(source, R.id.employee_will_receive_email, "field 'mActivationsEmployeeMessage'", TextView.class);
    // The holder has its own click handler, separate from the switch's checked-change listener, so
    // the activation option reacts to both paths.
    view = Utils.findRequiredView(source, R.id.send_activation_holder, "field 'mSendActivationHolder' and method 'onSendActivationClicked$humanity_release'");
    target.mSendActivationHolder = Utils.castView(view, R.id.send_activation_holder, "field 'mSendActivationHolder'", ViewGroup.class);
    view2131297736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSendActivationClicked$humanity_release();
      }
    });
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.main_scroll, "field 'mScroll'", ScrollView.class);
    target.mPhoneFirstPart = Utils.findRequiredViewAsType(source, R.id.phone_one, "field 'mPhoneFirstPart'", TextView.class);
    target.mPhoneSecondPart = Utils.findRequiredViewAsType(source, R.id.phone_two, "field 'mPhoneSecondPart'", TextView.class);
    target.mPhoneThirdPart = Utils.findRequiredViewAsType(source, R.id.phone_three, "field 'mPhoneThirdPart'", TextView.class);
    // The policy link and the position chooser are bound only for their clicks. No fragment field
    // receives them, so the view fields here are the only references kept.
    view = Utils.findRequiredView(source, R.id.policy_link, "method 'onPolicyClicked$humanity_release'");
    view2131297494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPolicyClicked$humanity_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_position_holder, "method 'onPositionClicked$humanity_release'");
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPositionClicked$humanity_release();
      }
    });
  }

  @Override
  public void unbind() {
    // The method reads target into a local and nulls the field before doing anything else. A
    // repeated call therefore hits the guard instead of clearing the fields twice.
    AddEmployeeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field releases the fragment's hold on the view tree, while the fragment
    // object itself can stay referenced.
    target.mSaveEmployeePanel = null;
    target.mFirstName = null;
    target.mLastName = null;
    target.mEmail = null;
    target.mSendMail = null;
    target.mFirstNameError = null;
    target.mLastNameError = null;
    target.mEmailError = null;
    target.mPhoneError = null;
    target.mPosition = null;
    target.mDismissLayout = null;
    target.mImportContactsLayout = null;
    target.mNumberOfImportedLayout = null;
    target.mImportedNum = null;
    target.mDismissButton = null;
    target.mSaveButton = null;
    target.mNumberOfImportedMessage = null;
    target.mActivationsEmployeeMessage = null;
    target.mSendActivationHolder = null;
    target.mScroll = null;
    target.mPhoneFirstPart = null;
    target.mPhoneSecondPart = null;
    target.mPhoneThirdPart = null;

    ((CompoundButton) view2131297737).setOnCheckedChangeListener(null);
    view2131297737 = null;
    // The listeners are anonymous classes that capture target. Setting each one to null, after the
    // switch's checked-change listener just above, breaks the link from the views back to the
    // fragment. The switch is cleared through its checked-change slot to match how the constructor
    // set it.
    view2131296984.setOnClickListener(null);
    view2131296984 = null;
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
    view2131297650.setOnClickListener(null);
    view2131297650 = null;
    view2131297736.setOnClickListener(null);
    view2131297736 = null;
    view2131297494.setOnClickListener(null);
    view2131297494 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
  }
}
