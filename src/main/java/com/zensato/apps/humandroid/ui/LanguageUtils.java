/*
 * Translates between display names of languages and locale-style codes written as
 * language_COUNTRY, such as "German" and "de_DE". sLanguages gives the names in display order for
 * a picker. Two static maps, filled once when the class is initialized, answer lookups in each
 * direction. The maps must stay mirror images of each other and of the array, so adding a language
 * takes one array entry and one put in each map.
 */
package com.zensato.apps.humandroid.ui;

import java.util.HashMap;

public class LanguageUtils {
    /**
     * Keyed by the exact display name from sLanguages; only the reference is final, and the map
     * itself stays a plain mutable HashMap.
     */
    public static final HashMap<String, String> sLanguagesToCode;
    /**
     * Inverse of sLanguagesToCode, keyed by code; each code appears once, so the two maps hold
     * one-to-one pairs.
     */
    public static final HashMap<String, String> sCodeToLanguages;

    /**
     * Entries after "Default" follow the same order as the puts in the static block, and each has
     * an entry in sLanguagesToCode; "Default" has none, so getCode("Default") returns null.
     */
    public static final String[] sLanguages = new String[]{"Default", "Albanian", "American English", "Arabic",
            "Belarusian", "Bulgarian", "Catalan", "Chinese Simplified", "Chinese Traditional",
            "Croatian", "Czech", "Danish", "Dutch", "Estonian", "Filipino", "Finnish", "French",
            "French (Canadian)", "Georgian", "German", "Hebrew", "Hungarian", "Icelandic", "Irish",
            "Italian", "Japanese", "Korean", "Latvian", "Lithuanian", "Macedonian", "Malay",
            "Maltese", "Norwegian", "Polish", "Portuguese", "Portuguese (Brazil)", "Romanian",
            "Russian", "Serbian", "Slovak", "Slovenian", "Spanish", "Swedish", "Thai", "Turkish",
            "Ukrainian", "Vietnamese", "Welsh"};

    /**
     * Exact, case-sensitive lookup: getLanguage("pt_BR") gives "Portuguese (Brazil)", while
     * "pt-BR" or "pt_br" give null, as does null itself since no null key is stored.
     */
    public static String getLanguage(String code) {
        return sCodeToLanguages.get(code);
    }

    /**
     * Returns null for any name not in the map, including "Default"; for example getCode("French
     * (Canadian)") returns "fr_CA".
     */
    public static String getCode(String language) {
        return sLanguagesToCode.get(language);
    }

