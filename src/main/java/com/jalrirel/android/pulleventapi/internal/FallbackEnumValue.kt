/*
 * Marks the enum constant used when a JSON value matches none.
 */
package com.jalrirel.android.pulleventapi.internal

import com.squareup.moshi.JsonQualifier

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
internal annotation class FallbackEnumValue
