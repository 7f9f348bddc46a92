/*
 * Writes the given factory straight into the activity's humanityViewModelFactory field, with no
 * check, so a null argument is stored as null.
 */
package com.zensato.apps.humandroid.activity.startup;

import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class DeepLinkViewModelSetter {
    public static void setViewModel(DeepLinkActivity activity, HumanityViewModelFactory viewModel) {
        activity.humanityViewModelFactory = viewModel;
    }
}
