/*
 * Shows the freeze-frame readings recorded for one diagnostic trouble code as a titled card, or
 * nothing when there are none. FreezeFrames picks the frame source, keeps only the frames for the
 * given code and maps the mileage unit to a freeze-frame format type. FreezeFramesForCode then
 * merges the measurements of all matching frames into one list sorted by name and draws one text
 * row per measurement in that unit system.
 */
package com.jalrirel.android.diagnosticreport.internal.components

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericHorizontalDivider
import com.jalrirel.android.diagnosticreport.R
import com.jalrirel.android.freezeframes.FreezeFrame
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.viewmodels.FreezeFramesViewModel

@Composable
internal fun FreezeFrames(
    state: FreezeFramesViewModel.State?,
    code: String,
    mileageUnit: MileageFormatter.Unit,
    pullEvent: PullEventRepository.PullEvent,
) {
    val unitSystem = mileageUnit.toFreezeFrameUnitSystem()
    // Prefer the freeze frames loaded by the view model, falling back to the ones in the pull event.
    val freezeFrames = (state as? FreezeFramesViewModel.State.Showing)?.freezeFrames ?: pullEvent.freezeFrames
    // Matching is exact string equality on dtcCode, and a null source list stays null here.
    val freezeFramesForCode = freezeFrames?.filter { it.dtcCode == code }

    // A null source and a code with no matching frames both return before the title is drawn, so
    // the heading and spacers never appear without a card.
    if (freezeFramesForCode.isNullOrEmpty()) return

    Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
    Text(
        text = stringResource(R.string.freeze_frames_when_scanned),
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
    )
    Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))
    FreezeFramesForCode(freezeFramesForCode, unitSystem)
}

@Composable
private fun FreezeFramesForCode(
    list: List<FreezeFrame>?,
    unitSystem: FreezeFrame.Format.Type,
) {
    // Measurements from every frame are flattened and ordered by name. distinct runs after sorting
    // and drops only entries equal by equals, so two readings with the same name but different
    // formats both stay.
    val freezeFramesMeasurements = list
        ?.map { it.measurements }
        ?.flatten()
        ?.sortedBy { it.name }
        ?.distinct()

    GenericCard(modifier = Modifier.fillMaxWidth()) {
        freezeFramesMeasurements ?: return@GenericCard
        freezeFramesMeasurements.forEachIndexed { index, measurement ->
            val format = measurement.formats[unitSystem] ?: ""
            Box {
                Text(
                    text = "${measurement.name}: $format",
                    modifier = Modifier.padding(Dimensions.SMALL_PADDING),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
            }

            // Dividers go only between rows: with three measurements, one follows index 0 and one
            // follows index 1, and none follows the last row.
            if (index < freezeFramesMeasurements.size - 1) {
                GenericHorizontalDivider(thickness = 1.dp)
            }
        }
    }
}

/**
 * The when has no else branch, so it must cover every Unit value, and a new mileage unit needs a
 * branch here.
 */
private fun MileageFormatter.Unit.toFreezeFrameUnitSystem(): FreezeFrame.Format.Type = when (this) {
    MileageFormatter.Unit.MILES -> FreezeFrame.Format.Type.IMPERIAL
    MileageFormatter.Unit.KILOMETERS -> FreezeFrame.Format.Type.METRIC
}
