/*
 * Renders a screen that lists the accidents in a vehicle report as cards of labelled fields.
 * AccidentHistoryPage takes an ActualReport state that is already loaded. It wraps its content in
 * a scaffold whose top bar shows the title, the vehicle banner and a back action wired to
 * onDismiss, then walks the report's accident list in order. Each card holds a header built from a
 * localized title plus the accident date, a severity block drawn by DamageSeveritySection, and a
 * fixed sequence of OwnerHistoryInfoItem rows for the other fields read here. Nothing is
 * remembered between compositions; every value comes from the parameters.
 */
package com.jalrirel.android.renlanex.internal.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Login
import androidx.compose.material.icons.rounded.BrokenImage
import androidx.compose.material.icons.rounded.Description
import androidx.compose.material.icons.rounded.Directions
import androidx.compose.material.icons.rounded.DisabledByDefault
import androidx.compose.material.icons.rounded.DoNotDisturbOnTotalSilence
import androidx.compose.material.icons.rounded.FmdBad
import androidx.compose.material.icons.rounded.Handyman
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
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

/**
 * Does no loading or error handling of its own, so the caller must pass a report that has already
 * been fetched. The top bar's back action is the one place this page invokes onDismiss, so the
 * caller decides what dismissal means.
 */
@Composable
fun AccidentHistoryPage(
    actualReportState: RenlaNexViewModel.State.ActualReport,
    onDismiss: () -> Unit
) {
    // The top bar uses onDismiss as its back handler and shows VehicleNameBanner for the report's
    // vehicle, so the title area and the cards below read from the same state object.
    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = stringResource(R.string.accident_details_title),
                onBackPressed = onDismiss,
                titleContent = {
                    VehicleNameBanner(actualReportState.vehicle)
                }
            )
        }
    ) {
        // A null accident list is treated as empty, so the scaffold and top bar still render but
        // the column below gets no cards and no spacers.
        val accidents = actualReportState.report.accidents ?: listOf()

        ScrollableColumn {
            // The index is used only to decide whether a gap follows the card, and cards appear in
            // the same order as the list.
            accidents.forEachIndexed { i, accident ->
                GenericCard {
                    // Filling the width with centred alignment places the header, divider and
                    // severity block in the middle of the card.
                    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                        // Matching large spacers above and below the header give it equal vertical
                        // room before the divider.
                        Spacer(Modifier.height(Dimensions.LARGE_PADDING))
                        // The date is read once into a local so that the check and the append
                        // below use the same value.
                        val date = accident.date
                        GenericCardHeader(
                            title = buildString {
                                append(stringResource(R.string.accident_report_title))
                                // A missing or empty date leaves the title as the bare localized
                                // string. Otherwise a single space separates the two, so a date of
                                // X gives the title followed by a space and X.
                                if (!date.isNullOrEmpty()) {
                                    append(" ")
                                    append(date)
                                }
                            },
                            modifier = Modifier.padding(horizontal = Dimensions.STANDARD_PADDING),
                            textAlign = TextAlign.Center
                        )
                        Spacer(Modifier.height(Dimensions.LARGE_PADDING))
                        // The horizontal padding insets the divider from the card edges by the
                        // same amount as the header.
                        GenericHorizontalDivider(Modifier.padding(horizontal = Dimensions.STANDARD_PADDING))
                        // Placed right after the header divider. When damageSeverity is null this
                        // call emits nothing, and the impact area row comes next.
                        DamageSeveritySection(accident)
                        // Each row passes its accident field as it is, with no check here, so any
                        // handling of a missing value belongs to OwnerHistoryInfoItem.
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.impact_area),
                            description = accident.impactArea,
                            icon = Icons.AutoMirrored.Rounded.Login
                        )
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.impact_point),
                            description = accident.impactPoint,
                            icon = IncidentIcons.impactPoint()
                        )
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.second_impact_point),
                            description = accident.secondImpactPoint,
                            icon = IncidentIcons.secondImpactPoint()
                        )
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.manner_of_collision),
                            description = accident.mannerOfCollision,
                            icon = Icons.Rounded.DoNotDisturbOnTotalSilence
                        )
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.estimated_speed),
                            description = accident.estimatedSpeed,
                            icon = IncidentIcons.speed()
                        )
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.object_struck),
                            description = accident.objectStruck,
                            icon = Icons.Rounded.DisabledByDefault
                        )
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.most_damaged_area),
                            description = accident.mostDamagedArea,
                            icon = Icons.Rounded.Handyman
                        )
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.damage_type),
                            description = accident.damageType,
                            icon = Icons.Rounded.BrokenImage
                        )
                        // Uses the same heading, description and icon order as the named calls,
                        // passed positionally.
                        OwnerHistoryInfoItem(stringResource(R.string.city), accident.city, IncidentIcons.city())
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.street_address),
                            description = accident.streetAddress,
                            icon = Icons.Rounded.Directions
                        )
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.state_province),
                            description = accident.province,
                            icon = IncidentIcons.state()
                        )
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.crash_location),
                            description = accident.crashLocation,
                            icon = Icons.Rounded.FmdBad
                        )
                        // Shares the speed icon with the estimated speed row, just as the source
                        // city and source state rows reuse the city and state icons.
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.speed_limit),
                            description = accident.speedLimit,
                            icon = IncidentIcons.speed()
                        )
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.light_condition),
                            description = accident.lightCondition,
                            icon = IncidentIcons.lightCondition()
                        )
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.estimated_vehicle_damage),
                            description = accident.estimatedVehicleDamage,
                            icon = Icons.Rounded.Description
                        )
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.air_bags_deployed),
                            description = accident.airBagsDeployed,
                            icon = IncidentIcons.airBags()
                        )

                        // From here the rows cover insurance, then the estimate, then the report
                        // source. The column lays children out in call order, so moving a call
                        // moves its row on screen.
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.insurance_company),
                            description = accident.insuranceCompany,
                            icon = IncidentIcons.insuranceCompany()
                        )
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.license_state),
                            description = accident.licenseState,
                            icon = IncidentIcons.licenseState()
                        )
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.odometer_reading),
                            description = accident.odometerReading,
                            icon = IncidentIcons.odometerReading(),
                        )

                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.estimate_date),
                            description = accident.estimateDate,
                            icon = IncidentIcons.estimateDate()
                        )
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.estimated_repair_cost),
                            description = accident.estimatedRepairCost,
                            icon = IncidentIcons.estimatedRepairCost()
                        )
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.estimate_location),
                            description = accident.estimateLocation,
                            icon = IncidentIcons.estimateLocation()
                        )
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.estimate_time),
                            description = accident.estimateTime,
                            icon = IncidentIcons.estimateTime()
                        )

                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.source_name),
                            description = accident.sourceName,
                            icon = IncidentIcons.sourceName()
                        )
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.source_phone),
                            description = accident.sourcePhone,
                            icon = IncidentIcons.sourcePhone()
                        )
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.source_city),
                            description = accident.sourceCity,
                            icon = IncidentIcons.city()
                        )
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.source_state),
                            description = accident.sourceState,
                            icon = IncidentIcons.state()
                        )
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.source_zip),
                            description = accident.sourceZip,
                            icon = IncidentIcons.sourceZip()
                        )
                        OwnerHistoryInfoItem(
                            heading = stringResource(R.string.source_website),
                            description = accident.sourceWebsite,
                            icon = IncidentIcons.sourceWebsite()
                        )
                    }
                }
                // Adds a gap only between cards. With three accidents lastIndex is 2, so spacers
                // follow indices 0 and 1 and none trails the last card, while a single accident
                // gets no spacer at all.
                if (i < accidents.lastIndex) {
                    Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                }
            }
        }
    }
}

