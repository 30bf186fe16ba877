/*
 * Subclassing Kodein's TypeReference keeps DiagnosticReportViewModel as a runtime-readable generic
 * type for lookups.
 */
package com.jalrirel.android.diagnosticreport

import com.jalrirel.android.diagnosticreport.internal.viewmodels.DiagnosticReportViewModel
import org.kodein.type.TypeReference

public class DiagnosticReportViewModelTypeCapture : TypeReference<DiagnosticReportViewModel>()
