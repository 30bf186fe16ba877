/*
 * Subclassing Kodein's TypeReference keeps FreezeFramesViewModel readable at runtime for binding
 * lookups here.
 */
package com.jalrirel.android.diagnosticreport

import com.jalrirel.android.viewmodels.FreezeFramesViewModel
import org.kodein.type.TypeReference

public class FreezeFramesViewModelTypeCapture : TypeReference<FreezeFramesViewModel>()
