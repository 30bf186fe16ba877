/*
 * Holds three composable content lambdas as shared single values, so each use passes the same
 * instance: the vehicle name banner, a centered no-timeline message for a column, and an update
 * label for a row.
 */
package com.jalrirel.android.timelinepage.internal

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.VehicleNameBanner
import com.jalrirel.android.timelinepage.R

internal object ComposableSingletonsTimelinePageKt {
    internal val vehicleNameBanner: @Composable () -> Unit = {
        VehicleNameBanner()
    }

    /**
     * The ColumnScope receiver means this only fits column content slots; the message is padded
     * with the library's large padding.
     */
    internal val noTimelineMessage: @Composable ColumnScope.() -> Unit = {
        Text(
            stringResource(id = R.string.no_timeline_text),
            Modifier.padding(Dimensions.LARGE_PADDING),
            textAlign = TextAlign.Center,
        )
    }

    internal val updateLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = R.string.update))
    }
}
