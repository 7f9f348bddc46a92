/*
 * Copies the key map and reads post_id into a private Gson-named field. The id must be present and
 * numeric, or Long.valueOf throws.
 */
package com.zensato.apps.humandroid.notifications.types

import com.google.gson.annotations.SerializedName

open class WallCommentPostsNotification(keys: Map<String, String>) : BaseNotification(keys) {

    companion object {
        const val POST_ID = "post_id"
    }

    private var mKeys: HashMap<String, String> = HashMap()

    @SerializedName(POST_ID)
    private var postId: Long = 0

    init {
        mKeys.putAll(keys)
        postId = java.lang.Long.valueOf(mKeys[POST_ID])
    }
}
