/*
 * Subclassing Kodein's TypeReference keeps ScanPdfRepo readable at runtime for binding lookups.
 */
package com.jalrirel.android.diagnosticreport

import com.jalrirel.android.scanpdf.ScanPdfRepo
import org.kodein.type.TypeReference

public class ScanPdfRepoTypeCapture : TypeReference<ScanPdfRepo>()
