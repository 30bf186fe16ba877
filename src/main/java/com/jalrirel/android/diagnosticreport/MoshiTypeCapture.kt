/*
 * Subclassing Kodein's TypeReference keeps Moshi readable at runtime for binding lookups.
 */
package com.jalrirel.android.diagnosticreport

import com.squareup.moshi.Moshi
import org.kodein.type.TypeReference

public class MoshiTypeCapture : TypeReference<Moshi>()
