/*
 * Holds one message that Gson parses from JSON, ORMLite stores as a table row, and Android can
 * pass through a Parcel. The JSON-only fields receivers and sent cannot be stored as they are. So
 * setDeserializedValues must run after parsing: it flattens receivers into the comma-joined
 * individuals and positions columns and turns sent into the sentTS number. Until it runs, those
 * columns keep their empty or zero defaults. The getters split the joined columns back into lists
 * of ids, and equals, hashCode and the Parcel methods all work on the stored form, not the raw
 * JSON.
 */
package com.zensato.app.core.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.zensato.app.core.content.adapters.DateAdapter
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import com.newrelic.agent.android.instrumentation.Instrumented
import com.selvavik.apps.common.content.GsonProvider
import java.util.Date

/**
 * Message model
 */
@DatabaseTable
@Instrumented
class Conversation() : CoreModel(), InnerObjectContainer, Parcelable {

    @SerializedName("id")
    @DatabaseField(columnName = ID)
    var id: Long = 0
        /**
         * The private setter means id changes only through Gson or ORMLite field reflection or the
         * Parcel constructor.
         */
        private set

    @SerializedName("conversation")
    @DatabaseField
    var conversation: Long = 0
        private set

    @SerializedName("sender")
    @DatabaseField(columnName = SENDER)
    var senderId: Long = 0
        private set

    @DatabaseField(columnName = SENT_TIMESTAMP)
    var sentTS: Long = 0
        private set

    @SerializedName("subject")
    @DatabaseField
    private var subject: String? = null

    @SerializedName("message")
    @DatabaseField
    private var message: String? = null

    @SerializedName("read")
    @DatabaseField(columnName = READ)
    private var read: Long = 0

    /**
     * Raw JSON only: it has no DatabaseField, so it is never stored, and deserializeMapsAndLists
     * reduces it into individuals and positions.
     */
    @SerializedName("receivers")
    private var receivers: Map<String, JsonElement>? = null

    /**
     * Comma-joined ids, e.g. "3,5"; an empty string means no ids.
     */
    @DatabaseField
    private var individuals: String = ""

    @DatabaseField
    private var positions: String = ""

    @DatabaseField(columnName = INBOX_CONTAINED)
    private var inboxContained: Boolean = false

    @DatabaseField(columnName = OUTBOX_CONTAINED)
    private var outboxContained: Boolean = false

    /**
     * Raw JSON send time, either a number or a date string; deserializeDate turns it into sentTS.
     */
    @SerializedName("sent")
    private var sent: JsonElement? = null

    @DatabaseField(columnName = "db_conversation_id", generatedId = true)
    private var dbConversationId: Long = 0

    private fun deserializeMapsAndLists() {
        val gson = GsonProvider.getInstance().gson
        val deIndividuals = mutableListOf<Long>()
        val dePositions = mutableListOf<Long>()
        // The key "individuals" fills individuals and every other key fills positions. Each value
        // is either an array of ids or an object whose values are ids, with its keys dropped. For
        // example {"individuals":[3,5],"positions":{"a":7}} gives individuals "3,5" and positions
        // "7".
        receivers?.forEach { (key, element) ->

            val list: List<Long> = if (element is JsonArray) {
                val type = object : TypeToken<List<Long>>() {}.type
                gson.fromJson(element, type)
            } else {
                val map = mutableListOf<Long>()
                val type = object : TypeToken<HashMap<String, Long>>() {}.type
                val hashMap = gson.fromJson<HashMap<String, Long>>(element, type)
                hashMap.forEach { (_, value) ->
                    map.add(value)
                }
                map
            }
            if (key == "individuals") {
                deIndividuals.addAll(list)
            } else {
                dePositions.addAll(list)
            }
        }
        // Both columns are rebuilt in full, so a null receivers map clears them to empty strings.
        individuals = TextUtils.join(DELIMITER, deIndividuals)
        positions = TextUtils.join(DELIMITER, dePositions)
    }

