/*
 * Emits no UI at all: the body only evaluates Unit, leaving an empty slot.
 */
package com.jalrirel.android.buyersguide.pages

import androidx.compose.runtime.Composable

@Composable
fun VehiclePickerEmptyContent() {
    Unit
}
