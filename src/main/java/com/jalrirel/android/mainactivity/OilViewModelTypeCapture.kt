/*
 * Kodein type token that captures OilViewModel without JVM wildcards.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.viewmodels.OilViewModel
import org.kodein.type.TypeReference

class OilViewModelTypeCapture : TypeReference<@JvmSuppressWildcards OilViewModel>()
