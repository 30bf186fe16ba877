/*
 * Holds three composable content lambdas as fields of one object, so every caller shares the same
 * instances.
 */
package com.jalrirel.android.renlanex

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.jalrirel.android.componentlibrary.PremiumShield
import com.jalrirel.android.componentlibrary.TrailingChevron

object VehicleHistoryCardSingletons {
    /**
     * Because this is a var, it can be reassigned, which changes the content for every later
     * caller.
     */
    internal var lambda1660699535: @Composable () -> Unit = {
        Row {
            // The Row places the shield first, then the chevron.
            PremiumShield()
            TrailingChevron()
        }
    }

    /**
     * A null contentDescription leaves the icon unlabelled for accessibility; its width is fixed
     * at 40 dp.
     */
    internal var lambda1546642425: @Composable () -> Unit = {
        // This lambda emits only the alt_incident_history_icon drawable.
        Image(
            painterResource(R.drawable.alt_incident_history_icon),
            null,
            Modifier.width(40.dp)
        )
    }

    // Same structure as lambda1660699535.
    internal var lambda1695288104: @Composable () -> Unit = {
        Row {
            PremiumShield()
            TrailingChevron()
        }
    }
}
