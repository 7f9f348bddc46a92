package com.zensato.apps.humandroid.modules;

import com.zensato.apps.humandroid.activity.RootActivity;
import com.zensato.apps.humandroid.activity.startup.DeepLinkActivity;
import com.zensato.apps.humandroid.activity.startup.StartupActivity;
import com.zensato.apps.humandroid.fragment.LoginFragment;

/**
 * What screens and fragments ask of the app component: fill their injected fields. Each class
 * that calls appComponent.inject(this) has its own overload here.
 */
public interface ComponentInjector {
    void inject(StartupActivity activity);

    void inject(DeepLinkActivity activity);

    void inject(RootActivity activity);

    void inject(LoginFragment fragment);
}
