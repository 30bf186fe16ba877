/*
 * Renders the buyer's-guide inspection checklist from an InspectionViewModel.State: a header with
 * a progress ring and a completed-sections count, then one expandable card per SectionsEnum entry,
 * each listing that section's yes/no questions. Answers are not stored here; they go out through
 * onAnswer, and the caller is expected to send back a new state whose existingAnswers include
 * them. The page itself holds only one piece of UI state, the index of the open section, where -1
 * means none is open. Answering a section's last question moves that index to the next section.
 * Section headers also send analytics events, but not in preview mode.
 */
package com.jalrirel.android.buyersguide.pages

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.outlined.Circle
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.buyersguide.InspectionViewModel
import com.jalrirel.android.buyersguide.QuestionType
import com.jalrirel.android.buyersguide.QuestionsEnum
import com.jalrirel.android.buyersguide.R
import com.jalrirel.android.buyersguide.SectionsEnum
import com.jalrirel.android.buyersguide.allComplete
import com.jalrirel.android.buyersguide.completedSectionsCount
import com.jalrirel.android.buyersguide.completionPercentage
import com.jalrirel.android.buyersguide.isSectionCompleted
import com.jalrirel.android.buyersguide.sectionIssuesCount
import com.jalrirel.android.componentlibrary.AnimatedState
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.DisableSystemFontScaling
import com.jalrirel.android.componentlibrary.ExpandableCard
import com.jalrirel.android.componentlibrary.ExpandableState
import com.jalrirel.android.componentlibrary.GenericHorizontalDivider
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericSingleChoiceSegmentedButton
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.componentlibrary.SegmentedButtonData
import com.jalrirel.android.mixpanel.Mixpanel
import org.kodein.di.compose.localDI
import org.kodein.di.instance

/**
 * Builds the whole screen from the given state. Completion figures come from extension functions
 * on the state, and the back arrow in the top bar calls onGoBack.
 */
@Composable
fun BuyerGuideInspectionPage(
    state: InspectionViewModel.State,
    onAnswer: (QuestionsEnum, QuestionType.YesNo) -> Unit,
    onGoBack: () -> Unit,
) {
    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = stringResource(R.string.buyers_guide_title),
                onBackPressed = onGoBack,
            )
        },
    ) {
        // The header and the divider stay fixed at the top, and only the section list below them
        // scrolls.
        Column {
            Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
            Box(
                modifier = Modifier
                    .padding(horizontal = Dimensions.STANDARD_PADDING),
            ) {
                CompletionHeader(
                    completedSections = state.completedSectionsCount(),
                    allComplete = state.allComplete(),
                    completionPercentage = state.completionPercentage(),
                )
            }
            Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
            GenericHorizontalDivider(
                modifier = Modifier
                    .padding(horizontal = Dimensions.STANDARD_PADDING),
                color = MaterialTheme.colorScheme.outline,
            )
            // weight(1f) gives the list all the height left below the header, so the list scrolls
            // inside that space instead of pushing the header off screen.
            ScrollableColumn(
                modifier = Modifier.weight(1f),
            ) {
                // A single index means at most one section can be open at a time. It starts at 0,
                // so the first section opens on entry, and -1 means every card is closed. It is
                // held with remember rather than rememberSaveable, so it survives recomposition
                // but is reset to 0 when the page leaves composition.
                var expandedSectionIndex by remember { mutableIntStateOf(0) }
                // The cards follow the declaration order of SectionsEnum.entries, so the position
                // of each entry decides its number in the header and which section comes next.
                SectionsEnum.entries.forEachIndexed { sectionIndex, section ->
                    val isExpanded = expandedSectionIndex == sectionIndex
                    // In Manual mode the card only reports toggles, and the page decides what is
                    // open. Expanding a card makes it the open one and closes any other.
                    ExpandableCard(
                        state = ExpandableState.Manual(
                            callback = { expanded ->
                                if (expanded) {
                                    expandedSectionIndex = sectionIndex
                                } else if (expandedSectionIndex == sectionIndex) {
                                    expandedSectionIndex = -1
                                }
                            },
                            isExpanded = isExpanded,
                        ),
                        header = { expanded ->
                            SectionHeader(
                                section = section,
                                index = sectionIndex,
                                isSectionCompleted = state.isSectionCompleted(section),
                                isExpanded = expanded,
                                hasAreasOfConcern = state.sectionIssuesCount(section),
                            )
                        },
                        expanded = {
                            section.questions.forEachIndexed { questionIndex, question ->
                                Column {
                                    GenericHorizontalDivider()
                                    // A question with no stored answer falls back to its declared
                                    // type. For a YesNo question, that fallback is what the row
                                    // shows before the user answers.
                                    when (val answer = state.existingAnswers[question] ?: question.type) {
                                        is QuestionType.YesNo -> YesNoQuestionItem(
                                            question = question,
                                            yesNoType = answer,
                                            onAnswer = { yesNoType ->
                                                onAnswer(question, yesNoType)
                                                // Answering the last question moves on to the next section
                                                if (questionIndex == section.questions.lastIndex) {
                                                    // This runs on every answer to the last question,
                                                    // including a change to an earlier answer. For
                                                    // example, with the eight sections listed in
                                                    // SectionsEnum.stringRes, answering the last
                                                    // question of section index 2 opens index 3, and
                                                    // answering the last question of index 7 sets the
                                                    // index to -1, which closes every card.
                                                    expandedSectionIndex =
                                                        if (sectionIndex < SectionsEnum.entries.lastIndex) sectionIndex + 1 else -1
                                                }
                                            },
                                        )
                                    }
                                }
                            }
                        },
                    )
                    // Spacing goes only between cards and not after the last one. With eight
                    // sections, there are seven spacers.
                    if (SectionsEnum.entries.size - 1 != sectionIndex) {
                        Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
                    }
                }
            }
        }
    }
}

