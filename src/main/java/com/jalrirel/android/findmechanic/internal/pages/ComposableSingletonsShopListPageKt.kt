/*
 * Keeps the shop list page's fixed pieces as composable lambdas on one object, each built once so
 * callers reuse the same instance. Two receiver kinds appear. LazyItemScope lambdas are meant as
 * items of a lazy list, and ColumnScope lambdas fill a column-shaped container such as a card. The
 * lazy-item lambdas mostly call the page's status views, covering non-North-America, loading
 * location, unsupported vehicle, loading shops and no shops. The ColumnScope lambdas are card
 * bodies that show either a spinner with a message or a single centered message, spaced with the
 * component library's Dimensions constants.
 */
package com.jalrirel.android.findmechanic.internal.pages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCardHeader
import com.jalrirel.android.findmechanic.R

@Suppress("unused")
internal object ComposableSingletonsShopListPageKt {
    /**
     * Puts a standard gap above the header and a smaller SMALL_PADDING gap below it, so the header
     * sits apart from the item before it and closer to what follows.
     */
    val recommendedHeader:
        @Composable
        LazyItemScope.() -> Unit =
        {
            androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(Dimensions.STANDARD_PADDING))
            GenericCardHeader(androidx.compose.ui.res.stringResource(com.jalrirel.android.findmechanic.R.string.find_mechanic_recommended))
            androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(com.jalrirel.android.componentlibrary.Dimensions.SMALL_PADDING))
        }

    /**
     * Draws the logo at a fixed 50 dp; the empty description still adds semantics, unlike a null
     * one.
     */
    val repairPalLogo: @Composable () -> Unit = {
        androidx.compose.foundation.Image(androidx.compose.ui.res.painterResource(com.jalrirel.android.findmechanic.R.drawable.repair_pal_logo), "", androidx.compose.ui.Modifier.size(50.dp))
    }

    /**
     * The inner Column fills the width and centers its children horizontally, so the spinner and
     * the message share one axis with a standard gap between them.
     */
    val loadingShopsCard:
        @Composable
        androidx.compose.foundation.layout.ColumnScope.() -> Unit =
        {
            Column(modifier = androidx.compose.ui.Modifier.padding(Dimensions.LARGE_PADDING).fillMaxWidth(), verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top, horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally) {
                CircularProgressIndicator()
                androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(Dimensions.STANDARD_PADDING))
                Text(stringResource(R.string.loading_shops))
            }
        }

    /**
     * Same layout as loadingShopsCard; only the string resource differs.
     */
    val loadingCurrentLocationCard:
        @Composable
        androidx.compose.foundation.layout.ColumnScope.() -> Unit =
        {
            Column(modifier = androidx.compose.ui.Modifier.padding(Dimensions.LARGE_PADDING).fillMaxWidth(), verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top, horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally) {
                CircularProgressIndicator()
                androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(Dimensions.STANDARD_PADDING))
                Text(stringResource(R.string.loading_current_location))
            }
        }

    /**
     * fillMaxWidth is what lets TextAlign.Center center the message across the container; with a
     * wrapped width the text block would sit wherever the surrounding column aligns it.
     */
    val noResultsCard:
        @Composable
        androidx.compose.foundation.layout.ColumnScope.() -> Unit =
        {
            Text(stringResource(R.string.find_mechanic_no_results_error), modifier = androidx.compose.ui.Modifier.padding(Dimensions.LARGE_PADDING).fillMaxWidth(), textAlign = TextAlign.Center)
        }

    /**
     * Same single-message layout as noResultsCard, with the unsupported-vehicle string.
     */
    val vehicleNotSupportedCard:
        @Composable
        androidx.compose.foundation.layout.ColumnScope.() -> Unit =
        {
            Text(stringResource(R.string.load_shops_vehicle_not_supported), modifier = androidx.compose.ui.Modifier.padding(Dimensions.LARGE_PADDING).fillMaxWidth(), textAlign = TextAlign.Center)
        }

    /**
     * This and the following item lambdas each render one view from this package with no
     * arguments, so their content is fixed.
     */
    val nonNorthAmericaItem:
        @Composable
        LazyItemScope.() -> Unit =
        {
            com.jalrirel.android.findmechanic.internal.pages.NonNorthAmericaView()
        }

    val loadingCurrentLocationItem:
        @Composable
        LazyItemScope.() -> Unit =
        {
            com.jalrirel.android.findmechanic.internal.pages.LoadingCurrentLocationView()
        }

    val vehicleNotSupportedItem:
        @Composable
        LazyItemScope.() -> Unit =
        {
            com.jalrirel.android.findmechanic.internal.pages.VehicleNotSupportedView()
        }

    val loadingShopsItem:
        @Composable
        LazyItemScope.() -> Unit =
        {
            com.jalrirel.android.findmechanic.internal.pages.LoadingShopsView()
        }

    val noShopsItem:
        @Composable
        LazyItemScope.() -> Unit =
        {
            com.jalrirel.android.findmechanic.internal.pages.NoShopsView()
        }

    /**
     * Adds only a standard-height gap as a list item, for spacing between other items.
     */
    val spacerContent:
        @Composable
        LazyItemScope.() -> Unit =
        {
            androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(Dimensions.STANDARD_PADDING))
        }
}
