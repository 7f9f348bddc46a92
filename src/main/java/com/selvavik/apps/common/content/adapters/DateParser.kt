/*
 * Turns loosely formatted date strings into Date values. It first adds a space before an am/pm
 * marker, then tries a fixed list of patterns in order until one parses. Each attempt goes through
 * parseWithFormat, which builds a Gson with that pattern and reads the text as a JSON string. A
 * JsonSyntaxException from a failed attempt moves on to the next pattern, and when every pattern
 * fails the error is logged and null is returned.
 */
package com.selvavik.apps.common.content.adapters

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.newrelic.agent.android.instrumentation.Instrumented
import com.selvavik.apps.common.logging.Logger
import java.util.Date

class DateParser {
    @Instrumented
    companion object factory {
        fun parseDate(datePartial: String) : Date? {
            var date : String = datePartial
            // Only one marker is handled. If "am" appears with no space before it, every "am" gets
            // a space and "pm" is never checked. For example, "10:15am" becomes "10:15 am".
            if(date.contains("am") && !date.contains(" am")){
                date = date.replace("am", " am")
            } else if(date.contains("pm") && !date.contains(" pm")) {
                date = date.replace("pm", " pm")
            }
            // The first pattern that parses wins, so changing the order can change the result for
            // text that more than one pattern accepts. Exceptions other than JsonSyntaxException
            // are not caught and reach the caller.
            return try {
                // For example, "2021-03-15 14:30:00" parses here and never reaches the fallbacks.
                parseWithFormat(date, "yyyy-MM-dd HH:mm:ss")
            } catch (e: JsonSyntaxException){
                try{
                    parseWithFormat(date, "MM/dd/yyyy hh:mma")
                } catch (e: JsonSyntaxException){
                    try{
                        parseWithFormat(date, "MM/dd/yyyy hh:mm a")
                    } catch (e: JsonSyntaxException){
                        try{
                            parseWithFormat(date, "MM/dd/yyyy HH:mm")
                        } catch (e: JsonSyntaxException){
                            try{
                                parseWithFormat(date, "dd-MM-yyyy hh:mma")
                            } catch (e: JsonSyntaxException){
                                try{
                                    parseWithFormat(date, "dd-MM-yyyy hh:mm a")
                                } catch (e: JsonSyntaxException){
                                    try{
                                        parseWithFormat(date, "dd-MM-yyyy HH:mm")
                                    } catch (e: JsonSyntaxException){
                                        try{
                                            parseWithFormat(date, "MMM dd, yyyy hh:mma")
                                        } catch (e: JsonSyntaxException){
                                            try{
                                                parseWithFormat(date, "MMM dd, yyyy hh:mm a")
                                            } catch (e: JsonSyntaxException){
                                                try{
                                                    parseWithFormat(date, "MMM dd, yyyy HH:mm")
                                                } catch (e: JsonSyntaxException){
                                                    try{
                                                        // The date-only pattern is tried last, after every
                                                        // date-time pattern has failed.
                                                        parseWithFormat(date, "MM/dd/yyyy")
                                                    } catch (e: JsonSyntaxException){
                                                        Logger.logError("Let the God have mercy upon my backend because I wont")
                                                        null
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Parses the value as a quoted JSON string with the given date format
        fun parseWithFormat(value: String, format: String) : Date{
            // A new Gson is built for each attempt, because the date pattern is fixed when the
            // Gson is built.
            val dateGson = GsonBuilder().setDateFormat(format).create()
            // The quotes make the raw text a JSON string literal, so Gson's date handling reads it
            // with the configured pattern.
            return dateGson.fromJson("\"$value\"", Date::class.java)
        }
    }
}