/**
 * Draws a one-tile card with the checklist title and subtitle. Its leading slot holds a progress
 * ring with a "done/total" label on top of it.
 */
@Composable
private fun CompletionHeader(
    completedSections: Int,
    allComplete: Boolean,
    completionPercentage: Float,
) {
    GenericListCard(
        tileInfoList = listOf(
            GenericListCardTileInfo(
                title = stringResource(R.string.inspection_checklist_title),
                subtitle = stringResource(R.string.inspection_checklist_subtitle),
                leading = {
                    DisableSystemFontScaling {
                        Box(
                            modifier = Modifier.background(
                                color = if (allComplete) {
                                    Color(0xFF25AE4E).copy(alpha = 0.2f)
                                } else {
                                    MaterialTheme.colorScheme.surface
                                },
                                shape = CircleShape,
                            ),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The animation smooths out jumps in completionPercentage between
                            // states. CircularProgressIndicator reads its progress as a fraction
                            // from 0 to 1.
                            val animatedProgress by animateFloatAsState(completionPercentage)
                            CircularProgressIndicator(
                                progress = { animatedProgress },
                                modifier = Modifier.size(Dimensions.LARGE_PADDING * 3),
                                trackColor = Color(0xFF879299),
                                strokeCap = StrokeCap.Butt,
                                gapSize = 0.dp,
                            )
                            // The total is the number of SectionsEnum entries, so with eight
                            // sections and three done the label reads "3/8".
                            Text(
                                text = "$completedSections/${SectionsEnum.entries.size}",
                                color = if (allComplete) {
                                    Color(0xFF25AE4E)
                                } else {
                                    Color(0xFF879299)
                                },
                                fontWeight = FontWeight.Bold,
                            )
                        }
                    }
                },
            ),
        ),
    )
}

/**
 * Draws the header row of a section card. hasAreasOfConcern is a count, not a flag: any value
 * above zero counts as having issues.
 */
