/*
 * Carries a popup kind from a launch intent to the activity it starts. addCommonalityToPopupIntent
 * stores the COMMONALITY flow type in the intent's primitive args. Later, showIfAvailable reads
 * that type back from the activity and shows a cancelable alert with the matching message and an
 * OK button that only dismisses it. If no type is stored, nothing is shown.
 */
package com.jalrirel.android.diagnostic

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.arguments.getPrimitiveArgs
import com.jalrirel.two.R

object DiagnosticContextPopup {

    enum class FlowType {
        COMMONALITY;

        @StringRes fun toMessageRes(): Int = when(this) {
            COMMONALITY -> R.string.issue_frequency_popup_message
        }
    }

    private const val CONTEXT_TYPE_KEY = "CONTEXT_TYPE_KEY"

    private fun attemptParseContextType(activity: Activity): FlowType? {
        val args = activity.getPrimitiveArgs()
        // The as? cast gives null when the key is absent or holds something other than a FlowType,
        // which makes showIfAvailable return without a popup.
        return args[CONTEXT_TYPE_KEY] as? FlowType
    }

    private fun showPopup(context: Context, flowType: FlowType) {
        AlertDialog.Builder(context).apply {
            setMessage(flowType.toMessageRes())
            setPositiveButton(R.string.ok, null)
            setCancelable(true)
        }.show()
    }

    fun addCommonalityToPopupIntent(
        intent: Intent
    ): Intent =
        intent.addPrimitiveArgs {
            put(CONTEXT_TYPE_KEY, FlowType.COMMONALITY)
        }

    fun showIfAvailable(activity: AppCompatActivity) {
        val flowType = attemptParseContextType(activity) ?: return
        showPopup(activity, flowType)
    }
}
