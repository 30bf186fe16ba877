/*
 * Subclassing Kodein's TypeReference keeps PhoneCallHelper readable at runtime for binding
 * lookups.
 */
package com.jalrirel.android.diagnosticreport

import com.jalrirel.android.utils.PhoneCallHelper
import org.kodein.type.TypeReference

public class PhoneCallHelperTypeCapture : TypeReference<PhoneCallHelper>()