    static {
        // The static block runs once at class initialization, before getLanguage or getCode can
        // read either map, which is what lets the final fields be assigned here rather than at
        // declaration.
        sLanguagesToCode = new HashMap<>();
        sLanguagesToCode.put("Albanian", "sq_AL");
        sLanguagesToCode.put("American English", "en_US");
        sLanguagesToCode.put("Arabic", "ar_SY");
        sLanguagesToCode.put("Belarusian", "be_BY");
        sLanguagesToCode.put("Bulgarian", "bg_BG");
        sLanguagesToCode.put("Catalan", "ca_AD");
        sLanguagesToCode.put("Chinese Simplified", "zh_CN");
        sLanguagesToCode.put("Chinese Traditional", "zh_TW");
        sLanguagesToCode.put("Croatian", "hr_HR");
        sLanguagesToCode.put("Czech", "cs_CZ");
        sLanguagesToCode.put("Danish", "da_DK");
        sLanguagesToCode.put("Dutch", "nl_NL");
        sLanguagesToCode.put("Estonian", "et_EE");
        sLanguagesToCode.put("Filipino", "tl_PH");
        sLanguagesToCode.put("Finnish", "fi_FI");
        sLanguagesToCode.put("French", "fr_FR");
        sLanguagesToCode.put("French (Canadian)", "fr_CA");
        sLanguagesToCode.put("Georgian", "ka_GE");
        sLanguagesToCode.put("German", "de_DE");
        // Hebrew uses the code "iw_IL", and lookups match it only in that form, so
        // getLanguage("he_IL") returns null.
        sLanguagesToCode.put("Hebrew", "iw_IL");
        sLanguagesToCode.put("Hungarian", "hu_HU");
        sLanguagesToCode.put("Icelandic", "is_IS");
        sLanguagesToCode.put("Irish", "ga_IE");
        sLanguagesToCode.put("Italian", "it_IT");
        sLanguagesToCode.put("Japanese", "ja_JP");
        sLanguagesToCode.put("Korean", "ko_KR");
        sLanguagesToCode.put("Latvian", "lv_LV");
        sLanguagesToCode.put("Lithuanian", "lt_LT");
        sLanguagesToCode.put("Macedonian", "mk_MK");
        sLanguagesToCode.put("Malay", "ms_MY");
        sLanguagesToCode.put("Maltese", "mt_MT");
        sLanguagesToCode.put("Norwegian", "nb_NO");
        sLanguagesToCode.put("Polish", "pl_PL");
        sLanguagesToCode.put("Portuguese", "pt_PT");
        sLanguagesToCode.put("Portuguese (Brazil)", "pt_BR");
        sLanguagesToCode.put("Romanian", "ro_RO");
        sLanguagesToCode.put("Russian", "ru_RU");
        sLanguagesToCode.put("Serbian", "sr_RS");
        sLanguagesToCode.put("Slovak", "sk_SK");
        sLanguagesToCode.put("Slovenian", "sl_SI");
        sLanguagesToCode.put("Spanish", "es_ES");
        sLanguagesToCode.put("Swedish", "sv_SE");
        sLanguagesToCode.put("Thai", "th_TH");
        sLanguagesToCode.put("Turkish", "tr_TR");
        sLanguagesToCode.put("Ukrainian", "uk_UA");
        sLanguagesToCode.put("Vietnamese", "vi_VN");
        sLanguagesToCode.put("Welsh", "cy_GB");

        // Built as a separate literal list instead of by inverting sLanguagesToCode, so an edit to
        // one map has to be repeated here by hand.
        sCodeToLanguages = new HashMap<>();
        sCodeToLanguages.put("sq_AL", "Albanian");
        sCodeToLanguages.put("en_US", "American English");
        sCodeToLanguages.put("ar_SY", "Arabic");
        sCodeToLanguages.put("be_BY", "Belarusian");
        sCodeToLanguages.put("bg_BG", "Bulgarian");
        sCodeToLanguages.put("ca_AD", "Catalan");
        sCodeToLanguages.put("zh_CN", "Chinese Simplified");
        sCodeToLanguages.put("zh_TW", "Chinese Traditional");
        sCodeToLanguages.put("hr_HR", "Croatian");
        sCodeToLanguages.put("cs_CZ", "Czech");
        sCodeToLanguages.put("da_DK", "Danish");
        sCodeToLanguages.put("nl_NL", "Dutch");
        sCodeToLanguages.put("et_EE", "Estonian");
        sCodeToLanguages.put("tl_PH", "Filipino");
        sCodeToLanguages.put("fi_FI", "Finnish");
        sCodeToLanguages.put("fr_FR", "French");
        sCodeToLanguages.put("fr_CA", "French (Canadian)");
        sCodeToLanguages.put("ka_GE", "Georgian");
        sCodeToLanguages.put("de_DE", "German");
        sCodeToLanguages.put("iw_IL", "Hebrew");
        sCodeToLanguages.put("hu_HU", "Hungarian");
        sCodeToLanguages.put("is_IS", "Icelandic");
        sCodeToLanguages.put("ga_IE", "Irish");
        sCodeToLanguages.put("it_IT", "Italian");
        sCodeToLanguages.put("ja_JP", "Japanese");
        sCodeToLanguages.put("ko_KR", "Korean");
        sCodeToLanguages.put("lv_LV", "Latvian");
        sCodeToLanguages.put("lt_LT", "Lithuanian");
        sCodeToLanguages.put("mk_MK", "Macedonian");
        sCodeToLanguages.put("ms_MY", "Malay");
        sCodeToLanguages.put("mt_MT", "Maltese");
        sCodeToLanguages.put("nb_NO", "Norwegian");
        sCodeToLanguages.put("pl_PL", "Polish");
        sCodeToLanguages.put("pt_PT", "Portuguese");
        sCodeToLanguages.put("pt_BR", "Portuguese (Brazil)");
        sCodeToLanguages.put("ro_RO", "Romanian");
        sCodeToLanguages.put("ru_RU", "Russian");
        sCodeToLanguages.put("sr_RS", "Serbian");
        sCodeToLanguages.put("sk_SK", "Slovak");
        sCodeToLanguages.put("sl_SI", "Slovenian");
        sCodeToLanguages.put("es_ES", "Spanish");
        sCodeToLanguages.put("sv_SE", "Swedish");
        sCodeToLanguages.put("th_TH", "Thai");
        sCodeToLanguages.put("tr_TR", "Turkish");
        sCodeToLanguages.put("uk_UA", "Ukrainian");
        sCodeToLanguages.put("vi_VN", "Vietnamese");
        sCodeToLanguages.put("cy_GB", "Welsh");
    }
}
