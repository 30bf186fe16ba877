/*
 * Subclassing Kodein's TypeReference keeps ConfirmedFixViewModel as a runtime-readable generic
 * type for lookups.
 */
package com.jalrirel.android.diagnosticreport

import com.jalrirel.android.diagnosticreport.internal.viewmodels.ConfirmedFixViewModel
import org.kodein.type.TypeReference

public class ConfirmedFixViewModelTypeCapture : TypeReference<ConfirmedFixViewModel>()
