/*
 * Shows the app's current locale as a tappable language row above a primary button in a shared
 * button panel. Tapping the row opens the language chooser, and the primary button asks for the
 * activation form. The binding exists only between onCreateView and onDestroyView. The listener
 * set through setListener wins, and the host activity is used when it is null and implements
 * ActivationListener.
 */
package com.zensato.apps.humandroid.fragment.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.viewbinding.ViewBinding
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.onboarding.ActivationListener
import com.zensato.apps.humandroid.activity.settings.ChooseLanguageActivity
import com.zensato.apps.humandroid.databinding.ButtonPanelBinding
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.use_cases.per_app_localisation.CurrentLocaleReader
import java.util.Locale

class ChooseLanguageFragment : BaseFragment() {
    /**
     * Null outside the view lifecycle, so requireBinding must only run between onCreateView and
     * onDestroyView.
     */
    private var binding: ButtonPanelBinding? = null
    private var listener: ActivationListener? = null

    override fun injectDependencies() {
    }

    override fun getRootView(): View? {
        return binding?.statusText
    }

    override fun getViewBinding(): ViewBinding? {
        return binding
    }

    /**
     * Throws a NullPointerException when called before onCreateView or after onDestroyView.
     */
    private fun requireBinding(): ButtonPanelBinding {
        return binding!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ButtonPanelBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    fun setListener(listener: ActivationListener) {
        this.listener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().apply {
            statusText.text = HtmlCompat.fromHtml(
                getString(R.string.login_common_try_locale),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            subtitleText.text = getString(R.string.login_tooltip_button_in_profile)
            infoLayout.visibility = View.VISIBLE

            // The language is named in the default locale's language, while the country below is
            // named in the locale's own language.
            val currentLocale = CurrentLocaleReader().getCurrentLocale()

            // Capitalises only a lowercase first letter, so "français" becomes "Français" and
            // "English" is left as it is.
            val displayLanguage = currentLocale.displayLanguage.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
            val displayCountry = currentLocale.getDisplayCountry(currentLocale)

            // For an English, United States locale this reads "English (United States)".
            nameText.text = "$displayLanguage ($displayCountry)"

            infoLayout.setOnClickListener {
                openLanguageChooser()
            }
            // No call is made when neither a listener is set nor the activity implements
            // ActivationListener.
            primaryButton.setOnClickListener {
                (listener ?: activity as? ActivationListener)?.showActivationForm()
            }
        }
    }

    private fun openLanguageChooser() {
        // The fixed caller tag tells the chooser it was opened from activation.
        startActivity(
            ChooseLanguageActivity.newIntent(
                requireActivity(),
                "caller_from_activation"
            )
        )
    }

    companion object
}
