/*
 * Kodein type token that captures OmniOfflineScanManager without JVM wildcards, for binding
 * lookup.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.mainactivity.offlinescan.OmniOfflineScanManager
import org.kodein.type.TypeReference

class OmniOfflineScanManagerTypeCapture : TypeReference<@JvmSuppressWildcards OmniOfflineScanManager>()
