/*
 * Subclassing Kodein's TypeReference keeps ZipCodeUtil readable at runtime for binding lookups.
 */
package com.jalrirel.android.diagnosticreport

import com.jalrirel.android.zipcode.ZipCodeUtil
import org.kodein.type.TypeReference

public class ZipCodeUtilTypeCapture : TypeReference<ZipCodeUtil>()
