/*
 * Collects the employee count, industry and phone number for the sign-up data passed in the
 * arguments, checks them, and sends them to the sales presenter. The industry comes from a bottom
 * sheet that reports back through onItemSelected, which stores a numeric id in selectedId. On
 * continue, a progress dialog stays up while updateStore runs. Success calls
 * signUpListener.onFinish, and failure shows an error only if the view still exists. The time from
 * view creation to a valid continue is reported to analytics.
 */
package com.zensato.apps.humandroid.fragment.signup

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.Toolbar
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.zensato.app.core.SignUpData
import com.zensato.app.core.interfaces.BaseObjectLoadListener
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.analytics.AnalyticsReporter
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.presenter.SalesPresenter
import com.zensato.apps.humandroid.ui.SelectionListener
import com.zensato.apps.humandroid.ui.DateViewUtils

import javax.inject.Inject

class SignUpCreateBusinessFragment : BaseFragment(), SelectionListener {
    @Inject
    lateinit var analyticsReporter: AnalyticsReporter

    @Inject
    lateinit var salesPresenter: SalesPresenter

    @BindView(R.id.industry)
    lateinit var mIndustry: TextView

    @BindView(R.id.number)
    lateinit var mNumber: EditText

    @BindView(R.id.phone_number)
    lateinit var mPhone: EditText

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.button_layout)
    lateinit var mButtonLayout: ViewGroup

    @BindView(R.id.error_holder)
    lateinit var mError: TextView

    private lateinit var signUpData: SignUpData

    private var mProgressDialog: ProgressDialog? = null

    var signUpListener: SignUpListener? = null
    /**
     * Set in onViewCreated and subtracted in onContinueClicked to give the analytics duration in
     * milliseconds.
     */
    private var startedTS: Long = 0
    /**
     * -1 means no industry is chosen yet, and onContinueClicked refuses to go on while it holds
     * -1. It is also handed to the bottom sheet as its last selection.
     */
    private var selectedId: Long = -1

    private lateinit var mUnbinder: Unbinder

    override fun injectFragment() {
        // Fills analyticsReporter and salesPresenter, so this must run before either is used.
        val humanityApplication = HumanityApplication.get(activity)
        humanityApplication.appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_sign_up_create_business, container, false)
        // The Unbinder is kept so that onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DateViewUtils.setBackgroundColor(mButtonLayout, ContextCompat.getColor(activity as Context, R.color.button_green))
        // With no arguments a fresh SignUpData is used, so the continue step still has an object
        // to fill; newInstance is the path that sets it.
        signUpData = (arguments?.getParcelable(KEY_SIGN_UP) ?: SignUpData()) as SignUpData
        mToolbar.title = ""
        (activity as BaseActivity).setSupportActionBar(mToolbar)
        (activity as BaseActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        startedTS = System.currentTimeMillis()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Bound views must not be touched after unbinding. Presenter callbacks arriving later
        // leave mError alone.
        mUnbinder.unbind()
    }

    @OnClick(R.id.industry)
    fun onIndustryClicked() {
        // An existing sheet is looked up by tag so that repeated taps do not stack a second copy;
        // one that is already added or visible ends the click here.
        var industryBottomSheet: IndustryBottomSheet? = fragmentManager?.findFragmentByTag("IndustryBottomSheet") as IndustryBottomSheet?
        industryBottomSheet?.apply {
            if (isAdded || isVisible) {
                return
            }
        }

        if (industryBottomSheet == null) {
            industryBottomSheet = IndustryBottomSheet.newInstance()
        }

        industryBottomSheet.apply {
            // Listener and last id are set on every show, including on a reused instance, so the
            // sheet reports back here with the current choice.
            mListener = this@SignUpCreateBusinessFragment
            mLastSelectedId = selectedId
        }

        fragmentManager?.beginTransaction()?.apply {
            // commitAllowingStateLoss lets this run after state is saved, at the cost of the
            // transaction possibly being lost on restore.
            add(industryBottomSheet, "IndustryBottomSheet")
        }?.commitAllowingStateLoss()
    }

    @OnClick(R.id.button_continue)
    fun onContinueClicked() {
        val how = mNumber.text.toString().trim()
        // The checks run in order and only the first failure is shown; input such as "12a" is
        // rejected here.
        if (TextUtils.isEmpty(how) || !TextUtils.isDigitsOnly(how)) {
            mError.text = getString(R.string.please_enter_number_of_employees)
            mError.visibility = View.VISIBLE
            return
        }

        if (selectedId == -1L) {
            mError.text = getString(R.string.you_must_select_industry)
            mError.visibility = View.VISIBLE
            return
        }

        val phone = mPhone.text.toString().trim()
        if (TextUtils.isEmpty(phone) || !PhoneNumberUtils.isGlobalPhoneNumber(phone)) {
            mError.text = getString(R.string.please_enter_phone_number)
            mError.visibility = View.VISIBLE
            return
        } else if (phone.length < 6) {
            mError.text = getString(R.string.please_enter_phone_number)
            mError.visibility = View.VISIBLE
            return
        }

        // Both presenter callbacks close this dialog.
        showDialog()
        mError.visibility = View.GONE

        signUpData.industry = selectedId.toString()
        // These are read and trimmed again, giving the same values as how and phone above.
        signUpData.howMany = mNumber.text.toString().trim()
        signUpData.phone = mPhone.text.toString().trim()

        val duration = System.currentTimeMillis() - startedTS
        analyticsReporter.signUpSecond(duration, how, mIndustry.text.toString())

        val industry = selectedId.toString()
        // The checked values are passed directly, and only companyName is taken from signUpData.
        salesPresenter.updateStore(industry, how, phone, signUpData.companyName, object : BaseObjectLoadListener<Any?> {
            override fun onEntityLoaded(entity: Any?) {
                closeDialog()
                signUpListener?.onFinish()
            }

            override fun onError(message: String?) {
                closeDialog()
                // After onDestroyView the bound views are unbound, so the error is not shown.
                if (view == null) return
                mError.text = getString(R.string.could_not_create_your_business)
                mError.visibility = View.VISIBLE
            }
        })
    }

    override fun onItemSelected(itemId: Long) {
        // -1 is ignored and the previous choice is kept.
        if (itemId == -1L) return
        val items = resources.getStringArray(R.array.industry_list)
        // itemId is used as an index into industry_list. For example, index 0 shows the first
        // label and stores id 1, while index 31 stores 99.
        mIndustry.text = items[itemId.toInt()]
        mIndustry.visibility = View.VISIBLE

        /*
            Index 31 is mapped to id 99.
            All other indexes are mapped to index + 1.
        */
        selectedId = if (itemId == 31L) 99 else (itemId + 1)
    }

    private fun showDialog() {
        // Any dialog that is showing is dismissed and dropped first, so a new one is created for
        // this request.
        closeDialog()

        if (mProgressDialog == null) {
            mProgressDialog = DateViewUtils.createProgressDialog(activity, getString(R.string.create_business_label))
        }
        mProgressDialog?.show()
    }

    private fun closeDialog() {
        // Only a showing dialog is dismissed and cleared, so a dialog that is not showing is kept
        // and reused by showDialog.
        if (mProgressDialog != null && mProgressDialog!!.isShowing()) {
            mProgressDialog?.dismiss()
            mProgressDialog = null
        }
    }

    companion object {
        const val TAG = "SignUpCreateBusinessFragment"
        private const val KEY_SIGN_UP = "key_sign_up"

        /**
         * Packs the data under KEY_SIGN_UP, where onViewCreated reads it back.
         */
        fun newInstance(signUpData: SignUpData): SignUpCreateBusinessFragment {
            return SignUpCreateBusinessFragment().apply {
                val args = Bundle()
                args.putParcelable(KEY_SIGN_UP, signUpData)
                arguments = args
            }
        }
    }
}
