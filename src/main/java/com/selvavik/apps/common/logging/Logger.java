/*
 * Each method writes one Android log line. The tag is a caller's source file name, and the message
 * is prefixed with that caller's method name in brackets. The frame is stack index 1: for a fresh
 * Throwable, index 0 is the logger method, so index 1 is its caller.
 */
package com.selvavik.apps.common.logging;

import android.util.Log;

/**
 * Logs with the calling file as tag and the calling method as prefix.
 */
public class Logger {
    public static void logVerbose(String message) {
        StackTraceElement[] stackTraceElements = (new Throwable()).getStackTrace();
        String methodName = stackTraceElements[1].getMethodName();
        Log.v(stackTraceElements[1].getFileName(), "[" + methodName + "] " + message);
    }

    public static void logError(String message) {
        StackTraceElement[] stackTraceElements = (new Throwable()).getStackTrace();
        String methodName = stackTraceElements[1].getMethodName();
        Log.e(stackTraceElements[1].getFileName(), "[" + methodName + "] " + message);
    }

    public static void logException(Exception exception) {
        // This uses the exception's own trace, so index 1 is one frame above where the exception
        // was created.
        StackTraceElement[] stackTraceElements = (exception).getStackTrace();
        String methodName = stackTraceElements[1].getMethodName();
        Log.e(stackTraceElements[1].getFileName(), "[" + methodName + "] " + Log.getStackTraceString(exception));
    }

    /**
     * Same verbose level and format as logVerbose.
     */
    public static void logTrace(String message) {
        StackTraceElement[] stackTraceElements = (new Throwable()).getStackTrace();
        String methodName = stackTraceElements[1].getMethodName();
        Log.v(stackTraceElements[1].getFileName(), "[" + methodName + "] " + message);
    }

}
