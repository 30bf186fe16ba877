/*
 * Enumerates three survey question constants, each carrying a fixed integer id.
 */
package com.jalrirel.android.manualdiagnostics.internal.ui.components

internal enum class SurveyQuestion(val id: Int) {
    ONE(1),
    TWO(2),
    THREE(3),
}
