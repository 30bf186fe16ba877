/*
 * Enumerates the repair tools offered on the scan page. Each constant maps to a display title,
 * subtitle and icon, plus two availability flags. Title, subtitle and icon are @Composable getters
 * that resolve Android string and drawable resources, so they can be read only from inside a
 * composition. The two flags are plain getters usable anywhere. Every getter is an exhaustive when
 * over all seven constants, so adding a constant fails compilation until each getter handles it.
 */
package com.jalrirel.android.mainactivity.scanpage.elements

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.aiMechanicTitle

/**
 * Internal visibility keeps these constants usable only within this module.
 */
internal enum class RepairTools() {
    AI_MECHANIC,
    FIXD_INSPECT,
    SCHEDULE_SERVICE,
    MANUAL_DIAGNOSTICS,
    MECHANIC_HOTLINE,
    MISSED_DTC,
    DASH_LIGHT_LIBRARY;

    /**
     * AI_MECHANIC takes its title from aiMechanicTitle in the component library instead of a
     * string resource. Every other constant reads its own title string.
     */
    val title: String
        @Composable
        get() {
            return when (this) {
                AI_MECHANIC -> aiMechanicTitle
                FIXD_INSPECT -> stringResource(R.string.repair_tool_fixd_inspect_title)
                SCHEDULE_SERVICE -> stringResource(R.string.repair_tool_schedule_service_title)
                MANUAL_DIAGNOSTICS -> stringResource(R.string.repair_tool_manual_diagnostics_title)
                MECHANIC_HOTLINE -> stringResource(R.string.repair_tool_mechanic_hotline_title)
                MISSED_DTC -> stringResource(R.string.repair_tool_missed_dtc_title)
                DASH_LIGHT_LIBRARY -> stringResource(R.string.repair_tool_dash_light_library_title)
            }
        }

    /**
     * Each constant reads a separate subtitle string resource, resolved for the current
     * composition's locale.
     */
    val subtitle: String
        @Composable
        get() {
            return when (this) {
                AI_MECHANIC -> stringResource(R.string.repair_tool_ai_mechanic_subtitle)
                FIXD_INSPECT -> stringResource(R.string.repair_tool_fixd_inspect_subtitle)
                SCHEDULE_SERVICE -> stringResource(R.string.repair_tool_schedule_service_subtitle)
                MANUAL_DIAGNOSTICS -> stringResource(R.string.repair_tool_manual_diagnostics_subtitle)
                MECHANIC_HOTLINE -> stringResource(R.string.repair_tool_mechanic_hotline_subtitle)
                MISSED_DTC -> stringResource(R.string.repair_tool_missed_dtc_subtitle)
                DASH_LIGHT_LIBRARY -> stringResource(R.string.repair_tool_dash_light_library_subtitle)
            }
        }

    /**
     * Returns a Painter loaded from each tool's drawable resource. Because the getter is
     * composable, it resolves against the current composition's resources.
     */
    val icon: Painter
        @Composable
        get() {
            return when(this) {
                AI_MECHANIC -> painterResource(id = R.drawable.vector_handyman_24px)
                FIXD_INSPECT -> painterResource(id = R.drawable.vector_diagnostics_24px)
                SCHEDULE_SERVICE -> painterResource(id = R.drawable.vector_schedule_24px)
                MANUAL_DIAGNOSTICS -> painterResource(id = R.drawable.vector_manual_diagnostics_24px)
                MECHANIC_HOTLINE -> painterResource(id = R.drawable.vector_headset_mic_24px)
                MISSED_DTC -> painterResource(id = R.drawable.vector_search_multiple_24px)
                DASH_LIGHT_LIBRARY -> painterResource(id = R.drawable.vector_icon_dashboard)
            }
        }

    /**
     * Exactly two tools are premium, AI_MECHANIC and MECHANIC_HOTLINE. The other five return
     * false.
     */
    val isPremium: Boolean get() {
        return when (this) {
            AI_MECHANIC -> true
            FIXD_INSPECT -> false
            SCHEDULE_SERVICE -> false
            MANUAL_DIAGNOSTICS -> false
            MECHANIC_HOTLINE -> true
            MISSED_DTC -> false
            DASH_LIGHT_LIBRARY -> false
        }
    }

    /**
     * True only for SCHEDULE_SERVICE and MECHANIC_HOTLINE, which makes MECHANIC_HOTLINE the one
     * tool that is both premium and North America only.
     */
    val isNorthAmericaOnlyFeature: Boolean get() {
        return when (this) {
            AI_MECHANIC -> false
            FIXD_INSPECT -> false
            SCHEDULE_SERVICE -> true
            MANUAL_DIAGNOSTICS -> false
            MECHANIC_HOTLINE -> true
            MISSED_DTC -> false
            DASH_LIGHT_LIBRARY -> false
        }
    }
}
