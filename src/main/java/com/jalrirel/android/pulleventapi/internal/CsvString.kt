/*
 * Moshi qualifier marking string-list properties carried as comma-joined JSON text.
 */
package com.jalrirel.android.pulleventapi.internal

import com.squareup.moshi.JsonQualifier

@JsonQualifier
annotation class CsvString
