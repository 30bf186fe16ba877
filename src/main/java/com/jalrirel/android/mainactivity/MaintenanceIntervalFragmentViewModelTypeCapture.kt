/*
 * Kodein type token that captures MaintenanceIntervalFragmentViewModel without JVM wildcards, for
 * binding lookup.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.mainactivity.scanpage.MaintenanceIntervalFragmentViewModel
import org.kodein.type.TypeReference

class MaintenanceIntervalFragmentViewModelTypeCapture : TypeReference<@JvmSuppressWildcards MaintenanceIntervalFragmentViewModel>()
