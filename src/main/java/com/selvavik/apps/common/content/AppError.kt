/*
 * Wraps one or more DetailedError entries as a single error value, with constructors and factories
 * that build a one-entry list from a message, a code or a throwable. Callers then check codes with
 * hasErrorCode, or flatten the messages into newline-joined text or into a Throwable.
 */
package com.selvavik.apps.common.content

import android.content.Context
import android.text.TextUtils
import com.selvavik.apps.common.CommonResourcesB

/**
 * errors keeps its order, and getJoinedMessage lists messages in that order. An empty list gives
 * an empty string.
 */
class AppError(val errors: List<DetailedError>) {

    constructor(legacyMessage: String) : this( listOf( DetailedError(legacyMessage) ) )

    constructor(code: Int, legacyMessage: String) : this( listOf( DetailedError(code, legacyMessage) ) )

    /**
     * A null throwable message becomes an empty detail, so this entry always has code -1 and
     * non-null text.
     */
    constructor(t: Throwable) : this (listOf( DetailedError(-1, t.message ?: "") ) )

    fun hasErrorCode(code: Int): Boolean {
        // Duplicate codes don't matter here. An empty errors list returns false.
        return errors.map { it.code }.contains(code)
    }

    fun getJoinedMessage(): String {
        return TextUtils.join("\n", errors.map { it.errorDetail })
    }

    /**
     * The same text as getJoinedMessage(), for callers that read it as a property.
     */
    val joinedMessage: String
        @JvmName("joinedMessage") get() = getJoinedMessage()

    fun toThrowable(): Throwable{
        // Only the joined text is kept and the codes are dropped, so the result can't be checked
        // with hasErrorCode.
        return Throwable(this.getJoinedMessage())
    }

    /**
     * Every factory wraps one message with code -1. The message is read from a string resource or
     * taken from an exception's message, with null becoming an empty string.
     */
    companion object factory {
        fun fromLegacyResource(context: Context) : AppError{
            return AppError(context.getString(CommonResourcesB.legacyErrorMessage))
        }
        @JvmStatic
        fun unknownError(context: Context) : AppError{
            return AppError(context.getString(CommonResourcesB.defaultErrorMessage))
        }
        @JvmStatic
        fun fromException(e: Exception) : AppError{
            return AppError(e.message ?: "")
        }
        fun fromThrowable(t: Throwable) : AppError{
            return AppError(t.message ?: "")
        }
        fun parseError(context: Context) : AppError{
            return AppError(context.getString(CommonResourcesB.parseErrorMessage))
        }
        fun fromCodedResource(context: Context) : AppError{
            return AppError(-1, context.getString(CommonResourcesB.codedErrorMessage))
        }
        @JvmStatic
        fun genericError(context: Context) : AppError{
            return AppError(context.getString(CommonResourcesB.genericErrorMessage))
        }
        @JvmStatic
        fun fromResource(context: Context) : AppError{
            return AppError(context.getString(CommonResourcesB.altErrorMessage))
        }
    }
}
