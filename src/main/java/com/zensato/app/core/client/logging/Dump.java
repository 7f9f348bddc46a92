/*
 * Writes Android log entries tagged with the calling file's name and prefixed with the calling
 * method's name, both read from a new stack trace. info, debug and verbose all log at verbose
 * level, and only error uses error level. A static map of start times lets start, profile and end
 * log the elapsed milliseconds for each tag.
 */
package com.zensato.app.core.client.logging;

import android.util.Log;

import java.util.HashMap;

/**
 * If Android Log requires the format being class from where the log is called and the actual message.
 * This class take that part for us and just require the message, the tag will be automatically
 * set.
 *
 */
public class Dump {
    /**
     * Start times in ms, keyed by tag. An existing entry is never overwritten, so a repeated start
     * or profile keeps the first time until end or the second profile removes it.
     */
    private static HashMap<String, Long> sTimeLogs = new HashMap<>();

    public static void info(String msg) {
        StackTraceElement[] callStack = new Throwable().getStackTrace();
        // Index 1 is the direct caller. When profile calls verbose, that caller is profile itself,
        // so its timing entry is tagged with this class's file and method.
        String methodName = callStack[1].getMethodName();
        Log.v(callStack[1].getFileName(), "[" + methodName + "] " + msg);
    }

    public static void debug(String msg) {
        StackTraceElement[] callStack = new Throwable().getStackTrace();
        String methodName = callStack[1].getMethodName();
        Log.v(callStack[1].getFileName(), "[" + methodName + "] " + msg);
    }

    public static void error(String msg) {
        StackTraceElement[] callStack = new Throwable().getStackTrace();
        String methodName = callStack[1].getMethodName();
        Log.e(callStack[1].getFileName(), "[" + methodName + "] " + msg);
    }

    public static void verbose(String msg) {
        StackTraceElement[] callStack = new Throwable().getStackTrace();
        String methodName = callStack[1].getMethodName();
        Log.v(callStack[1].getFileName(), "[" + methodName + "] " + msg);
    }

    public static void start(String tag) {
        if (!sTimeLogs.containsKey(tag)) {
            sTimeLogs.put(tag, System.currentTimeMillis());
        }
    }

    public static void profile(String tag) {
        if (!sTimeLogs.containsKey(tag)) {
            sTimeLogs.put(tag, System.currentTimeMillis());
        } else {
            verbose(tag + " measured time is : " + (System.currentTimeMillis() - sTimeLogs.get(tag)));
            sTimeLogs.remove(tag);
        }
    }

    public static void end(String tag) {
        if (sTimeLogs.containsKey(tag)) {
            info(tag + " measured time is : " + (System.currentTimeMillis() - sTimeLogs.get(tag)));
            sTimeLogs.remove(tag);
        } else {
            info("We couldn't find tag : " + tag);
        }
    }

}
