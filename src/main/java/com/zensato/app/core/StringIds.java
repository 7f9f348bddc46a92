package com.zensato.app.core;

/**
 * Each field name is the hexadecimal form of its value, e.g. 0x7f120122 is 2131886370. Keep the
 * name and the value matching when adding or changing entries.
 */
public final class StringIds {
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

}
