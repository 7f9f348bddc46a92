/*
 * Describes a conversation row as "cell.conversation." plus its numeric id.
 */
package com.zensato.apps.humandroid.testing

import com.selvavik.apps.common.testing.TestDescriptor

class ConversationCell(
    val conversationId: Long,
) : TestDescriptor() {
    override fun describe() =
        "cell.conversation.$conversationId"
}
