/*
 * Holds array resource ids, most as fixed int literals and one, c, read from R.array; all are
 * public, static and not final, so any code can reassign them at run time.
 */
package com.zensato.apps.humandroid;

/**
 * Array resource ids.
 */
public final class ArrayIds {
    public static int array_0001 = 2130903041;
    public static int array_0002 = 2130903042;
    public static int array_0003 = 2130903043;
    public static int array_0005 = 2130903045;
    public static int array_0007 = 2130903047;
    public static int array_0008 = 2130903048;
    public static int array_0009 = 2130903049;
    public static int array_000c = 2130903052;
    public static int array_000f = 2130903055;
    public static int array_0010 = 2130903056;
    public static int array_0011 = 2130903057;
    public static int array_0013 = 2130903059;
    public static int c = R.array.c;
}
