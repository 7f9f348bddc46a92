package com.zensato.apps.humandroid.fragment.conversations;

import com.zensato.apps.humandroid.presenter.ConversationPresenter;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

/**
 * Static setters that write the presenter and view model factory fields of ConversationsFragment2.
 */
public final class ConversationsPresenterInjector {
	public static void injectPresenter(ConversationsFragment2 instance, ConversationPresenter presenter) {
		instance.conversationPresenter = presenter;
	}

	public static void injectViewModel(ConversationsFragment2 instance, HumanityViewModelFactory vm) {
		instance.humanityViewModelFactory = vm;
	}
}
