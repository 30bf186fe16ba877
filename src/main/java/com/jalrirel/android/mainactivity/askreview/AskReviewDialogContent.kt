/*
 * Holds Compose content lambdas for the ask-review dialog. Each text-prefixed entry shows one Text
 * for the string resource whose numeric id appears in its name. Two entries draw nothing, and the
 * sample renders AskReviewDialog.
 */
package com.jalrirel.android.mainactivity.askreview

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Composable content lambdas shared by the ask-review dialog.
 */
internal object AskReviewDialogContent {
    /**
     * The id goes to stringResource as a raw integer, so it must match a string resource in the
     * built app or lookup fails when this composes.
     */
    val text2131755986: @Composable () -> Unit = {
        Text(stringResource(2131755986))
    }

    /**
     * The body is empty, so composing it emits no UI; secondEmptyContent behaves the same.
     */
    val firstEmptyContent: @Composable () -> Unit = {
    }

    val text2131756232: @Composable () -> Unit = {
        Text(stringResource(2131756232))
    }

    val text2131756233: @Composable () -> Unit = {
        Text(stringResource(2131756233))
    }

    val secondEmptyContent: @Composable () -> Unit = {
    }

    val text2131755428: @Composable () -> Unit = {
        Text(stringResource(2131755428))
    }

    val text2131756055: @Composable () -> Unit = {
        Text(stringResource(2131756055))
    }

    val text2131755520: @Composable () -> Unit = {
        Text(stringResource(2131755520))
    }

    val text2131756054: @Composable () -> Unit = {
        Text(stringResource(2131756054))
    }

    // Renders the dialog with no-op callbacks
    val askReviewDialogSample: @Composable () -> Unit = {
        AskReviewDialog({}, {})
    }
}
