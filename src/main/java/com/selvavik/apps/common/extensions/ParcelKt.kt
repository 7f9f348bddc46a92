/*
 * Stores a Boolean as an Int, 1 or 0, and reads any nonzero value as true; a null string reads
 * back as "".
 */
package com.selvavik.apps.common.extensions

import android.os.Parcel

fun Parcel.readBoolean(): Boolean = this.readInt() != 0

fun Parcel.readStringOrEmpty(): String = this.readString() ?: ""

fun Parcel.writeBoolean(value: Boolean) {
    this.writeInt(if (value) 1 else 0)
}
