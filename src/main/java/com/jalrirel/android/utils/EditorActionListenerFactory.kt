/*
 * Builds editor action listeners that either move focus to another field or run a block. Both
 * return true, so the action is consumed.
 */
package com.jalrirel.android.utils

import android.view.KeyEvent
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

internal class EditorActionListenerFactory {
    fun jumpToNextEditText(otherEditText: AppCompatEditText) = TextView.OnEditorActionListener { _, _, _ ->
        otherEditText.requestFocus()
        true
    }

    fun executeBlock(block: () -> Unit) = TextView.OnEditorActionListener { _, _, event ->
        if (event?.action != KeyEvent.ACTION_UP) block.invoke()
        true
    }
}
