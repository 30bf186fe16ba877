/*
 * Holds the label and both icon composables as lambdas built once when the object initializes, so
 * callers reuse the same instances.
 */
package com.jalrirel.android.feedback

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsCfcFeedbackPage {
    val feedbackLabel: @Composable ColumnScope.() -> Unit = { CfcFeedbackLabel() }

    val successIcon: @Composable () -> Unit = { CfcFeedbackSuccessIcon() }

    val errorIcon: @Composable () -> Unit = { CfcFeedbackErrorIcon() }
}
