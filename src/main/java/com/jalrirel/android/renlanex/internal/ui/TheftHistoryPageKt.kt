/*
 * Renders a scrollable page listing every theft record in an actual report. The top bar shows a
 * fixed title with the vehicle banner beneath it, and its back action calls onDismiss. Each entry
 * in report.thefts becomes one card: a header made of a title string and the theft's date, a
 * divider, then eleven labelled rows filled from the theft's fields through OwnerHistoryInfoItem.
 * Spacers go only between cards, so the last card has no gap after it.
 */
package com.jalrirel.android.renlanex.internal.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.NotListedLocation
import androidx.compose.material.icons.outlined.ContentPasteSearch
import androidx.compose.material.icons.rounded.EventAvailable
import androidx.compose.material.icons.rounded.EventBusy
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
import androidx.compose.material.icons.rounded.Event
import androidx.compose.material.icons.rounded.Language
import androidx.compose.material.icons.rounded.LocationCity
import androidx.compose.material.icons.rounded.Phone
import androidx.compose.material.icons.rounded.Map
import androidx.compose.material.icons.rounded.LocalPostOffice

/**
 * Stateless composable: everything it shows comes from actualReportState, and leaving the page is
 * handed back to the caller through onDismiss.
 */
@Composable
internal fun TheftHistoryPage(
    actualReportState: RenlaNexViewModel.State.ActualReport,
    onDismiss: () -> Unit,
) {
    // A null thefts list falls back to an empty list, so the loop below draws no cards. The
    // scaffold and top bar still render, giving an empty body rather than a failure.
    val theftReports = actualReportState.report.thefts ?: emptyList()

    // The scaffold holds the top bar slot and the content slot; the theft cards all go in the
    // content slot, inside one scrollable column.
    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = stringResource(R.string.theft_details_title),
                onBackPressed = onDismiss,
                titleContent = { VehicleNameBanner(actualReportState.vehicle) }
            )
        },
        content = {
            ScrollableColumn(
                content = {
                    theftReports.forEachIndexed { index, theft ->
                        GenericCard {
                            // Fills the card's width so the centred header and the inset divider
                            // span the whole card, not just their own content.
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // Top spacing inside the card, so the header does not touch the
                                // card's upper edge.
                                Spacer(Modifier.height(Dimensions.LARGE_PADDING))

                                // Header text: takeIf turns an empty date into null, and
                                // listOfNotNull then drops null. With date "D", the header is the
                                // title, a space and D. With a null or empty date, only the title
                                // remains, with no trailing space, because joinToString puts
                                // separators only between elements.
                                GenericCardHeader(
                                    listOfNotNull(
                                        stringResource(R.string.theft_report_title),
                                        theft.date?.takeIf(String::isNotEmpty)
                                    ).joinToString(" "),
                                    modifier = Modifier.padding(
                                        horizontal = Dimensions.STANDARD_PADDING
                                    ),
                                    textAlign = TextAlign.Center,
                                )

                                // The spacer and the divider set the header apart from the detail
                                // rows; the divider uses the same horizontal inset as the header
                                // so their edges line up.
                                Spacer(Modifier.height(Dimensions.LARGE_PADDING))
                                GenericHorizontalDivider(
                                    modifier = Modifier.padding(
                                        horizontal = Dimensions.STANDARD_PADDING
                                    )
                                )

                                // The detail rows run in this fixed order: status, theft and
                                // recovery dates, report date and state, then the source's city,
                                // name, phone, state, zip and website. Each row passes its raw
                                // field value to OwnerHistoryInfoItem unchanged.
                                OwnerHistoryInfoItem(
                                    heading = stringResource(R.string.theft_status),
                                    description = theft.theftStatus,
                                    icon = Icons.AutoMirrored.Rounded.NotListedLocation
                                )
                                OwnerHistoryInfoItem(
                                    heading = stringResource(R.string.theft_date),
                                    description = theft.dateOfTheft,
                                    icon = Icons.Rounded.EventBusy
                                )
                                OwnerHistoryInfoItem(
                                    heading = stringResource(R.string.date_of_recovery),
                                    description = theft.dateOfRecovery,
                                    icon = Icons.Rounded.EventAvailable
                                )
                                OwnerHistoryInfoItem(
                                    heading = stringResource(R.string.theft_reported_date),
                                    description = theft.theftReportedDate,
                                    icon = Icons.Rounded.Event
                                )
                                OwnerHistoryInfoItem(
                                    heading = stringResource(R.string.theft_reported_state),
                                    description = theft.theftReportedState,
                                    icon = Icons.Outlined.ContentPasteSearch
                                )
                                // The source rows below follow the same heading, value and icon
                                // pattern, so adding a field means adding one more call of the
                                // same shape.
                                OwnerHistoryInfoItem(
                                    heading = stringResource(R.string.source_city),
                                    description = theft.sourceCity,
                                    icon = Icons.Rounded.LocationCity
                                )
                                OwnerHistoryInfoItem(
                                    heading = stringResource(R.string.source_name),
                                    description = theft.sourceName,
                                    icon = Icons.Rounded.Info
                                )
                                OwnerHistoryInfoItem(
                                    heading = stringResource(R.string.source_phone),
                                    description = theft.sourcePhone,
                                    icon = Icons.Rounded.Phone
                                )
                                OwnerHistoryInfoItem(
                                    heading = stringResource(R.string.source_state),
                                    description = theft.sourceState,
                                    icon = Icons.Rounded.Map
                                )
                                OwnerHistoryInfoItem(
                                    heading = stringResource(R.string.source_zip),
                                    description = theft.sourceZip,
                                    icon = Icons.Rounded.LocalPostOffice
                                )
                                // Last row of the card; nothing follows it inside the column, so
                                // the card's own bottom edge closes the entry.
                                OwnerHistoryInfoItem(
                                    heading = stringResource(R.string.source_website),
                                    description = theft.sourceWebsite,
                                    icon = Icons.Rounded.Language
                                )
                            }
                        }

                        // lastIndex is size minus one, so the spacer goes only between cards. With
                        // three thefts, indices 0 and 1 get a spacer and index 2 does not. With
                        // one theft there is no spacer at all.
                        if (index < theftReports.lastIndex) {
                            Spacer(Modifier.height(Dimensions.LARGE_PADDING))
                        }
                    }
                }
            )
        }
    )
}
