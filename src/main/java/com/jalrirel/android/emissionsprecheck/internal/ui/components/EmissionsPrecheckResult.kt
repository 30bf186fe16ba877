/*
 * Renders a finished emissions precheck as a column of cards: an optional explanation card when
 * some systems are not ready, then one card per emissions result. Each result is turned into an
 * EmissionsTestListBinding, and the binding's outcome decides the status icon, the icon's circle
 * color, whether the card gets a click handler and whether a "not supported" overlay covers it.
 * The two private extensions at the end cover every outcome value without an else branch.
 * Completion is reported to the tracker once, with a flag saying whether all systems were ready.
 */
package com.jalrirel.android.emissionsprecheck.internal.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.UnorderedList
import com.jalrirel.android.emissionsprecheck.R
import com.jalrirel.android.emissionsprecheck.internal.EmissionsPrecheckTracker
import com.jalrirel.android.emissionsprecheck.internal.EmissionsPrecheckViewModel
import com.jalrirel.android.emissionsprecheck.internal.EmissionsTestListBinding
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent.EmissionsResult
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent.EmissionsResult.EmissionsOutcome
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Help
import androidx.compose.material.icons.rounded.Cancel

@Composable
internal fun EmissionsPrecheckResult(
    state: EmissionsPrecheckViewModel.State,
    goToBlog: () -> Unit,
    tracker: EmissionsPrecheckTracker?,
    selectItem: (EmissionsTestListBinding) -> Unit
) {

    // Any state other than Complete draws nothing and reports nothing. The early return also
    // smart-casts state, so readinessState and emissionsResults can be read below.
    if (state !is EmissionsPrecheckViewModel.State.Complete) return

    // Keyed on Unit, so this runs once when the composable enters composition, not on every
    // recomposition. A later Complete state with different readiness is not reported again while
    // this stays composed. With a null tracker nothing is reported.
    LaunchedEffect(Unit) {
        tracker?.completedEmissionsTest(
            state.readinessState == EmissionsPrecheckViewModel.State.Complete.ReadinessState.ALL_SYSTEMS_READY
        )
    }

    Column {

        // Only SOME_SYSTEMS_NOT_READY shows the explanation; every other readiness value goes
        // straight to the result list.
        if (state.readinessState == EmissionsPrecheckViewModel.State.Complete.ReadinessState.SOME_SYSTEMS_NOT_READY) {
            GenericListCard(
                title = stringResource(R.string.common_reasons_include),
            ) {
                GenericCard {
                    Column(modifier = Modifier.padding(Dimensions.LARGE_PADDING)) {
                        UnorderedList(
                            stringList = listOf(
                                stringResource(R.string.explanation_bullet1),
                                stringResource(R.string.explanation_bullet2),
                                stringResource(R.string.explanation_bullet3),
                                stringResource(R.string.explanation_bullet4),
                            )
                        )
                        Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                        Text(
                            text = stringResource(R.string.explanation_obnoxious_bottom_text),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Normal
                        )
                        Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                        // The button does no work of its own; it only invokes the goToBlog
                        // callback supplied by the caller.
                        GenericButton(
                            text = stringResource(R.string.more_information),
                            onClick = goToBlog,
                            style = ButtonStyle.Neutral,
                            fontStyle = FontStyle.Normal,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
                // Sits inside the list card after the inner card, separating the explanation from
                // the first result card.
                Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
            }
        }

        // The index is used only to decide whether a separating spacer follows this card. An empty
        // list draws no result cards.
        state.emissionsResults.forEachIndexed { index, emissionsResult ->
            val binding = EmissionsTestListBinding.fromEmissionsResult(emissionsResult)

            // run builds either a click lambda or null from the outcome. UNAVAILABLE results
            // therefore pass null to GenericCard instead of a handler.
            GenericCard (
                onClick = run {
                    when (binding.outcome) {
                        // The extensions below list exactly PASS, FAIL and UNAVAILABLE without an
                        // else branch, so the else here matches only UNAVAILABLE.
                        EmissionsResult.EmissionsOutcome.PASS, EmissionsResult.EmissionsOutcome.FAIL -> {
                            {
                                // The whole binding is handed back, so the caller gets the outcome
                                // along with the resource ids.
                                selectItem(binding)
                            }
                        }

                        else -> null
                    }
                }
            ) {
                // IntrinsicSize.Max gives the Box the Row's natural height. The overlay's
                // fillMaxSize then fills just that height instead of growing the card.
                Box(
                    modifier = Modifier.height(IntrinsicSize.Max),
                    contentAlignment = Alignment.Center
                ) {
                    Row(
                        modifier = Modifier.padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = binding.iconId),
                            contentDescription = null,
                            modifier = Modifier.width(40.dp),
                            contentScale = ContentScale.Fit
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                        Text(
                            text = stringResource(id = binding.titleId),
                            modifier = Modifier.weight(1f),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                        // The background comes before size and padding, so the colored circle
                        // fills the full 35dp. The 5dp padding then shrinks the glyph to 25dp
                        // inside it.
                        Icon(
                            imageVector = binding.outcome.toEmissionsResultIcon(),
                            contentDescription = null,
                            tint = Color.White,
                            modifier = Modifier
                                .background(Color(binding.outcome.toEmissionsResultColor()), CircleShape)
                                .size(35.dp)
                                .padding(5.dp)
                        )
                    }
                    // Overlay covering the whole row when the vehicle doesn't support this test
                    if (binding.outcome == EmissionsOutcome.UNAVAILABLE) {
                        // Joins the test title and the not-supported text with one space.
                        // fillMaxSize followed by wrapContentHeight keeps the tinted background
                        // over the whole Box while the text is centered vertically. The tint is
                        // the UNAVAILABLE color at 75% alpha.
                        Text(
                            text = "${stringResource(id = binding.titleId)} ${stringResource(id = R.string.not_supported_by_vehicle)}",
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color(0xFF3C444F).copy(alpha = 0.75f), RectangleShape)
                                .wrapContentHeight()
                                .padding(Dimensions.STANDARD_PADDING),
                            color = Color.White,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }

            // Adds spacers only between cards. With three results, indexes 0 and 1 get one and
            // index 2, the last index, does not; a single result gets none.
            if (index < state.emissionsResults.lastIndex) {
                Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
            }
        }
    }
}

/**
 * Returns a packed ARGB Long with full alpha, which Color(Long) above turns into the icon's circle
 * background.
 */
private fun EmissionsOutcome.toEmissionsResultColor(): Long =
    when (this) {
        EmissionsOutcome.UNAVAILABLE -> 0xFF3C444F
        EmissionsOutcome.PASS -> 0xFF25AE4E
        EmissionsOutcome.FAIL -> 0xFFFF0033
    }

/**
 * Gives each outcome its own rounded icon, drawn white over the circle colored by
 * toEmissionsResultColor.
 */
private fun EmissionsOutcome.toEmissionsResultIcon(): ImageVector =
    when (this) {
        EmissionsOutcome.UNAVAILABLE -> Icons.Rounded.Help
        EmissionsOutcome.PASS -> Icons.Rounded.CheckCircle
        EmissionsOutcome.FAIL -> Icons.Rounded.Cancel
    }
