/*
 * Tests a LoadingState for the error status value, -1.
 */
package com.zensato.apps.humandroid.datasource

fun LoadingState.isError() = status == -1
