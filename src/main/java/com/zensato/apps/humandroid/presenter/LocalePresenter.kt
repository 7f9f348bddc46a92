/*
 * Changes, lists and reconciles the app's language. For real employees, a new choice is saved on
 * the server first and only then applied locally. Applying it reports the choice to analytics and
 * resets the change mediator. The synced flag in SurveyHistoryPrefs ties syncLocaleWithEmployee
 * and applyPendingLocale together: it is set once the app locale has been pushed to the server. It
 * is cleared when the local locale is switched or the pushed choice is reported. Language items
 * are built off the main thread and delivered on it.
 */
package com.zensato.apps.humandroid.presenter

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zensato.app.core.client.preferences.locale.LocaleConstants
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.interfaces.VoidCallback
import com.zensato.app.core.interfaces.api.ApiCompletionListener
import com.zensato.app.core.manager.EmployeeManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.SurveyHistoryPrefs
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.adapter.items.SelectableItem
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.change_mediator.ChangeMediator
import com.zensato.apps.humandroid.ui.ValueCallback
import com.zensato.apps.humandroid.use_cases.per_app_localisation.AppLocaleSwitcher
import com.zensato.apps.humandroid.use_cases.per_app_localisation.CurrentLocaleReader
import com.zensato.apps.humandroid.use_cases.per_app_localisation.DefaultLocaleCheck
import com.selvavik.apps.common.content.AppError
import java.util.Locale

class LocalePresenter(
    val context: Context,
    val analyticsReporter: AnalyticsTracker,
    val ktStaffManager: EmployeeManager,
    val changeMediator: ChangeMediator,
) {
    fun changeLocale(caller: String, locale: Locale, listener: VoidCallback) {
        val current = AppPrefs.getCurrentEmployee()

        val appLocaleSwitcher = AppLocaleSwitcher()

        // Non-employees skip the server and switch at once on the calling thread. For real
        // employees, a failed save leaves the locale unchanged and only reports the error.
        if (current.isRealEmployee) {
            Thread {
                saveLocaleRemote(current, locale, caller, appLocaleSwitcher, listener)
            }.start()
        } else {
            applyLocale(locale, caller, appLocaleSwitcher, listener)
        }
    }

    fun loadLanguageItems(lister: ResultCallback<ItemGroup>, itemListener: ValueCallback<Locale>) {
        // Read on the calling thread before the worker starts, so the item marked as selected
        // reflects the locale at call time.
        val selectedLocale = CurrentLocaleReader().getCurrentLocale()
        Thread {
            buildLanguageItems(itemListener, selectedLocale, lister)
        }.start()
    }

    private fun saveLocaleRemote(
        current: Employee,
        locale: Locale,
        caller: String,
        changeAppLocale: AppLocaleSwitcher,
        listener: VoidCallback
    ) {
        ktStaffManager.updateLanguage2(current.id, LocaleConstants.getAPILanguageString(locale), object :
            ApiCompletionListener {
            override fun onComplete() {
                Handler(Looper.getMainLooper()).post {
                    applyLocale(locale, caller, changeAppLocale, listener)
                }
            }

            override fun onError(appError: AppError) {
                Handler(Looper.getMainLooper()).post {
                    listener.onError(appError.joinedMessage)
                }
            }
        })
    }

    /**
     * By the time onSuccess runs, the locale is already switched and the mediator reset has been
     * made.
     */
    private fun applyLocale(locale: Locale, caller: String, appLocaleSwitcher: AppLocaleSwitcher, listener: VoidCallback) {
        analyticsReporter.trackLanguageSelected(context, locale, caller)
        appLocaleSwitcher.setLocale(locale)
        changeMediator.resetTargetOne()
        listener.onSuccess()
    }

    fun applyPendingLocale(caller: String) {
        // Reports the current locale only once per successful push, because the flag is cleared
        // right after.
        if(SurveyHistoryPrefs.isSyncedWithServer()) {
            analyticsReporter.trackLanguageSelected(context, CurrentLocaleReader().getCurrentLocale(), caller)
            SurveyHistoryPrefs.setSyncedWithServer(false)
        }
    }

    fun syncLocaleWithEmployee(listener: ApiCompletionListener) {
        val current = AppPrefs.getCurrentEmployee()
        val appLocaleSwitcher = AppLocaleSwitcher()
        // Non-employees complete at once without touching the locale or the flag.
        if(current.isRealEmployee.not()) {
            listener.onComplete()
            return
        }

        val currentAppLocale = CurrentLocaleReader().getCurrentLocale()

        // A null or blank employee language falls back to the business default before normalizing.
        // The result may still be null, which the branch below handles.
        val apiLanguage = LocaleConstants.getLocaleNormalized(current.language.takeIf { it.isNullOrBlank().not() } ?: AppPrefs.getBusinessPrefs().defaultLanguage)

        // Matching locales change nothing, not even the flag. Example: with app locale de,
        // employee language fr and the flag false, de is pushed and the flag is set. A later call
        // with the same values adopts fr and clears the flag.
        if(currentAppLocale != apiLanguage) {
            // Push the app locale to the server first; otherwise adopt the employee's language
            if(SurveyHistoryPrefs.isSyncedWithServer().not()) {
                ktStaffManager.updateLanguage2(current.id, LocaleConstants.getAPILanguageString(currentAppLocale), object :
                    ApiCompletionListener {
                    override fun onComplete() {
                        SurveyHistoryPrefs.setSyncedWithServer(true)
                        listener.onComplete()
                    }

                    override fun onError(appError: AppError) {
                        listener.onError(appError)
                    }
                })
                // The listener is completed from the push callback, so this path skips the final
                // onComplete.
                return
            }
            if(apiLanguage != null) {
                appLocaleSwitcher.setLocale(apiLanguage)
                SurveyHistoryPrefs.setSyncedWithServer(false)
            } else if(DefaultLocaleCheck().isDefaultLocale().not()) {
                appLocaleSwitcher.setLocale(LocaleConstants.DEFAULT_MOBILE_LOCALE)
                SurveyHistoryPrefs.setSyncedWithServer(false)
            }
        }

        listener.onComplete()
    }

    companion object {
        private fun buildLanguageItems(
            itemListener: ValueCallback<Locale>,
            selectedLocale: Locale,
            lister: ResultCallback<ItemGroup>
        ) {
            val locales = LocaleConstants.SUPPORTED_LOCALES
            val group = ItemGroup().apply {
                // Each label uses the locale's own language, so French for France reads Français
                // (France). Only the entry equal to the selected locale is marked as selected.
                locales.forEach {
                    addItem(SelectableItem(
                        it,
                        "${it.getDisplayLanguage(it).capitalize()} (${it.getDisplayCountry(it)})",
                        itemListener
                    ).apply {
                        setMode(2)
                        setSelected(selectedLocale == it)
                    })
                }
            }
            Handler(Looper.getMainLooper()).post {
                lister.onResult(group)
            }
        }
    }
}
