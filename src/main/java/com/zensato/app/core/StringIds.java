/*
 * Gathers string resource ints in one class: a block of literal values and a block that copies
 * R.string entries under the same names. No field is final, so an assignment anywhere else changes
 * what every later reader sees.
 */
package com.zensato.app.core;

public final class StringIds {
    /**
     * These literals are set here directly and are not tied to R, so changing a resource leaves
     * them exactly as written.
     */
    public static int string_7f120122 = 2131886370;

    public static int string_7f12018f = 2131886479;

    public static int string_7f120199 = 2131886489;

    public static int string_7f12019a = 2131886490;

    public static int string_7f12019c = 2131886492;

    public static int string_7f1201a0 = 2131886496;

    public static int string_7f1201ac = 2131886508;

    public static int string_7f1201cb = 2131886539;

    public static int string_7f1201e8 = 2131886568;

    public static int string_7f1201f1 = 2131886577;

    public static int string_7f120230 = 2131886640;

    public static int string_7f12026e = 2131886702;

    public static int string_7f12028f = 2131886735;

    public static int string_7f120489 = 2131887241;

    public static int string_7f1205e0 = 2131887584;

    public static int string_7f120642 = 2131887682;

    public static int string_7f120724 = 2131887908;

    public static int string_7f120748 = 2131887944;

    public static int string_7f120749 = 2131887945;

    public static int string_7f12079f = 2131888031;
    /**
     * From here each field takes the R.string entry of its own name, assigned when StringIds is
     * first initialized. Renaming or removing a string resource means editing the matching line
     * here, or the class no longer compiles.
     */
    public static int action_error = R.string.action_error;
    public static int answerErrorMessage = R.string.answerErrorMessage;
    public static int cancelRequestError = R.string.cancelRequestError;
    public static int candidates_error = R.string.candidates_error;
    public static int connectionError = R.string.connectionError;
    public static int error_deleting_availability = R.string.error_deleting_availability;
    public static int error_loading_availability = R.string.error_loading_availability;
    public static int error_saving_availability = R.string.error_saving_availability;
    public static int errorMessage = R.string.errorMessage;
    public static int fileReadError = R.string.fileReadError;
    public static int integrationsLoadError = R.string.integrationsLoadError;
    public static int load_error = R.string.load_error;
    public static int missingDataError = R.string.missingDataError;
    public static int networkErrorMessage = R.string.networkErrorMessage;
    public static int none = R.string.none;
    public static int none_position = R.string.none_position;
    public static int noneEmployeeName = R.string.noneEmployeeName;
    public static int noneLocationName = R.string.noneLocationName;
    public static int requestFailedMessage = R.string.requestFailedMessage;
    public static int shiftsLoadError = R.string.shiftsLoadError;
    public static int sslError = R.string.sslError;
    public static int sslErrorMessage = R.string.sslErrorMessage;
    public static int tokenExpiredMessage = R.string.tokenExpiredMessage;
    public static int tokenRefreshFailedMessage = R.string.tokenRefreshFailedMessage;
    public static int tradeRequestError = R.string.tradeRequestError;
    public static int tutorialErrorMessage = R.string.tutorialErrorMessage;
    public static int unexpectedError = R.string.unexpectedError;
    public static int unknownErrorMessage = R.string.unknownErrorMessage;
    public static int uploadError = R.string.uploadError;
}
