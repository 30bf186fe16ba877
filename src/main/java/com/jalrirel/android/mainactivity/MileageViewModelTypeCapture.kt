/*
 * Kodein type token that captures MileageViewModel without JVM wildcards.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.viewmodels.MileageViewModel
import org.kodein.type.TypeReference

class MileageViewModelTypeCapture : TypeReference<@JvmSuppressWildcards MileageViewModel>()
