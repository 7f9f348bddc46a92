package com.zensato.apps.humandroid.fragment.conversations;

import com.zensato.apps.humandroid.presenter.ConversationPresenter;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

/**
 * Static setters that write the presenter and view model factory fields of ConversationFolderFragment.
 */
public final class ConversationFolderFragmentInjector {
	public static void injectPresenter(ConversationFolderFragment instance, ConversationPresenter presenter) {
		instance.conversationPresenter = presenter;
	}

	public static void injectViewModel(ConversationFolderFragment instance, HumanityViewModelFactory vm) {
		instance.humanityViewModelFactory = vm;
	}
}
