package com.jalrirel.android.serialization.adapters

import com.squareup.moshi.JsonQualifier

/**
 * Annotation for base64 (no wrap) encoded [okio.ByteString]
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class Base64String
