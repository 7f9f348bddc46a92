/*
 * True for any non-null string of length one or more, including " ".
 */
package com.selvavik.apps.common.extensions

fun String?.isNotNullOrEmpty(): Boolean = this.isNullOrEmpty().not()
