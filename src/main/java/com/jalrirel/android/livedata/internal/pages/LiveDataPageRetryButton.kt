/*
 * A destructive-styled button labelled with the retry string. Tapping it calls the supplied
 * retryConnection callback directly, with no extra logic.
 */
package com.jalrirel.android.livedata.internal.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.livedata.R

internal class LiveDataPageRetryButton(
    private val retryConnection: () -> Unit,
) : @Composable() () -> Unit {

    @Composable
    override fun invoke() {
        GenericButton(
            text = stringResource(R.string.retry),
            onClick = retryConnection,
            style = ButtonStyle.Destructive
        )
    }

}
