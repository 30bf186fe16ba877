/*
 * Subclassing Kodein's TypeReference keeps String readable at runtime for binding lookups.
 */
package com.jalrirel.android.diagnosticreport

import org.kodein.type.TypeReference

public class StringTypeCapture : TypeReference<String>()
