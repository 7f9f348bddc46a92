package com.zensato.apps.humandroid;

/**
 * Resource ids, each set from the R entry it stands for.
 */
public final class AttrIds {
    public static int collapseAnimation = R.anim.collapse_animation;
    public static int conversationItemAnimation = R.anim.conversation_item_animation;
    public static int expandAnimation = R.anim.expand_animation;
    public static int itemShowAnimation = R.anim.item_show_animation;
    public static int noTransition = R.anim.no_transition;
    public static int screen_transition = R.anim.screen_transition;
}