/**
 * Shows the accident's damage severity in one of two ways. A recognized level gets a bar image and
 * a localized explanation, while an unrecognized value gets a plain row holding the raw text.
 * Nothing is emitted when damageSeverity is null.
 */
@Composable
private fun DamageSeveritySection(accident: VehicleHistoryReportQuery.Accident) {
    // A null severity skips the whole section, including the divider that would otherwise follow
    // it.
    accident.damageSeverity?.let { severity ->
        val severityType = SeverityType.valueOfOrNull(severity)
        if (severityType != null) {
            Column(modifier = Modifier.padding(Dimensions.LARGE_PADDING)) {
                // TODO: Translate this information.
                Text(
                    text = "Damage Severity Level",
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Indents the bar image from the padded edge of the column.
                    Spacer(Modifier.width(Dimensions.LARGE_PADDING))
                    Image(
                        painter = when (severityType) {
                            // MINOR and LIGHT share one bar here and one description below.
                            // Neither when expression has an else, so together they must cover
                            // every SeverityType, and adding a constant means adding a branch to
                            // each or the code stops compiling.
                            SeverityType.MINOR, SeverityType.LIGHT -> painterResource(R.drawable.minor_severity_bar)
                            SeverityType.MODERATE -> painterResource(R.drawable.moderate_severity_bar)
                            SeverityType.SEVERE -> painterResource(R.drawable.severe_severity_bar)
                        },
                        contentDescription = null
                    )
                    // Called positionally with the raw severity string as the heading and the
                    // level's description as the text. Unlike the rows on the page, it passes no
                    // icon argument.
                    OwnerHistoryInfoItem(
                        severity,
                        when (severityType) {
                            SeverityType.MINOR, SeverityType.LIGHT -> stringResource(R.string.minor_severity_description)
                            SeverityType.MODERATE -> stringResource(R.string.moderate_severity_description)
                            SeverityType.SEVERE -> stringResource(R.string.severe_severity_description)
                        }
                    )
                }
            }
            // The divider belongs only to the recognized branch and closes off the severity block;
            // the fallback row below has none.
            GenericHorizontalDivider(Modifier.padding(horizontal = Dimensions.STANDARD_PADDING))
        } else {
            // Fallback for unrecognized values: it shows the original text under a fixed heading
            // with its own icon, so severity data the code cannot classify still appears on the
            // card.
            OwnerHistoryInfoItem(
                heading = "Damage Severity",
                description = accident.damageSeverity,
                icon = IncidentIcons.unknownSeverity()
            )
        }
    }
}
