/*
 * Static setter storing the ConversationPresenter in ReplyConversationActivity's presenter field,
 * which onCreate's participant load and sendReply both use.
 */
package com.zensato.apps.humandroid.activity.conversations;

import com.zensato.apps.humandroid.presenter.ConversationPresenter;

public final class ReplyConversationInjector {
    public static void setPresenter(
            ReplyConversationActivity activity, ConversationPresenter presenter) {
        activity.presenter = presenter;
    }
}
