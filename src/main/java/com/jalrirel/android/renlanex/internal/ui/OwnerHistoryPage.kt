/*
 * Shows the vehicle history's record pages. Each page goes through RecordsPage, which supplies the
 * top bar with the page title, the report's vehicle banner and a back arrow, plus a scrolling
 * column. Inside it, every record is a RecordCard whose header joins the record kind and date.
 * Each field is an OwnerHistoryInfoItem row that appears only when its value is present.
 * IncidentIcons supplies the icons for the accident record's rows.
 */
package com.jalrirel.android.renlanex.internal.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AirlineSeatReclineNormal
import androidx.compose.material.icons.rounded.AttachMoney
import androidx.compose.material.icons.rounded.Badge
import androidx.compose.material.icons.rounded.CalendarToday
import androidx.compose.material.icons.rounded.Business
import androidx.compose.material.icons.rounded.ColorLens
import androidx.compose.material.icons.rounded.Event
import androidx.compose.material.icons.rounded.GpsFixed
import androidx.compose.material.icons.rounded.GpsNotFixed
import androidx.compose.material.icons.rounded.HelpOutline
import androidx.compose.material.icons.rounded.Language
import androidx.compose.material.icons.rounded.LightMode
import androidx.compose.material.icons.rounded.LocationCity
import androidx.compose.material.icons.rounded.Map
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.Phone
import androidx.compose.material.icons.rounded.Pin
import androidx.compose.material.icons.rounded.Place
import androidx.compose.material.icons.rounded.Schedule
import androidx.compose.material.icons.rounded.Speed
import androidx.compose.material.icons.rounded.Storefront
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericCardHeader
import com.jalrirel.android.componentlibrary.GenericHorizontalDivider
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.componentlibrary.VehicleNameBanner
import com.jalrirel.android.renlanex.R
import com.jalrirel.android.viewmodels.renlanex.RenlaNexViewModel

/** Shows every sale of the current report as its own card: the vehicle's owners over time. */
@Composable
fun OwnerHistoryPage(
    actualReportState: RenlaNexViewModel.State.ActualReport,
    onDismiss: () -> Unit,
) {
    // A null sales list is treated as empty, which shows the no-history message instead of cards.
    val sales = actualReportState.report.sales ?: emptyList()
    RecordsPage(stringResource(R.string.owner_history_title), actualReportState, onDismiss) {
        if (sales.isEmpty()) {
            Text(
                stringResource(R.string.no_ownership_history),
                Modifier.fillMaxWidth().padding(Dimensions.LARGE_PADDING),
                textAlign = TextAlign.Center,
            )
        }
        // One card per sale in list order; the label and field names come from string resources on
        // each recomposition.
        sales.forEachIndexed { i, sale ->
            RecordCard(stringResource(R.string.sale), sale.date) {
                // Each field becomes a row only when its value is non-blank, so a card may show
                // anywhere from none to all nine rows.
                OwnerHistoryInfoItem(stringResource(R.string.seller_name), sale.sellerName, Icons.Rounded.Person)
                OwnerHistoryInfoItem(stringResource(R.string.seller_type), sale.sellerType, Icons.Rounded.Storefront)
                OwnerHistoryInfoItem(stringResource(R.string.seller_city), sale.sellerCity, Icons.Rounded.LocationCity)
                OwnerHistoryInfoItem(stringResource(R.string.seller_state), sale.sellerState, Icons.Rounded.Map)
                OwnerHistoryInfoItem(stringResource(R.string.seller_zip), sale.sellerZip, Icons.Rounded.Pin)
                // Price, mileage and year are shown as the report's strings, with no formatting
                // here.
                OwnerHistoryInfoItem(stringResource(R.string.listing_price), sale.listingPrice, Icons.Rounded.AttachMoney)
                OwnerHistoryInfoItem(stringResource(R.string.vehicle_mileage), sale.vehicleMileage, Icons.Rounded.Speed)
                OwnerHistoryInfoItem(stringResource(R.string.vehicle_year), sale.vehicleYear, Icons.Rounded.CalendarToday)
                OwnerHistoryInfoItem(stringResource(R.string.vehicle_color), sale.vehicleColor, Icons.Rounded.ColorLens)
            }
            // Spacers go only between cards: for 3 sales, lastIndex is 2, so spacers follow
            // indices 0 and 1 but not 2.
            if (i < sales.lastIndex) Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
        }
    }
}

