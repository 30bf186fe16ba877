/*
 * Renders the check-history screen for one loaded report: a scaffold whose top bar carries the
 * title, the vehicle banner and a back action, and whose scrolling body shows one card per check
 * record. Each card has a header built from a string resource plus the check's date when present,
 * a divider, and six label/value rows passed to OwnerHistoryInfoItem, each with its own icon.
 * Spacers sit between cards but not after the last. All data comes from the ActualReport argument,
 * and no state is held here. Leaving the screen is left to the caller through onDismiss.
 */
package com.jalrirel.android.renlanex.internal.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountBox
import androidx.compose.material.icons.outlined.Code
import androidx.compose.material.icons.outlined.Title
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
import com.jalrirel.android.graphqlapi.internal.VehicleHistoryReportQuery
import com.jalrirel.android.renlanex.R
import com.jalrirel.android.viewmodels.renlanex.RenlaNexViewModel
import androidx.compose.material.icons.outlined.CalendarToday
import androidx.compose.material.icons.outlined.Pin
import androidx.compose.material.icons.outlined.Badge

/**
 * "Check History" section: renders the [VehicleHistoryReportQuery.Check] entries from the vehicle history report.
 */
@Composable
fun CheckHistoryPage(
    actualReportState: RenlaNexViewModel.State.ActualReport,
    onDismiss: () -> Unit,
) {
    // The back action in the top bar does no navigation itself; it just invokes onDismiss, so the
    // caller decides what leaving means.
    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = stringResource(R.string.check_details_title),
                onBackPressed = onDismiss,
                titleContent = {
                    VehicleNameBanner(actualReportState.vehicle)
                }
            )
        },
        content = {
            val checks = actualReportState.report.checks ?: emptyList()

            ScrollableColumn {
                // withIndex is used only so the spacer check below can tell the last card apart; a
                // null or empty checks list draws no cards inside the column.
                for ((index, check) in checks.withIndex()) {
                    GenericCard {
                        // Start alignment keeps the info rows left-aligned, while the header
                        // centers its own text through its TextAlign argument.
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // This spacer and the one after the header give equal space above and
                            // below the title.
                            Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
                            // For a date string d, the header reads the title resource, a space,
                            // then d; a null or empty date gives the title alone, with no trailing
                            // space.
                            val headerText = buildString {
                                // stringResource can be called here because buildString is inline,
                                // so its lambda runs in this composable's own scope.
                                append(stringResource(R.string.check_record_title))
                                if (!check.date.isNullOrEmpty()) {
                                    append(" ")
                                    // The fallback is never taken, because the guard above has
                                    // already ruled out null.
                                    append(check.date ?: "")
                                }
                            }
                            GenericCardHeader(
                                headerText,
                                Modifier.padding(horizontal = Dimensions.STANDARD_PADDING),
                                TextAlign.Center
                            )
                            Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))

                            // The divider separates the header from the info rows and is inset by
                            // the same padding as the header.
                            GenericHorizontalDivider(
                                Modifier.padding(horizontal = Dimensions.STANDARD_PADDING)
                            )

                            // Brand code
                            OwnerHistoryInfoItem(
                                stringResource(R.string.brand_code),
                                check.brandCode,
                                Icons.Outlined.Code
                            )

                            // Brand title
                            OwnerHistoryInfoItem(
                                stringResource(R.string.brand_title),
                                check.brandTitle,
                                Icons.Outlined.Title
                            )

                            // Brander code
                            OwnerHistoryInfoItem(
                                stringResource(R.string.brander_code),
                                check.branderCode,
                                Icons.Outlined.Pin
                            )

                            // Brander name
                            OwnerHistoryInfoItem(
                                stringResource(R.string.brander_name),
                                check.branderName,
                                Icons.Outlined.Badge
                            )

                            // Brander type
                            OwnerHistoryInfoItem(
                                stringResource(R.string.brander_type),
                                check.branderType,
                                Icons.Outlined.AccountBox
                            )

                            // Date
                            OwnerHistoryInfoItem(
                                stringResource(R.string.date),
                                check.date,
                                Icons.Outlined.CalendarToday
                            )

                        }
                    }

                    // With three checks, lastIndex is 2, so spacers follow indices 0 and 1 only,
                    // and the column ends right after the last card.
                    if (index < checks.lastIndex) {
                        Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
                    }
                }
            }
        }
    )
}
