/*
 * Turns a possibly null Boolean into a value, logging and returning false when null.
 */
package com.zensato.app.core.util;

import com.selvavik.apps.common.logging.Logger;

public class BooleanHelper {

    public static Boolean nonNullBoolean(Boolean b) {
        if(b == null) {
            Logger.logError("Found unexpected null here");
            return false;
        }
        return b;
    }
}
