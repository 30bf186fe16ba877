/*
 * Marks the enum constant that FallbackEnumAdapterFactory returns for unmatched JSON strings, and
 * is kept at runtime so reflection can find it.
 */
package com.jalrirel.android.pulleventapi.models

import com.squareup.moshi.JsonQualifier

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class FallbackEnumValue
