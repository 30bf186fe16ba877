package com.jalrirel.android.serialization.adapters

import com.squareup.moshi.JsonQualifier

/**
 * Annotate a enum constant to be used as default if enum value not matched
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class FallbackEnumValue
