/*
 * Static setter putting a ConversationPresenter into NewConversationActivity's presenter field,
 * which sendConversation relies on.
 */
package com.zensato.apps.humandroid.activity.conversations;

import com.zensato.apps.humandroid.presenter.ConversationPresenter;

public final class NewConversationInjector {
    public static void setPresenter(
            NewConversationActivity activity, ConversationPresenter presenter) {
        activity.presenter = presenter;
    }
}
