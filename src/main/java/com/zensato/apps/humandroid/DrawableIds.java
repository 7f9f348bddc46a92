/*
 * Holds drawable ids for lookup by name: a long run of fixed int literals followed by fields read
 * from R when the class is first initialised. Every field is public, static and not final, so none
 * is a compile-time constant; a reader gets the current value at run time, and the fields cannot
 * serve as case labels in a switch. Declaration order does not matter, since each initializer
 * stands alone.
 */
package com.zensato.apps.humandroid;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {
    /**
     * The literal entries are not sorted by name or value; they alternate between two runs, yet
     * each is independent, so adding, moving or removing one affects no other. These values are
     * fixed in source and stay the same even if R is rebuilt with different ids.
     */
    public static int drawable_00fd = 2131230973;
    public static int drawable_0188 = 2131231112;
    public static int drawable_0100 = 2131230976;
    public static int drawable_018e = 2131231118;
    public static int drawable_0101 = 2131230977;
    public static int drawable_018f = 2131231119;
    public static int drawable_0102 = 2131230978;
    public static int drawable_0199 = 2131231129;
    public static int drawable_0104 = 2131230980;
    public static int drawable_019a = 2131231130;
    public static int drawable_0106 = 2131230982;
    public static int drawable_01a5 = 2131231141;
    public static int drawable_0107 = 2131230983;
    public static int drawable_01ee = 2131231214;
    public static int drawable_0108 = 2131230984;
    public static int drawable_01f0 = 2131231216;
    public static int drawable_0109 = 2131230985;
    public static int drawable_01f3 = 2131231219;
    public static int drawable_010e = 2131230990;
    public static int drawable_0238 = 2131231288;
    public static int drawable_010f = 2131230991;
    public static int drawable_0239 = 2131231289;
    public static int drawable_011c = 2131231004;
    public static int drawable_023a = 2131231290;
    public static int drawable_011d = 2131231005;
    public static int drawable_023b = 2131231291;
    public static int drawable_011f = 2131231007;
    public static int drawable_023c = 2131231292;
    public static int drawable_0120 = 2131231008;
    public static int drawable_0240 = 2131231296;
    public static int drawable_0121 = 2131231009;
    public static int drawable_012e = 2131231022;
    public static int drawable_012f = 2131231023;
    public static int drawable_0131 = 2131231025;
    public static int drawable_0135 = 2131231029;
    public static int drawable_0136 = 2131231030;
    public static int drawable_0138 = 2131231032;
    public static int drawable_0139 = 2131231033;
    public static int drawable_013b = 2131231035;
    public static int drawable_013c = 2131231036;
    public static int drawable_0141 = 2131231041;
    /**
     * A second alternating pair of runs starts here; as above, each literal is self-contained and
     * keeps its value regardless of R.
     */
    public static int drawable_0080 = 2131230848;
    public static int drawable_0146 = 2131231046;
    public static int drawable_0081 = 2131230849;
    public static int drawable_0148 = 2131231048;
    public static int drawable_0083 = 2131230851;
    public static int drawable_014d = 2131231053;
    public static int drawable_0084 = 2131230852;
    public static int drawable_0156 = 2131231062;
    public static int drawable_0085 = 2131230853;
    public static int drawable_0157 = 2131231063;
    public static int drawable_0086 = 2131230854;
    public static int drawable_0158 = 2131231064;
    public static int drawable_0088 = 2131230856;
    public static int drawable_015f = 2131231071;
    public static int drawable_008c = 2131230860;
    public static int drawable_0160 = 2131231072;
    public static int drawable_00a9 = 2131230889;
    public static int drawable_0161 = 2131231073;
    public static int drawable_00aa = 2131230890;
    public static int drawable_0162 = 2131231074;
    public static int drawable_00ad = 2131230893;
    public static int drawable_0163 = 2131231075;
    public static int drawable_00c8 = 2131230920;
    public static int drawable_0164 = 2131231076;
    public static int drawable_00de = 2131230942;
    public static int drawable_0165 = 2131231077;
    public static int drawable_00e7 = 2131230951;
    public static int drawable_0166 = 2131231078;
    public static int drawable_00e8 = 2131230952;
    public static int drawable_0167 = 2131231079;
    public static int drawable_00e9 = 2131230953;
    public static int drawable_016a = 2131231082;
    public static int drawable_00ec = 2131230956;
    public static int drawable_016d = 2131231085;
    public static int drawable_00ee = 2131230958;
    public static int drawable_0170 = 2131231088;
    public static int drawable_00ef = 2131230959;
    public static int drawable_0171 = 2131231089;
    public static int drawable_00f1 = 2131230961;
    public static int drawable_0172 = 2131231090;
    public static int drawable_00f2 = 2131230962;
    public static int drawable_0173 = 2131231091;
    public static int drawable_00f6 = 2131230966;
    public static int drawable_0175 = 2131231093;
    public static int drawable_00f7 = 2131230967;
    public static int drawable_0177 = 2131231095;
    public static int drawable_00f8 = 2131230968;
    public static int drawable_017b = 2131231099;
    public static int drawable_00fa = 2131230970;
    public static int drawable_017d = 2131231101;
    public static int drawable_00fb = 2131230971;
    public static int drawable_0182 = 2131231106;
    /**
     * From here on each field copies the id of its R entry when the class loads, so these follow R
     * whenever the app is rebuilt; the bg_icon_file_* group has one entry each for archive, audio,
     * doc, img, pdf, unknown and video.
     */
    public static int bg_icon_file_archive = R.drawable.bg_icon_file_archive;
    public static int bg_icon_file_audio = R.drawable.bg_icon_file_audio;
    public static int bg_icon_file_doc = R.drawable.bg_icon_file_doc;
    public static int bg_icon_file_img = R.drawable.bg_icon_file_img;
    public static int bg_icon_file_pdf = R.drawable.bg_icon_file_pdf;
    public static int bg_icon_file_unknown = R.drawable.bg_icon_file_unknown;
    public static int bg_icon_file_video = R.drawable.bg_icon_file_video;
    /**
     * Although it sits in this class, item_removal is read from R.animator, not R.drawable, so it
     * identifies an animator resource rather than a drawable.
     */
    public static int item_removal = R.animator.item_removal;
    /**
     * Reads the same R.drawable entry as StyleIds.loading_animation; the two are separate fields,
     * so reassigning one at run time leaves the other unchanged.
     */
    public static int loading_animation = R.drawable.loading_animation;
}
