package com.jalrirel.android.serialization.internal

import com.squareup.moshi.JsonQualifier

/**
 * Moshi qualifier for color ints that are written as hex strings in the format `#RRGGBB` or
 * `#AARRGGBB`.
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class HexColor