@Composable
private fun SectionHeader(
    section: SectionsEnum,
    index: Int,
    isSectionCompleted: Boolean,
    isExpanded: Boolean,
    hasAreasOfConcern: Int,
) {
    // Analytics are skipped in previews
    if (!LocalInspectionMode.current) {
        // The delegate gets the Mixpanel instance from the Kodein container that the surrounding
        // composition provides.
        val mixpanel: Mixpanel by localDI().instance()
        if (isSectionCompleted) {
            // LaunchedEffect(Unit) runs once each time this branch enters composition. The event
            // is sent when the section turns completed, and it is sent again if the section later
            // stops being completed and then completes once more. Recompositions while the section
            // stays completed do not resend it.
            LaunchedEffect(Unit) {
                mixpanel.trackEvent(
                    eventName = "BG checklist section complete",
                    properties = buildPrimitiveArgs {
                        putSectionArg(section)
                    },
                )
            }
        }
        // This condition becomes true each time the card is expanded while the section's issue
        // count is zero. Collapsing removes the effect, so each later expansion under the same
        // condition sends the "started" event again.
        if (isExpanded && hasAreasOfConcern == 0) {
            LaunchedEffect(Unit) {
                mixpanel.trackEvent(
                    eventName = "BG checklist section started",
                    properties = buildPrimitiveArgs {
                        putSectionArg(section)
                    },
                )
            }
        }
    }
    // The title is numbered from one, so index 0 for EXTERIOR appears as "1. " followed by the
    // section's string resource.
    GenericListItem(
        item = GenericListCardTileInfo(
            title = "${index + 1}. ${section.stringRes()}",
            trailing = {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Three outcomes are possible. A section that is not complete shows an
                    // outlined circle. A completed section with at least one issue shows a warning
                    // icon. A completed section with no issues shows a check circle. The two
                    // levels of AnimatedState animate each change separately.
                    AnimatedState(
                        targetState = isSectionCompleted,
                    ) {
                        if (it) {
                            AnimatedState(
                                targetState = hasAreasOfConcern > 0,
                            ) {
                                if (it) {
                                    Icon(
                                        Icons.Default.Warning,
                                        contentDescription = "Warning",
                                        tint = Color(0xFFFFB74D),
                                    )
                                } else {
                                    Icon(
                                        Icons.Default.CheckCircle,
                                        contentDescription = "Completed",
                                        tint = MaterialTheme.colorScheme.primary,
                                    )
                                }
                            }
                        } else {
                            // The circle has no content description, so accessibility services
                            // skip it, while the warning and completed icons are announced.
                            Icon(
                                Icons.Outlined.Circle,
                                contentDescription = null,
                                modifier = Modifier.size(30.dp),
                                tint = MaterialTheme.colorScheme.surface,
                            )
                        }
                    }
                    // The arrow shows the card's current expansion: up means it can collapse, and
                    // down means it can expand.
                    AnimatedState(targetState = isExpanded) {
                        if (it) {
                            Icon(
                                Icons.Default.KeyboardArrowUp,
                                contentDescription = "Collapse",
                                tint = MaterialTheme.colorScheme.primary,
                            )
                        } else {
                            Icon(
                                Icons.Default.KeyboardArrowDown,
                                contentDescription = "Expand",
                                tint = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                    }
                }
            },
        ),
    )
}

/**
 * Adds the enum constant's name, not its localized label, under the "section" key. Events
 * therefore stay the same in every language.
 */
private fun PrimitiveArgsBuilder.putSectionArg(section: SectionsEnum) {
    put("section", section.name)
}

/**
 * Draws one question row with a two-option segmented control. The row turns the three-state YesNo
 * answer into a Boolean? for the control and turns the user's choice back again.
 */
@Composable
private fun YesNoQuestionItem(
    question: QuestionsEnum,
    yesNoType: QuestionType.YesNo,
    onAnswer: (QuestionType.YesNo) -> Unit,
) {
    GenericListItem(
        item = GenericListCardTileInfo(
            title = stringRes(question),
            trailing = {
                Box(
                    modifier = Modifier.width(Dimensions.LARGE_PADDING * 5),
                ) {
                    // The first argument of each option is null, so the options show only an icon.
                    // The check option stands for true and the cross option for false.
                    val options = listOf<SegmentedButtonData<Boolean?>>(
                        SegmentedButtonData(
                            null,
                            Icons.Default.Check,
                            true,
                            Color(0xFF25AE4E),
                        ),
                        SegmentedButtonData(
                            null,
                            Icons.Default.Close,
                            false,
                            Color(0xFFFF0033),
                        ),
                    )
                    // The mapping works both ways and has to stay symmetric: YES is true, NO is
                    // false, and UNANSWERED is null. A null selection leaves both options
                    // unhighlighted.
                    GenericSingleChoiceSegmentedButton<Boolean?>(
                        options = options,
                        selected = when (yesNoType.state) {
                            QuestionType.YesNo.State.YES -> true
                            QuestionType.YesNo.State.NO -> false
                            QuestionType.YesNo.State.UNANSWERED -> null
                        },
                        onClick = {
                            onAnswer(
                                QuestionType.YesNo(
                                    when (it) {
                                        true -> QuestionType.YesNo.State.YES
                                        false -> QuestionType.YesNo.State.NO
                                        null -> QuestionType.YesNo.State.UNANSWERED
                                    },
                                ),
                            )
                        },
                        showCheckmark = false,
                        backgroundColor = MaterialTheme.colorScheme.outline,
                        borderColor = MaterialTheme.colorScheme.surface,
                    )
                }
            },
        ),
    )
}

/**
 * Maps each question to its display string. Because the when is used as an expression over an
 * enum, it must be exhaustive, so adding a QuestionsEnum entry without a branch here fails to
 * compile.
 */
@Composable
private fun stringRes(question: QuestionsEnum): String = stringResource(
    when (question) {
        QuestionsEnum.WINDSHIELD_FREE_OF_CRACKS -> R.string.windshield_free_of_cracks
        QuestionsEnum.BODY_PANEL_COLORS_MATCH -> R.string.body_panel_colors_match
        QuestionsEnum.FREE_OF_BODY_SCRATCHES -> R.string.free_of_body_scratches
        QuestionsEnum.NOTICE_RUST_OR_FRESH_PAINT -> R.string.notice_rust_or_fresh_paint
        QuestionsEnum.SEAMS_TRUNK_HOOD_ALIGNED -> R.string.seams_trunk_hood_aligned
        QuestionsEnum.SEAMS_DOORS_FENDERS_ALIGNED -> R.string.seams_doors_fenders_aligned
        QuestionsEnum.WIPERS_FUNCTIONAL -> R.string.wipers_functional
        QuestionsEnum.HEADLIGHTS_DIRECTIONALS_FUNCTIONAL -> R.string.headlights_directionals_functional
        QuestionsEnum.TIRES_FREE_OF_CUTS_BUBBLES_CRACKS -> R.string.tires_free_of_cuts_bubbles_cracks
        QuestionsEnum.TREAD_WORN_EVENLY -> R.string.tread_worn_evenly
        QuestionsEnum.SPARE_TIRE_JACK_LUG_WRENCH -> R.string.spare_tire_jack_lug_wrench
        QuestionsEnum.SPARE_TIRE_INFLATED -> R.string.spare_tire_inflated
        QuestionsEnum.VEHICLE_STEERS_STRAIGHT_WHEN_BRAKING -> R.string.vehicle_steers_straight_when_braking
        QuestionsEnum.PARKING_BRAKE_FUNCTIONAL -> R.string.parking_brake_functional
        QuestionsEnum.NO_GRINDING_NOISES -> R.string.no_grinding_noises
        QuestionsEnum.WHEELS_DO_NOT_LOCK_WITH_ANTILOCK -> R.string.wheels_do_not_lock_with_antilock
        QuestionsEnum.SEATS_UNWORN_FREE_OF_CRACKS -> R.string.seats_unworn_free_of_cracks
        QuestionsEnum.DOORS_OPEN_CLOSE_FREELY -> R.string.doors_open_close_freely
        QuestionsEnum.TRUNK_OPENS_CLOSES_FREELY -> R.string.trunk_opens_closes_freely
        QuestionsEnum.NO_HEAVY_AIR_FRESHENER_SCENT -> R.string.no_heavy_air_freshener_scent
        QuestionsEnum.ALL_GAUGES_WORK -> R.string.all_gauges_work
        QuestionsEnum.NO_DASHBOARD_WARNING_LIGHTS -> R.string.no_dashboard_warning_lights
        QuestionsEnum.STEREO_WORKS -> R.string.stereo_works
        QuestionsEnum.AC_WORKS -> R.string.ac_works
        QuestionsEnum.HEAT_WORKS -> R.string.heat_works
        QuestionsEnum.WIPER_FLUID_DISPENSES -> R.string.wiper_fluid_dispenses
        QuestionsEnum.FUNCTIONAL_SEAT_BELTS -> R.string.functional_seat_belts
        QuestionsEnum.SEATS_ADJUST_PROPERLY -> R.string.seats_adjust_properly
        QuestionsEnum.POWER_WINDOWS_FUNCTIONAL -> R.string.power_windows_functional
        QuestionsEnum.CAR_ALARM_WORKS -> R.string.car_alarm_works
        QuestionsEnum.LOCKS_FUNCTIONAL -> R.string.locks_functional
        QuestionsEnum.HAZARD_LIGHTS_WORK -> R.string.hazard_lights_work
        QuestionsEnum.HEADLIGHTS_BRIGHTS_WORK -> R.string.headlights_brights_work
        QuestionsEnum.CHASSIS_NOT_BENT_OR_CRACKED -> R.string.chassis_not_bent_or_cracked
        QuestionsEnum.NO_CRUMPLING_INSIDE_TRUNK -> R.string.no_crumpling_inside_trunk
        QuestionsEnum.FRAME_HOLES_CLEAN -> R.string.frame_holes_clean
        QuestionsEnum.TRANSMISSION_FLUID_CLEAN -> R.string.transmission_fluid_clean
        QuestionsEnum.TRANSMISSION_NO_SLIP_DELAY -> R.string.transmission_no_slip_delay
        QuestionsEnum.NO_FLUID_OR_OIL_LEAKS -> R.string.no_fluid_or_oil_leaks
        QuestionsEnum.OIL_FILLER_NECK_CLEAN -> R.string.oil_filler_neck_clean
        QuestionsEnum.BATTERY_TERMINALS_CLEAN -> R.string.battery_terminals_clean
        QuestionsEnum.OIL_DIP_STICK_CLEAN -> R.string.oil_dip_stick_clean
        QuestionsEnum.NO_ODORS_WHILE_RUNNING -> R.string.no_odors_while_running
        QuestionsEnum.EXHAUST_EMISSIONS_NORMAL -> R.string.exhaust_emissions_normal
        QuestionsEnum.VEHICLE_DOES_NOT_DRIFT -> R.string.vehicle_does_not_drift
        QuestionsEnum.VEHICLE_STABLE_NO_SHAKING -> R.string.vehicle_stable_no_shaking
        QuestionsEnum.NO_RESISTANCE_IN_STEERING -> R.string.no_resistance_in_steering
        QuestionsEnum.NO_CLICKING_OR_CLUNKING -> R.string.no_clicking_or_clunking
        QuestionsEnum.CAR_MANUAL_PRESENT -> R.string.car_manual_present
        QuestionsEnum.ACCESSORY_INSTRUCTIONS_INCLUDED -> R.string.accessory_instructions_included
        QuestionsEnum.SERVICE_REPAIR_RECORDS_AVAILABLE -> R.string.service_repair_records_available
        QuestionsEnum.OWNER_HAS_TITLE -> R.string.owner_has_title
    },
)

/**
 * This public extension gives each section its localized name. SectionHeader uses it for card
 * titles, and other screens can use it too. Like the question mapping, the exhaustive when means
 * any new SectionsEnum entry needs a branch here.
 */
@Composable
fun SectionsEnum.stringRes(): String = stringResource(
    when (this) {
        SectionsEnum.EXTERIOR -> R.string.section_exterior
        SectionsEnum.TIRES -> R.string.section_tires
        SectionsEnum.BRAKES -> R.string.section_brakes
        SectionsEnum.INTERIOR -> R.string.section_interior
        SectionsEnum.TRANSMISSION -> R.string.section_transmission
        SectionsEnum.ENGINE -> R.string.section_engine
        SectionsEnum.STEERING -> R.string.section_steering
        SectionsEnum.OTHER -> R.string.section_other
    },
)
