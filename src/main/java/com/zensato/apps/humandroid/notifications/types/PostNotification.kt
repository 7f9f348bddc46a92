/*
 * Copies the incoming string map into data and parses post_id to a Long, 0 when absent;
 * non-numeric text makes the constructor throw NumberFormatException.
 */
package com.zensato.apps.humandroid.notifications.types

import com.google.gson.annotations.SerializedName

import java.util.HashMap

open class PostNotification(keys : Map<String, String>) : Notification2(keys) {

    var data: HashMap<String, String> = HashMap()

    /**
     * Id of the post
     */
    @SerializedName("post_id")
    private var postId: Long = 0

    init {
        data.putAll(keys)
        postId = java.lang.Long.valueOf(data["post_id"] ?: "0")
    }

    fun getPostId(): Long {
        return postId
    }

    companion object
}
