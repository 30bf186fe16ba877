/*
 * Subclassing Kodein's TypeReference keeps PremiumViewModel readable at runtime for binding
 * lookups.
 */
package com.jalrirel.android.diagnosticreport

import com.jalrirel.android.viewmodels.PremiumViewModel
import org.kodein.type.TypeReference

public class PremiumViewModelTypeCapture : TypeReference<PremiumViewModel>()
