/*
 * Renders the guidance shown once odometer fraud is detected: a padded column of titled info
 * sections separated by dividers, with some sections followed by a button that opens another
 * screen. The text of every section comes from string resources, and descriptions with several
 * parts are joined with newlines into one string. Each button uses the passed Context to start an
 * activity, and two of them pass the vehicleId from the FraudDetected state. The sections appear
 * top to bottom in the order they are called here.
 */
package com.jalrirel.android.odometerfraud

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.findmechanic.EntryFlow
import com.jalrirel.android.findmechanic.FindMechanicActivity
import com.jalrirel.android.renlanex.VehicleHistoryActivity
import com.jalrirel.android.logbook.LogbookActivity
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.repairtools.mechanichotline.MechanicHotlineActivity

/**
 * Declared as a ColumnScope extension, so it can only be called from inside a Column's content,
 * yet it still lays out its children in its own inner Column.
 */
@Composable
internal fun ColumnScope.FraudDetectedViewContent(
    context: Context,
    state: OdometerFraudViewModel.State.FraudDetected,
) {
    // The column fills the available width, with standard horizontal padding and large vertical
    // padding around all sections.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = Dimensions.STANDARD_PADDING,
                vertical = Dimensions.LARGE_PADDING,
            ),
    ) {
        InfoSection(
            title = stringResource(id = R.string.odometer_fraud_what_means_title),
            description = stringResource(id = R.string.odometer_fraud_what_means_description),
        )

        InfoSectionDivider()

        // The two parts are joined with "\n", so "A" and "B" become the single string "A\nB", and
        // InfoSection receives one description that contains a line break.
        InfoSection(
            title = stringResource(id = R.string.odometer_fraud_step1_title),
            description = listOf(
                stringResource(id = R.string.odometer_fraud_step1_description),
                stringResource(id = R.string.odometer_fraud_step1_additional),
            ).joinToString("\n"),
        )
        // Opens the vehicle history screen for the vehicleId of the detected-fraud state.
        InfoSectionButton(stringResource(id = R.string.vehicle_history_report)) {
            VehicleHistoryActivity.launch(context, state.vehicleId)
        }

        InfoSectionDivider()

        InfoSection(
            title = stringResource(id = R.string.odometer_fraud_step2_title),
            description = listOf(
                stringResource(id = R.string.odometer_fraud_step2_description),
                stringResource(id = R.string.odometer_fraud_step2_additional),
            ).joinToString("\n"),
        )
        InfoSectionButton(stringResource(id = R.string.mechanic_hotline_title)) {
            // This call passes the ODOMETER_FRAUD entry point and no vehicle id, unlike the
            // history and service buttons.
            MechanicHotlineActivity.launch(context, PremiumSellEntryPoint.ODOMETER_FRAUD)
        }

        InfoSectionDivider()

        InfoSection(
            title = stringResource(id = R.string.odometer_fraud_step3_title),
            description = listOf(
                stringResource(id = R.string.odometer_fraud_step3_description),
                stringResource(id = R.string.odometer_fraud_step3_additional),
            ).joinToString("\n"),
        )
        InfoSectionButton(stringResource(id = R.string.schedule_service)) {
            // Builds the intent with getLaunchIntent and starts it here, whereas the buttons above
            // call a launch helper that takes the context.
            context.startActivity(
                FindMechanicActivity.getLaunchIntent(context, state.vehicleId, EntryFlow.ODOMETER_FRAUD)
            )
        }

        InfoSectionDivider()

        // Step four joins three root-cause strings rather than a description and an extra line,
        // and no button follows it.
        InfoSection(
            title = stringResource(id = R.string.odometer_fraud_step4_title),
            description = listOf(
                stringResource(id = R.string.odometer_fraud_root_cause1),
                stringResource(id = R.string.odometer_fraud_root_cause2),
                stringResource(id = R.string.odometer_fraud_root_cause3),
            ).joinToString("\n"),
        )

        InfoSectionDivider()

        InfoSection(
            title = stringResource(id = R.string.odometer_fraud_step5_title),
            description = listOf(
                stringResource(id = R.string.odometer_fraud_step5_description),
                stringResource(id = R.string.odometer_fraud_step5_additional),
            ).joinToString("\n"),
        )
        InfoSectionButton(stringResource(id = R.string.logbook)) {
            // The logbook intent is built from the context alone, so no vehicle id is passed to
            // it.
            context.startActivity(LogbookActivity.getLaunchIntent(context))
        }

        InfoSectionDivider()

        // The last section has no button and no trailing divider, so the column ends directly
        // after its text.
        InfoSection(
            title = stringResource(id = R.string.odometer_fraud_step6_title),
            description = listOf(
                stringResource(id = R.string.odometer_fraud_step6_description),
                stringResource(id = R.string.odometer_fraud_step6_additional),
            ).joinToString("\n"),
        )
    }
}
