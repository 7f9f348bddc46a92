/*
 * True when any entry's code is in codes. If either list is empty, it is false.
 */
package com.selvavik.apps.common.content

fun List<DetailedError>.containsAnyCode(codes: List<Int>) : Boolean {
    return this.map { it.code }.intersect(codes.toSet()).isNotEmpty()
}
