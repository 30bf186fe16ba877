package com.jalrirel.android.serialization.adapters

import com.squareup.moshi.JsonQualifier

/**
 * Annotation for a comma-separated string read as a list of strings
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class CsvString
