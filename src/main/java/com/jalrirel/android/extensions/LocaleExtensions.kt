/*
 * isUs requires full equality with Locale.US (en_US), while isCanada compares country only, so
 * fr_CA also counts.
 */
package com.jalrirel.android.extensions

import java.util.Locale

fun Locale.isUs() = this == Locale.US

fun Locale.isCanada() = country == Locale.CANADA.country
