package com.jalrirel.android.logbookapi.models

import com.squareup.moshi.JsonQualifier

/**
 * Marks list properties that are read from and written as a comma-separated string.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CsvString
