/*
 * Kodein type token that captures TapToScanUpsellUtil without JVM wildcards, for binding lookup.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.mainactivity.scanpage.taptoscanupsell.TapToScanUpsellUtil
import org.kodein.type.TypeReference

class TapToScanUpsellUtilTypeCapture : TypeReference<@JvmSuppressWildcards TapToScanUpsellUtil>()
