/*
 * Holds fixed composable lambdas for the logbook page: a vehicle banner, three centered card
 * messages, a list spacer, and three 40 dp status icons. Each lambda is a val on a singleton
 * object, built once and shared by every caller. The receiver types differ: the messages run in a
 * ColumnScope and the spacer in a LazyItemScope, so each can only be passed where that scope is
 * supplied.
 */
package com.jalrirel.android.logbook.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Replay
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.VehicleNameBanner
import com.jalrirel.android.logbook.R
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.filled.CheckCircle

internal object ComposableSingletonsLogbookPage {
    internal val vehicleNameBanner: @Composable () -> Unit = @Composable {
        // Renders the component library's banner with no arguments, so its defaults apply.
        VehicleNameBanner()
    }

    /**
     * The ColumnScope receiver lets this fill a card body. Full width plus centered alignment
     * keeps the message centered in the card.
     */
    internal val networkErrorText: @Composable (ColumnScope.() -> Unit) =
        @Composable {
            Text(
                modifier = Modifier.fillMaxWidth().padding(Dimensions.LARGE_PADDING),
                text = stringResource(R.string.network_error_message),
                textAlign = TextAlign.Center
            )
        }

    internal val vehicleRequiredText: @Composable (ColumnScope.() -> Unit) =
        @Composable {
            // Same layout as the network error message, differing only in the string resource
            // shown.
            Text(
                modifier = Modifier.fillMaxWidth().padding(Dimensions.LARGE_PADDING),
                text = stringResource(R.string.a_vehicle_is_required_to_use_this_feature),
                textAlign = TextAlign.Center
            )
        }

    internal val noScansOrLogsText: @Composable (ColumnScope.() -> Unit) =
        @Composable {
            // The text comes from stringResource, so it is read in the current locale each time it
            // is composed.
            Text(
                modifier = Modifier.fillMaxWidth().padding(Dimensions.LARGE_PADDING),
                text = stringResource(R.string.no_scans_or_logs_yet),
                textAlign = TextAlign.Center
            )
        }

    internal val listSpacerItem: @Composable (LazyItemScope.() -> Unit) =
        @Composable {
            // Inserts a vertical gap of the library's standard padding, for use as a lazy list
            // item between or around entries.
            Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
        }

    internal val replayIcon: @Composable () -> Unit = @Composable {
        // The tint is a fixed literal color rather than a theme color, so it looks the same in
        // every color scheme.
        Icon(
            imageVector = Icons.Rounded.Replay,
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = Color(0xFFFFCC00)
        )
    }

    internal val engineIcon: @Composable () -> Unit = @Composable {
        // Uses Image with a drawable resource instead of Icon, so the color comes from a
        // ColorFilter tint applied to the painter.
        Image(
            painter = painterResource(R.drawable.ic_engine),
            modifier = Modifier.size(40.dp),
            colorFilter = ColorFilter.tint(Color(0xFFFF0033)),
            contentDescription = null
        )
    }

    internal val scanIcon: @Composable () -> Unit = @Composable {
        // Like the other two status icons, it is 40 dp, decorative through a null description, and
        // uses a fixed tint.
        Icon(
            imageVector = Icons.Filled.CheckCircle,
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = Color(0xFF25AE4E)
        )
    }
}
