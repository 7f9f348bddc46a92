package com.zensato.apps.humandroid.bbparser;

import android.text.TextUtils;

/**
 * Turns the BB code that messages, wall posts and training topics are written in into the HTML
 * that StringHelper.toHtml shows: [b], [i], [u], [s], [url], [url=...], [img], [quote], [color=...]
 * and [size=...] tags; other text is escaped so it shows as written.
 */
public final class BbCodeParser {

    private static final String[][] TAGS = {
            {"(?is)\\[b\\](.*?)\\[/b\\]", "<b>$1</b>"},
            {"(?is)\\[i\\](.*?)\\[/i\\]", "<i>$1</i>"},
            {"(?is)\\[u\\](.*?)\\[/u\\]", "<u>$1</u>"},
            {"(?is)\\[s\\](.*?)\\[/s\\]", "<strike>$1</strike>"},
            {"(?is)\\[url\\](.*?)\\[/url\\]", "<a href=\"$1\">$1</a>"},
            {"(?is)\\[url=([^\\]]+)\\](.*?)\\[/url\\]", "<a href=\"$1\">$2</a>"},
            {"(?is)\\[img\\](.*?)\\[/img\\]", "<img src=\"$1\"/>"},
            {"(?is)\\[quote\\](.*?)\\[/quote\\]", "<blockquote>$1</blockquote>"},
            {"(?is)\\[color=([^\\]]+)\\](.*?)\\[/color\\]", "<font color=\"$1\">$2</font>"},
            {"(?is)\\[size=([^\\]]+)\\](.*?)\\[/size\\]", "$2"},
    };

    private BbCodeParser() {
    }

    /**
     * @param text           BB code; null gives an empty string
     * @param breakLines     turn line breaks into <br/>
     */
    public static String parse(String text, boolean breakLines) {
        if (text == null) {
            return "";
        }
        String html = TextUtils.htmlEncode(text);
        for (String[] tag : TAGS) {
            html = html.replaceAll(tag[0], tag[1]);
        }
        return breakLines ? html.replace("\r\n", "<br/>").replace("\n", "<br/>") : html;
    }
}
