/*
 * Copies the incoming string map into data and parses topic_id to a Long, 0 when absent;
 * non-numeric text makes the constructor throw NumberFormatException.
 */
package com.zensato.apps.humandroid.notifications.types

import com.google.gson.annotations.SerializedName

import java.util.HashMap

open class TopicNotification(keys : Map<String, String>) : Notification2(keys) {

    var data: HashMap<String, String> = HashMap()

    /**
     * Id of the topic
     */
    @SerializedName("topic_id")
    private var topicId: Long = 0

    init {
        data.putAll(keys)
        topicId = java.lang.Long.valueOf(data["topic_id"] ?: "0")
    }

    fun getTopicId(): Long {
        return topicId
    }

    companion object
}
