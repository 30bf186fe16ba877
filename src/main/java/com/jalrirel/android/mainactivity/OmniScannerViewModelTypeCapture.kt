/*
 * Kodein type token that captures OmniScannerViewModel without JVM wildcards.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.mainactivity.mainpull.OmniScannerViewModel
import org.kodein.type.TypeReference

class OmniScannerViewModelTypeCapture : TypeReference<@JvmSuppressWildcards OmniScannerViewModel>()