/** Shows every title record of the current report as its own card. */
@Composable
fun TitleHistoryPage(
    actualReportState: RenlaNexViewModel.State.ActualReport,
    onDismiss: () -> Unit,
) {
    // Null titles are treated as empty; an empty list shows the top bar with no cards and no
    // message.
    val titles = actualReportState.report.titles ?: emptyList()
    RecordsPage(stringResource(R.string.title_details_title), actualReportState, onDismiss) {
        // Same layout as the sales: one card per title, with spacers only between cards.
        titles.forEachIndexed { i, title ->
            RecordCard(stringResource(R.string.title_record), title.date) {
                OwnerHistoryInfoItem(stringResource(R.string.state), title.state, Icons.Rounded.Map)
                OwnerHistoryInfoItem(stringResource(R.string.meter), title.meter, Icons.Rounded.Speed)
                // The meter value and its unit are separate rows, both using the speed icon.
                OwnerHistoryInfoItem(stringResource(R.string.meter_unit), title.meterUnit, Icons.Rounded.Speed)
                OwnerHistoryInfoItem(stringResource(R.string.vin), title.vin, Icons.Rounded.Badge)
                // The nullable Boolean becomes the Yes or No string; null leaves the row out.
                OwnerHistoryInfoItem(
                    stringResource(R.string.current),
                    title.current?.let { stringResource(if (it) R.string.yes else R.string.no) },
                    Icons.Rounded.Event,
                )
            }
            if (i < titles.lastIndex) Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
        }
    }
}

/** A record page: the title and the report's vehicle in the top bar, the records below. */
@Composable
private fun RecordsPage(
    title: String,
    actualReportState: RenlaNexViewModel.State.ActualReport,
    onDismiss: () -> Unit,
    records: @Composable () -> Unit,
) {
    // The back arrow calls onDismiss, and the banner shows the vehicle held in the report state.
    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = title,
                onBackPressed = onDismiss,
                titleContent = { VehicleNameBanner(actualReportState.vehicle) },
            )
        },
    ) {
        // All records share one scrolling column, so a long history scrolls as a whole.
        ScrollableColumn { records() }
    }
}

/** One record's card: a header of its kind and date, a divider, then its rows. */
@Composable
private fun RecordCard(kind: String, date: String?, rows: @Composable () -> Unit) {
    GenericCard {
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(Modifier.height(Dimensions.LARGE_PADDING))
            // The header is the kind, one space, then the date; a null or empty date leaves the
            // kind alone.
            GenericCardHeader(if (date.isNullOrEmpty()) kind else "$kind $date", textAlign = TextAlign.Center)
            Spacer(Modifier.height(Dimensions.LARGE_PADDING))
            // The divider is inset by the standard padding on both sides, so it is narrower than
            // the card.
            GenericHorizontalDivider(Modifier.padding(horizontal = Dimensions.STANDARD_PADDING))
            // Rows are left-aligned at full width, while the header above is centred.
            Column(Modifier.fillMaxWidth()) { rows() }
        }
    }
}

/** One row of a history record: its icon, the field's name and the reported value (a missing value shows no row). */
@Composable
fun OwnerHistoryInfoItem(heading: String, description: String?, icon: ImageVector? = null) {
    // Null, empty or whitespace-only values emit nothing, not even padding, so absent fields leave
    // no gap.
    if (description.isNullOrBlank()) return
    Row(
        Modifier.fillMaxWidth().padding(horizontal = Dimensions.STANDARD_PADDING, vertical = Dimensions.SMALL_PADDING),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without an icon the text starts at the row's padding, with no gap.
        if (icon != null) {
            // The icon is decorative, so it has no content description.
            Icon(icon, contentDescription = null, modifier = Modifier.size(28.dp))
            Spacer(Modifier.width(Dimensions.STANDARD_PADDING))
        }
        Column {
            Text(heading, fontWeight = FontWeight.Bold)
            Text(description)
        }
    }
}

/** The icons of the accident record's rows. */
object IncidentIcons {
    /**
     * Each returns a rounded Material icon; some fields share one, e.g. speed() and
     * odometerReading() both return Speed.
     */
    fun impactPoint(): ImageVector = Icons.Rounded.GpsFixed
    fun secondImpactPoint(): ImageVector = Icons.Rounded.GpsNotFixed
    fun speed(): ImageVector = Icons.Rounded.Speed
    fun city(): ImageVector = Icons.Rounded.LocationCity
    fun state(): ImageVector = Icons.Rounded.Map
    fun lightCondition(): ImageVector = Icons.Rounded.LightMode
    fun airBags(): ImageVector = Icons.Rounded.AirlineSeatReclineNormal
    fun odometerReading(): ImageVector = Icons.Rounded.Speed
    fun licenseState(): ImageVector = Icons.Rounded.Badge
    fun insuranceCompany(): ImageVector = Icons.Rounded.Business
    fun estimatedRepairCost(): ImageVector = Icons.Rounded.AttachMoney
    fun estimateDate(): ImageVector = Icons.Rounded.CalendarToday
    fun estimateTime(): ImageVector = Icons.Rounded.Schedule
    fun estimateLocation(): ImageVector = Icons.Rounded.Place
    fun sourceName(): ImageVector = Icons.Rounded.Person
    fun sourcePhone(): ImageVector = Icons.Rounded.Phone
    fun sourceWebsite(): ImageVector = Icons.Rounded.Language
    fun sourceZip(): ImageVector = Icons.Rounded.Pin
    fun unknownSeverity(): ImageVector = Icons.Rounded.HelpOutline
}
