/*
 * Describes whether a picker reports one optional item or a set, plus its starting selection.
 */
package com.jalrirel.android.componentlibrary.dialogs

sealed class PickerMode<T> {

    data class SingleMode<T>(val callback: (T?) -> Unit, val initialItem: T?): PickerMode<T>()

    data class MultipleMode<T>(val callback: (Set<T>) -> Unit, val initialItems: List<T>): PickerMode<T>()
}
