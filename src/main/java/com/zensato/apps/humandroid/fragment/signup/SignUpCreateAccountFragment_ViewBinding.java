/*
 * Binds the account-creation form to SignUpCreateAccountFragment. The constructor finds each
 * required view under source and stores the toolbar, the inputs, their TextInputLayout holders and
 * the dividers in the fragment. It also attaches debounced click listeners for continue, industry,
 * functional role and terms. The views that carry listeners are kept in the view2131... fields so
 * unbind can detach them. Construct once on the UI thread after inflation, then unbind once; after
 * that the fragment's view fields are null, and a second unbind throws.
 */
package com.zensato.apps.humandroid.fragment.signup;

import androidx.annotation.UiThread;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public final class SignUpCreateAccountFragment_ViewBinding implements Unbinder {
  private SignUpCreateAccountFragment target;

  private View view2131296601;

  private View view2131296997;

  private View view2131296921;

  private View view2131297915;

  /**
   * A missing id, or a view of the wrong type, throws IllegalStateException carrying the quoted
   * description, so every id below must exist in the inflated layout.
   */
  @UiThread
  public SignUpCreateAccountFragment_ViewBinding(final SignUpCreateAccountFragment target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The shared debounce drops a second tap in the same main-loop pass, so onContinueClicked is
    // not entered twice by a double tap.
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'onContinueClicked'");
    target.continueButton = Utils.castView(view, R.id.continue_button, "field 'continueButton'", Button.class);
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.passwordHolder = Utils.findRequiredViewAsType(source, R.id.password_holder, "field 'passwordHolder'", TextInputLayout.class);
    // The lookup id is email, but the view goes into companyEmail; the description string follows
    // the field name, not the id.
    target.companyEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'companyEmail'", EditText.class);
    target.companyEmailHolder = Utils.findRequiredViewAsType(source, R.id.company_email_holder, "field 'companyEmailHolder'", TextInputLayout.class);
    target.fullName = Utils.findRequiredViewAsType(source, R.id.name, "field 'fullName'", EditText.class);
    target.fullNameHolder = Utils.findRequiredViewAsType(source, R.id.name_holder, "field 'fullNameHolder'", TextInputLayout.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", EditText.class);
    target.companyNameHolder = Utils.findRequiredViewAsType(source, R.id.company_name_holder, "field 'companyNameHolder'", TextInputLayout.class);
    target.industry = Utils.findRequiredViewAsType(source, R.id.industry, "field 'industry'", TextView.class);
    target.functionalRole = Utils.findRequiredViewAsType(source, R.id.functional_role, "field 'functionalRole'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.phoneNumberHolder = Utils.findRequiredViewAsType(source, R.id.phone_number_holder, "field 'phoneNumberHolder'", TextInputLayout.class);
    target.industryError = Utils.findRequiredViewAsType(source, R.id.industry_error, "field 'industryError'", TextInputLayout.class);
    // Unlike the other fields, the two dividers are stored as plain View with no cast, so any view
    // type under those ids is accepted.
    target.industryDivider = Utils.findRequiredView(source, R.id.industry_divider, "field 'industryDivider'");
    target.functionalRoleError = Utils.findRequiredViewAsType(source, R.id.functional_role_error, "field 'functionalRoleError'", TextInputLayout.class);
    target.functionalRoleDivider = Utils.findRequiredView(source, R.id.functional_role_divider, "field 'functionalRoleDivider'");
    // industry_holder is both a ViewGroup field and the tap target for onIndustryClicked. The cast
    // throws if the layout gives that id a view that is not a ViewGroup.
    view = Utils.findRequiredView(source, R.id.industry_holder, "field 'industryHolder' and method 'onIndustryClicked'");
    target.industryHolder = Utils.castView(view, R.id.industry_holder, "field 'industryHolder'", ViewGroup.class);
    view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIndustryClicked();
      }
    });
    // functional_holder follows the same pattern: it fills funcionalHolder, exactly as that field
    // is declared, and routes taps to onFunctionalRoleClicked.
    view = Utils.findRequiredView(source, R.id.functional_holder, "field 'funcionalHolder' and method 'onFunctionalRoleClicked'");
    target.funcionalHolder = Utils.castView(view, R.id.functional_holder, "field 'funcionalHolder'", ViewGroup.class);
    view2131296921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFunctionalRoleClicked();
      }
    });
    // terms_of_service gets a listener but no fragment field.
    view = Utils.findRequiredView(source, R.id.terms_of_service, "method 'onTermsClicked'");
    view2131297915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsClicked();
      }
    });
  }

  /**
   * target is cleared first, so a repeat call throws. Then all twenty fragment fields set in the
   * constructor are nulled and the four listeners removed.
   */
  @Override
  public void unbind() {
    SignUpCreateAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.continueButton = null;
    target.password = null;
    target.passwordHolder = null;
    target.companyEmail = null;
    target.companyEmailHolder = null;
    target.fullName = null;
    target.fullNameHolder = null;
    target.companyName = null;
    target.companyNameHolder = null;
    target.industry = null;
    target.functionalRole = null;
    target.phoneNumber = null;
    target.phoneNumberHolder = null;
    target.industryError = null;
    target.industryDivider = null;
    target.functionalRoleError = null;
    target.functionalRoleDivider = null;
    target.industryHolder = null;
    target.funcionalHolder = null;

    // Each listener is detached before its reference is dropped, because the anonymous listener
    // holds target and would otherwise keep the fragment reachable from the view.
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
    view2131297915.setOnClickListener(null);
    view2131297915 = null;
  }
}
