/*
 * Kodein type token that captures TiresBatteryWipersFragmentViewModel without JVM wildcards, so
 * the binding's generic type resolves exactly.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.mainactivity.maintenancepage.tiresbatterywipers.TiresBatteryWipersFragmentViewModel
import org.kodein.type.TypeReference

class TiresBatteryWipersFragmentViewModelTypeCapture : TypeReference<@JvmSuppressWildcards TiresBatteryWipersFragmentViewModel>()
