/*
 * Declares two private constant keys, one for an error code and one for an error message.
 */
package com.zensato.app.tcp.content;

public final class AppCallbackKt {
    private static final String ERROR_CODE_KEY = "IntType";
    private static final String ERROR_MESSAGE = "StrMessage";
}
