/*
 * Shows the JSI records of a report as a full-screen list, with one card per record under a top
 * bar. The composable reads the report and vehicle from the view model's ActualReport state and
 * keeps no state of its own, so each recomposition redraws from the state passed in. Each card
 * stacks a header with the record's date, a divider, and ten labelled rows. Each row is handed to
 * OwnerHistoryInfoItem with its own icon.
 */
package com.jalrirel.android.renlanex.internal.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.DirectionsCar
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.ImportExport
import androidx.compose.material.icons.outlined.LocationCity
import androidx.compose.material.icons.outlined.Phone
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
import androidx.compose.material.icons.outlined.CalendarToday
import androidx.compose.material.icons.outlined.Pin
import androidx.compose.material.icons.outlined.Badge

/**
 * Renders only from the given state. onDismiss is called from the top bar's back action, and
 * closing the page is left to the caller.
 */
@Composable
fun JsiHistoryPage(
    actualReportState: RenlaNexViewModel.State.ActualReport,
    onDismiss: () -> Unit
) {
    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = stringResource(R.string.jsi_details_title),
                onBackPressed = onDismiss
            ) {
                // The banner is placed in the top bar's content lambda, so the vehicle name
                // appears as part of the bar rather than inside the scrolling column.
                VehicleNameBanner(vehicle = actualReportState.vehicle)
            }
        }
    ) { scaffoldPadding ->
        val jsi = actualReportState.report.jsi ?: emptyList()

        // A null jsi list is treated as empty, so the column then shows no cards and no
        // placeholder.
        ScrollableColumn {
            // Iterating by index rather than by element lets the spacer check below compare each
            // position with lastIndex.
            for (index in jsi.indices) {
                val jsiRecord = jsi[index]
                GenericCard() {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))

                        // The header is the record title plus a space and the date when one
                        // exists. A date of "2021-03-04" gives "<title> 2021-03-04". A null or
                        // empty date gives the bare title with no trailing space.
                        GenericCardHeader(title = stringResource(R.string.jsi_record_title) + run {
                            if (!(jsiRecord.date.isNullOrEmpty())) {
                                " ${jsiRecord.date ?: ""}"
                            } else {
                                ""
                            }
                        }, modifier = Modifier.padding(horizontal = Dimensions.STANDARD_PADDING),
                            textAlign = TextAlign.Center)

                        Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))

                        GenericHorizontalDivider(modifier = Modifier.padding(horizontal = Dimensions.STANDARD_PADDING))

                        // The labels are looked up inside the loop, so they are resolved again for
                        // every card.
                        val actualBranderCity = stringResource(R.string.brander_city)
                        val actualBranderCode = stringResource(R.string.brander_code)
                        val actualBranderEmail = stringResource(R.string.brander_email)
                        val actualBranderName = stringResource(R.string.brander_name)
                        val actualBranderPhone = stringResource(R.string.brander_phone)
                        val actualBranderState = stringResource(R.string.brander_state)
                        val actualDate = stringResource(R.string.date)
                        val actualIntendedForExport = stringResource(R.string.intended_for_export)
                        val actualRecordType = stringResource(R.string.record_type)
                        val actualVehicleDisposition = stringResource(R.string.vehicle_disposition)

                        // Each row pairs a label, the record's field value as it stands, and an
                        // icon. Any null or empty field is passed on for OwnerHistoryInfoItem to
                        // deal with. branderCity and branderState share the LocationCity icon.
                        OwnerHistoryInfoItem(actualBranderCity, jsiRecord.branderCity, Icons.Outlined.LocationCity)
                        OwnerHistoryInfoItem(actualBranderCode, jsiRecord.branderCode, Icons.Outlined.Pin)
                        OwnerHistoryInfoItem(actualBranderEmail, jsiRecord.branderEmail, Icons.Outlined.Email)
                        OwnerHistoryInfoItem(actualBranderName, jsiRecord.branderName, Icons.Outlined.Badge)
                        OwnerHistoryInfoItem(actualBranderPhone, jsiRecord.branderPhone, Icons.Outlined.Phone)
                        OwnerHistoryInfoItem(actualBranderState, jsiRecord.branderState, Icons.Outlined.LocationCity)
                        OwnerHistoryInfoItem(actualDate, jsiRecord.date, Icons.Outlined.CalendarToday)
                        // intendedForExport is the only field converted with toString, so it shows
                        // the value's default string form rather than a localized word.
                        OwnerHistoryInfoItem(actualIntendedForExport, jsiRecord.intendedForExport.toString(), Icons.Outlined.ImportExport)
                        OwnerHistoryInfoItem(actualRecordType, jsiRecord.recordType, Icons.Outlined.Description)
                        OwnerHistoryInfoItem(actualVehicleDisposition, jsiRecord.vehicleDisposition, Icons.Outlined.DirectionsCar)
                    }
                }

                // Spacing goes only between cards. With three records lastIndex is 2, so spacers
                // follow cards 0 and 1 and none follows the last card.
                if (index < jsi.lastIndex) {
                    Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                }
            }
        }
    }
}