    private fun deserializeDate() {
        if (sent == null) {
            sentTS = 0
            return
        }
        // A numeric value is taken as-is; a string is parsed by DateAdapter into a Date whose
        // milliseconds are divided by 1000. A JSON object or array leaves sentTS unchanged.
        sent?.let { element ->
            if (element.isJsonPrimitive) {
                sentTS = if ((element as JsonPrimitive).isNumber) {
                    element.asLong
                } else {
                    val gson = GsonProvider.createBuilderWithDateAdapter(DateAdapter()).create()
                    gson.fromJson(element, Date::class.java).time / 1000
                }
            }
        }
    }

    /**
     * TextUtils.split gives an empty array for an empty string, so a conversation with no ids
     * yields an empty list.
     */
    fun getIndividuals(): List<Long> = TextUtils.split(individuals, DELIMITER).map{ s -> s.toLong()}

    fun getMessage(): String = message ?: ""

    fun getPositions(): List<Long>  = TextUtils.split(positions, DELIMITER).map{ s -> s.toLong()}

    fun getSubject(): String = subject ?: ""

    /**
     * Any positive read value counts as read; readConversation sets it to 1.
     */
    val isRead: Boolean get() = read > 0

    fun readConversation() {
        read = 1
    }

    override fun setDeserializedValues() {
        deserializeMapsAndLists()
        deserializeDate()
    }

    /**
     * Each call only sets a flag to true and never clears one, so one call with mode 1 and another
     * with a different mode leave the row in both inbox and outbox.
     */
    fun setupModeContained(mode: Int) {
        // Mode 1 marks the inbox; any other mode marks the outbox
        if (mode == 1) {
            inboxContained = true
        } else {
            outboxContained = true
        }
    }

    override fun toString(): String {
        return "Conversation{" +
                "mId=" + id +
                ", mSenderId=" + senderId +
                ", mSentTS=" + sentTS +
                ", mMessage='" + message + '\'' +
                ", mRead=" + read +
                ", positions=" + positions +
                ", individuals=" + individuals +
                '}'
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes nine values in a fixed order that the Parcel constructor reads back the same way. The
     * inbox and outbox flags, dbConversationId, receivers and sent are not written, so a parceled
     * copy has them at their defaults.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.id)
        dest.writeLong(this.conversation)
        dest.writeLong(this.senderId)
        dest.writeLong(this.sentTS)
        dest.writeString(this.subject)
        dest.writeString(this.message)
        dest.writeLong(this.read)
        dest.writeString(this.individuals)
        dest.writeString(this.positions)
    }

    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        conversation = parcel.readLong()
        senderId = parcel.readLong()
        sentTS = parcel.readLong()
        subject = parcel.readString()
        message = parcel.readString()
        read = parcel.readLong()
        individuals = parcel.readString() ?: ""
        positions = parcel.readString() ?: ""
    }

    /**
     * Compares the same nine stored values that hashCode mixes, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that = other as Conversation?

        if (id != that!!.id) return false
        if (conversation != that.conversation) return false
        if (senderId != that.senderId) return false
        if (sentTS != that.sentTS) return false
        if (if (subject != null) subject != that.subject else that.subject != null) return false
        if (if (message != null) message != that.message else that.message != null) return false
        if (read != that.read) return false
        if (individuals != that.individuals) return false
        return positions == that.positions

    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + conversation.hashCode()
        result = 31 * result + senderId.hashCode()
        result = 31 * result + sentTS.hashCode()
        result = 31 * result + (if (subject != null) subject.hashCode() else 0)
        result = 31 * result + if (message != null) message.hashCode() else 0
        result = 31 * result + read.hashCode()
        result = 31 * result + individuals.hashCode()
        result = 31 * result + positions.hashCode()
        return result
    }

    companion object {

        const val ID = "id"
        const val SENDER = "sender"
        const val READ = "read"
        const val INBOX_CONTAINED = "inbox_contained"
        const val OUTBOX_CONTAINED = "outbox_contained"
        const val SENT_TIMESTAMP = "sent_timestamp"
        const val DELIMITER = ","

        @JvmField
        val CREATOR: Parcelable.Creator<Conversation> = object : Parcelable.Creator<Conversation> {
            override fun createFromParcel(source: Parcel): Conversation {
                return Conversation(source)
            }

            override fun newArray(size: Int): Array<Conversation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
