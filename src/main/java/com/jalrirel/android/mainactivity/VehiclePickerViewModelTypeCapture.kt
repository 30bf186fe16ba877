/*
 * Kodein type token that captures VehiclePickerViewModel without JVM wildcards, for binding
 * lookup.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.selectedvehiclestore.VehiclePickerViewModel
import org.kodein.type.TypeReference

class VehiclePickerViewModelTypeCapture : TypeReference<@JvmSuppressWildcards VehiclePickerViewModel>()
