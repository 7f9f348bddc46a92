/*
 * Gives the SelectableButton attribute set: the int array lists its attribute ids, and each int
 * below is an index into that array, for reading values from the TypedArray that
 * obtainStyledAttributes returns for it.
 */
package com.zensato.apps.humandroid;

/**
 * Resource ids, each set from the R entry it stands for.
 */
public final class StyleableAttrs {
    public static int[] SelectableButton = R.styleable.SelectableButton;
    public static int selectableButton_defaultBackground = R.styleable.SelectableButton_defaultBackground;
    public static int selectableButton_defaultTextColor = R.styleable.SelectableButton_defaultTextColor;
    public static int selectableButton_disabledBackground = R.styleable.SelectableButton_disabledBackground;
    public static int selectableButton_selectedBackground = R.styleable.SelectableButton_selectedBackground;
    public static int selectableButton_selectedTextColor = R.styleable.SelectableButton_selectedTextColor;
}
