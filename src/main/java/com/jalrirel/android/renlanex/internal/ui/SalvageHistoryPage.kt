/*
 * Shows every salvage record of a report as one card in a scrolling column, under a top bar that
 * carries the page title, the vehicle banner and the dismiss callback. The salvage list comes from
 * the report state, and a null list is treated as empty, so the page then shows only the top bar
 * and an empty column. Each card stacks a centred header, a divider and nine labelled rows taken
 * straight from the record's fields. Dividers go only between cards, so the list has no trailing
 * line.
 */
package com.jalrirel.android.renlanex.internal.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DirectionsCarFilled
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericCardHeader
import com.jalrirel.android.componentlibrary.GenericHorizontalDivider
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.VehicleNameBanner
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.renlanex.R
import com.jalrirel.android.viewmodels.renlanex.RenlaNexViewModel
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.Key
import androidx.compose.material.icons.rounded.LocationOn
import androidx.compose.material.icons.rounded.CarCrash
import androidx.compose.material.icons.rounded.AttachMoney
import androidx.compose.material.icons.rounded.Speed
import androidx.compose.material.icons.rounded.MonetizationOn

/**
 * Stateless: everything it shows comes from the passed report state, and the only event it emits
 * is onDismiss, forwarded to the top bar.
 */
@Composable
fun SalvageHistoryPage(
    actualReportState: RenlaNexViewModel.State.ActualReport,
    onDismiss: () -> Unit,
) {
    GenericScaffold(topBar = {
        GenericTopBar(
            stringResource(R.string.salvage_details_title),
            onDismiss,
            titleContent = {
                VehicleNameBanner(actualReportState.vehicle)
            },
        )
    }, content = {
        val salvages = actualReportState.report.salvage ?: emptyList()

        ScrollableColumn {
            // The index is used only to decide whether a separator follows this card, and cards
            // appear in the list's own order.
            salvages.forEachIndexed { i, salvage ->
                GenericCard {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The spacers above and below the header are equal, so the title sits with
                        // the same vertical gap on both sides.
                        Spacer(
                            modifier = Modifier.height(Dimensions.LARGE_PADDING),
                        )
                        GenericCardHeader(
                            title = buildString {
                                append(stringResource(R.string.salvage_report_title))

                                // The date is appended only when it is non-null and non-empty, so
                                // the title never ends in a stray space. For example, a date "D"
                                // gives the title text, a space and "D", while a null or "" date
                                // gives the title text alone.
                                if (salvage.date?.isNotEmpty() == true) {
                                    append(" ")
                                    append(salvage.date)
                                }
                            },
                            modifier = Modifier.padding(
                                horizontal = Dimensions.STANDARD_PADDING,
                            ),
                            textAlign = TextAlign.Center,
                        )

                        Spacer(
                            modifier = Modifier.height(Dimensions.LARGE_PADDING),
                        )

                        // This divider separates the header from the detail rows inside the card,
                        // while the one further down separates whole cards.
                        GenericHorizontalDivider(modifier = Modifier.padding(horizontal = Dimensions.STANDARD_PADDING))

                        // Each row gets the raw field value as its description, with no formatting
                        // or null handling here, so how missing values look is decided by
                        // OwnerHistoryInfoItem. The row order below is fixed and is the order the
                        // user reads.
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.estimated_damage),
                            description = salvage.estimatedDamage,
                            icon = Icons.Rounded.MonetizationOn,
                        )
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.estimated_retail_value),
                            description = salvage.estimatedRetailValue,
                            icon = Icons.Rounded.AttachMoney,
                        )
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.highlights),
                            description = salvage.highlights,
                            icon = Icons.Rounded.Info,
                        )
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.keys_present),
                            description = salvage.keysPresent,
                            icon = Icons.Rounded.Key,
                        )
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.location),
                            description = salvage.location,
                            icon = Icons.Rounded.LocationOn,
                        )
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.loss_type),
                            description = salvage.lossType,
                            icon = Icons.Rounded.DirectionsCarFilled,
                        )
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.mileage),
                            description = salvage.milage,
                            icon = Icons.Rounded.Speed,
                        )
                        // Primary and secondary damage share the same icon, so only their headings
                        // tell them apart.
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.primary_damage),
                            description = salvage.primaryDamage,
                            icon = Icons.Rounded.CarCrash,
                        )
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.secondary_damage),
                            description = salvage.secondaryDamage,
                            icon = Icons.Rounded.CarCrash,
                        )
                    }
                }

                // Separator between cards, not after the last one
                if (i < salvages.lastIndex) {
                    // For three salvages lastIndex is 2, so separators follow cards 0 and 1 only,
                    // and a single salvage gets none. Unlike the in-card divider, this padding
                    // applies on every side.
                    GenericHorizontalDivider(Modifier.padding(Dimensions.STANDARD_PADDING))
                }
            }
        }
    })
}
