/*
 * Fills a SplashActivity's injectable fields from a set of providers. Each injectMembers call
 * pulls fresh values from the providers and writes both the BaseActivity fields and the
 * SplashActivity fields. The static inject methods assign one field each, so they can be called on
 * their own. The TokenRegisterManager provider feeds only the BaseActivity part, since
 * SplashActivity declares no such field.
 */
package com.zensato.apps.humandroid.activity;

import com.zensato.app.core.manager.AccountManager;
import com.zensato.app.core.manager.HumanityNotificationManager;
import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.analytics.AnalyticsReporter;
import com.zensato.apps.humandroid.analytics.CrashLyticsHelper;
import com.zensato.apps.humandroid.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
    /**
     * Read twice per injection: once for BaseActivity's presenter and once for mLoginPresenter.
     * Whether both get the same instance depends on how the provider is scoped.
     */
    private final Provider<LoginPresenter> mLoginPresenterProvider;

    /**
     * Used only for BaseActivity's token register manager field.
     */
    private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

    private final Provider<AccountManager> mAccountManagerProvider;

    private final Provider<CrashLyticsHelper> mCrashLyticsHelperProvider;

    private final Provider<HumanityNotificationManager> mHumanityNotificationManagerProvider;

    private final Provider<AnalyticsReporter> mAnalyticsReporterProvider;

    /**
     * Keeps the providers without calling them; nothing is resolved until injectMembers runs.
     */
    public SplashActivity_MembersInjector(
            Provider<LoginPresenter> mLoginPresenterProvider,
            Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
            Provider<AccountManager> mAccountManagerProvider,
            Provider<CrashLyticsHelper> mCrashLyticsHelperProvider,
            Provider<HumanityNotificationManager> mHumanityNotificationManagerProvider,
            Provider<AnalyticsReporter> mAnalyticsReporterProvider) {
        this.mLoginPresenterProvider = mLoginPresenterProvider;
        this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
        this.mAccountManagerProvider = mAccountManagerProvider;
        this.mCrashLyticsHelperProvider = mCrashLyticsHelperProvider;
        this.mHumanityNotificationManagerProvider = mHumanityNotificationManagerProvider;
        this.mAnalyticsReporterProvider = mAnalyticsReporterProvider;
    }

    /**
     * Static factory that forwards the providers to the constructor in the same order.
     */
    public static MembersInjector<SplashActivity> create(
            Provider<LoginPresenter> mLoginPresenterProvider,
            Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
            Provider<AccountManager> mAccountManagerProvider,
            Provider<CrashLyticsHelper> mCrashLyticsHelperProvider,
            Provider<HumanityNotificationManager> mHumanityNotificationManagerProvider,
            Provider<AnalyticsReporter> mAnalyticsReporterProvider) {
        return new SplashActivity_MembersInjector(
                mLoginPresenterProvider,
                mTokenRegisterManagerProvider,
                mAccountManagerProvider,
                mCrashLyticsHelperProvider,
                mHumanityNotificationManagerProvider,
                mAnalyticsReporterProvider);
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        // The BaseActivity fields are set first, then the SplashActivity fields. Each get() call
        // happens at injection time, so providers must be ready by then.
        BaseActivity_MembersInjector.injectPresenter(instance, mLoginPresenterProvider.get());
        BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
        injectMLoginPresenter(instance, mLoginPresenterProvider.get());
        injectMAccountManager(instance, mAccountManagerProvider.get());
        injectMCrashLyticsHelper(instance, mCrashLyticsHelperProvider.get());
        injectMHumanityNotificationManager(instance, mHumanityNotificationManagerProvider.get());
        injectMAnalyticsReporter(instance, mAnalyticsReporterProvider.get());
    }

    /**
     * Each of these setters writes one package-visible field directly, so SplashActivity must keep
     * these fields non-private.
     */
    public static void injectMLoginPresenter(SplashActivity instance, LoginPresenter mLoginPresenter) {
        instance.mLoginPresenter = mLoginPresenter;
    }

    public static void injectMAccountManager(SplashActivity instance, AccountManager mAccountManager) {
        instance.mAccountManager = mAccountManager;
    }

    public static void injectMCrashLyticsHelper(SplashActivity instance, CrashLyticsHelper mCrashLyticsHelper) {
        instance.mCrashLyticsHelper = mCrashLyticsHelper;
    }

    public static void injectMHumanityNotificationManager(SplashActivity instance, HumanityNotificationManager mHumanityNotificationManager) {
        instance.mHumanityNotificationManager = mHumanityNotificationManager;
    }

    public static void injectMAnalyticsReporter(SplashActivity instance, AnalyticsReporter mAnalyticsReporter) {
        instance.mAnalyticsReporter = mAnalyticsReporter;
    }
}
