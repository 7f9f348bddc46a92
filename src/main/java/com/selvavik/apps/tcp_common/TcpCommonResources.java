/*
 * Five numbered fields each hold the literal in their names. Four named fields copy R.string
 * values at class initialization. All nine are public, static and reassignable.
 */
package com.selvavik.apps.tcp_common;

import com.zensato.apps.humandroid.R;

// Resource identifiers.

public final class TcpCommonResources {
    public static int res2131886181 = 2131886181;
    public static int res2131886370 = 2131886370;
    public static int res2131887584 = 2131887584;
    public static int res2131887682 = 2131887682;
    public static int res2131887912 = 2131887912;
    /**
     * A string missing from the R class stops compilation.
     */
    public static int connectionError = R.string.connectionError;
    public static int defaultErrorMessage = R.string.defaultErrorMessage;
    public static int genericError = R.string.genericError;
    public static int sslError = R.string.sslError;
}
