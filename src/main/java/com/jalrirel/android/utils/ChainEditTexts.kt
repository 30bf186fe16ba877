/*
 * Links fields so the editor action on each one moves focus to the next field, and on the last
 * field runs onLastAction.
 */
package com.jalrirel.android.utils

import androidx.appcompat.widget.AppCompatEditText

fun chainEditTexts(vararg editTexts: AppCompatEditText, onLastAction: () -> Unit) =
    chainEditTexts(editTexts.asList(), onLastAction)

/**
 * An empty list sets nothing. A single field runs onLastAction directly.
 */
fun chainEditTexts(editTexts: List<AppCompatEditText>, onLastAction: () -> Unit) {
    val factory = EditorActionListenerFactory()
    editTexts.forEachIndexed { index, editText ->
        editText.setOnEditorActionListener(if (index == editTexts.lastIndex) factory.executeBlock(onLastAction) else factory.jumpToNextEditText(editTexts[index + 1]))
    }
}
