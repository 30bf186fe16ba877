/*
 * Chains a list of edit texts so that the keyboard action on each field moves focus to the next
 * one, and the action on the last field runs a given block. The chaining method asks a factory for
 * one of two listeners for each index; an empty list sets nothing.
 */
package com.jalrirel.android.utils

import android.view.KeyEvent
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

interface ChainEditTextActionsMixin {

    fun chainEditTexts(editTexts: List<AppCompatEditText>, onLastAction: () -> Unit) {
        return editTexts.forEachIndexed { index, editText ->
            editText.setOnEditorActionListener(
                if (index == editTexts.lastIndex) {
                    actionFactory.executeBlock(block = onLastAction)
                } else {
                    actionFactory.jumpToNextEditText(otherEditText = editTexts.get(index = index + 1))
                }
            )
        }
    }

    private val actionFactory: EditorActionListenerFactory
        get() = EditorActionListenerFactory()

    class EditorActionListenerFactory {

        // Skips key-up events, so a hardware Enter key fires the block once. A null event, as from
        // a soft-keyboard action, also runs it.
        fun executeBlock(block: () -> Unit): TextView.OnEditorActionListener {
            return TextView.OnEditorActionListener { _, _, event ->
                if (event?.action != KeyEvent.ACTION_UP) block()
                true
            }
        }

        fun jumpToNextEditText(otherEditText: AppCompatEditText): TextView.OnEditorActionListener {
            return TextView.OnEditorActionListener { _, _, _ ->
                otherEditText.requestFocus()
                true
            }
        }
    }
}
