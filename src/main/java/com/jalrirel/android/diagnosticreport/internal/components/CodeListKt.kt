/*
 * Builds a card listing a pull event's diagnostic codes of one type (stored or pending) and
 * reports which code the user taps. Issues are first filtered by certainty for the requested type.
 * Each remaining issue becomes a tile with a title, a subtitle holding its code and module name, a
 * module icon tinted by severity, and a trailing arrow. The tiles go to a GenericListCard whose
 * title and subtitle also depend on the type. The private extensions below map enum values to
 * string and drawable resources for that composition.
 */
package com.jalrirel.android.diagnosticreport.internal.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.diagnosticreport.R
import com.jalrirel.android.diagnosticreport.internal.SeverityLevel
import com.jalrirel.android.diagnosticreport.internal.toSeverityLevel
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent

@Composable
internal fun CodesList(
    pullEvent: PullEvent,
    dtcType: PullEvent.Issue.DtcType,
    issueSelected: (code: String) -> Unit,
) {
    // Issues keep the order they have in pullEvent.issues; certainties other than the three
    // matched below appear in neither list.
    val codes = pullEvent.getIssuesOfType(dtcType)

    // With no matching issues the function emits nothing, not even the spacer, so no empty card is
    // shown.
    if (codes.isEmpty()){
        return
    }

    Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))

    // stringResource can be called inside map because map is inline and runs in this composable
    // scope. The title uses the simple description when it is non-null and falls back to the issue
    // title otherwise. Each onClick captures its own issue, so a tap passes that issue's code to
    // issueSelected.
    val tileData = codes.map { GenericListCardTileInfo(
        title = it.simpleDescription?: it.title,
        subtitle = stringResource(id = R.string.code_list_subtext, it.code, it.moduleType.displayName()),
        leading = {
            Image(painter = painterResource(id = it.icon),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(color = it.tintForImageSeverity())
            )
        },
        trailing = {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null
            )
        },
        onClick = { issueSelected(it.code) }
        )
    }

    GenericListCard(
       title = stringResource(dtcType.getCodeListTitleRes()),
       subtitle = stringResource(id = dtcType.getCodeListSubtitleRes()),
       tileInfoList = tileData)
}

@Composable
internal fun PullEvent.Issue.ModuleType.displayName() = stringResource(id = when(this){
    PullEvent.Issue.ModuleType.TRANSMISSION -> R.string.transmission
    PullEvent.Issue.ModuleType.ENGINE -> R.string.engine
    PullEvent.Issue.ModuleType.ABS -> R.string.abs
    PullEvent.Issue.ModuleType.AIRBAG -> R.string.airbag
    PullEvent.Issue.ModuleType.TPMS -> R.string.tpms
    PullEvent.Issue.ModuleType.BODY_CONTROL -> R.string.body_control_module
    PullEvent.Issue.ModuleType.UNKNOWN -> R.string.unknown
})

/**
 * STORED selects only DETECTED issues; PENDING selects POSSIBLE and PREDICTED issues together.
 */
private fun PullEvent.getIssuesOfType(type: PullEvent.Issue.DtcType) = when(type) {
    PullEvent.Issue.DtcType.STORED -> this.issues.filter { it.certainty == PullEvent.Issue.Certainty.DETECTED }
    PullEvent.Issue.DtcType.PENDING ->  this.issues.filter { it.certainty == PullEvent.Issue.Certainty.POSSIBLE || it.certainty == PullEvent.Issue.Certainty.PREDICTED }
}

/**
 * The card title resource depends only on the DTC type.
 */
private fun PullEvent.Issue.DtcType.getCodeListTitleRes() = when(this) {
    PullEvent.Issue.DtcType.STORED -> R.string.stored_codes
    PullEvent.Issue.DtcType.PENDING -> R.string.pending_codes
}

/**
 * The card subtitle resource for each DTC type, paired with the title above.
 */
private fun PullEvent.Issue.DtcType.getCodeListSubtitleRes() = when(this) {
    PullEvent.Issue.DtcType.STORED -> R.string.stored_codes_issue_list_subtext
    PullEvent.Issue.DtcType.PENDING -> R.string.pending_codes_issue_list_subtext
}

/**
 * LOW and MEDIUM share one tint, so only HIGH is visually distinct in the icon colour.
 */
private fun PullEvent.Issue.tintForImageSeverity(): Color {
    val level = toSeverityLevel()
    return when (level) {
        SeverityLevel.LOW,
        SeverityLevel.MEDIUM -> Color(0xFFFFCC00)
        SeverityLevel.HIGH -> Color(0xFFFF0033)
    }
}

/**
 * Drawable for the issue's module; UNKNOWN reuses the engine drawable rather than having its own
 * icon.
 */
private val PullEvent.Issue.icon: Int
    get() {
        return when(moduleType) {
            PullEvent.Issue.ModuleType.TRANSMISSION ->  R.drawable.ic_transmission
            PullEvent.Issue.ModuleType.ENGINE ->  R.drawable.ic_engine
            PullEvent.Issue.ModuleType.ABS -> R.drawable.ic_abs
            PullEvent.Issue.ModuleType.AIRBAG -> R.drawable.ic_airbag
            PullEvent.Issue.ModuleType.TPMS -> R.drawable.ic_tpms
            PullEvent.Issue.ModuleType.BODY_CONTROL -> R.drawable.ic_body_control_module
            PullEvent.Issue.ModuleType.UNKNOWN ->  R.drawable.ic_engine
        }
    }
