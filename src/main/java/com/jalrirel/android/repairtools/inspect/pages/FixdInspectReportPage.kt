/*
 * Renders the report screen for an inspection result and picks its body from the current
 * InspectViewModel.State. An error shows the photo, a message and a retry button. Loading shows a
 * loading card. A dashboard result shows one card per warning light, and a body-damage result
 * shows one analysis card. Both success kinds record a page view outside preview mode and end with
 * the same next-steps list, whose two tiles call the navigation callbacks passed in. The light
 * cards and the damage card are both built from InfoSection blocks, which sit between dividers
 * inside a GenericCard.
 */
package com.jalrirel.android.repairtools.inspect.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.AnimatedState
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericHorizontalDivider
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.GenericVerticalDivider
import com.jalrirel.android.componentlibrary.LoadingCard
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.componentlibrary.getAiMechanicTitle
import com.jalrirel.android.componentlibrary.previewMode
import com.jalrirel.android.extensions.base64ToBitmap
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.graphqlapi.internal.InspectBodyDamageMutation
import com.jalrirel.android.graphqlapi.internal.InspectDashboardMutation
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.repairtools.R
import com.jalrirel.android.repairtools.inspect.InspectViewModel
import org.kodein.di.compose.localDI
import org.kodein.di.instance
import app.render.MarkdownRenderer
import androidx.compose.material3.MaterialTheme

/**
 * The page keeps no state of its own. Every value it shows comes from the state passed in, and
 * every action goes out through the callback parameters, so the caller owns navigation and
 * retrying.
 */
@Composable
fun FixdInspectReportPage(
    state: InspectViewModel.State,
    onBack: () -> Unit,
    retry: (String) -> Unit,
    goToAiMechanicWithPaywall: () -> Unit,
    goToFindMechanic: () -> Unit,
) = GenericScaffold(
    topBar = { GenericTopBar(stringResource(R.string.fixd_inspect_report_title), onBack) }
) {
    ScrollableColumn {
        // AnimatedState hands each state value to this lambda as it. Each branch below narrows it
        // with is checks and then reads that subtype's fields, such as image, dashboard or
        // bodyDamage.
        AnimatedState(state) {
            when (it) {
                is InspectViewModel.State.Error -> {
                    Column {
                        ImageView(it.image)
                        Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
                        GenericCard {
                            Column(
                                modifier = Modifier
                                    .padding(Dimensions.LARGE_PADDING)
                                    .fillMaxWidth(),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                // Shows the generic network message, with the exception's message,
                                // when it has one, on a second line.
                                Text(
                                    stringResource(R.string.network_other_error_message) + it.exception.message?.let { message -> "\n" + message }.orEmpty(),
                                    textAlign = TextAlign.Center,
                                )
                                smallSpacer()
                                // The click handler is remembered with retry and the error state
                                // as keys, so a new error or a new callback builds a new lambda.
                                // The retry callback is given the same image string that the
                                // failed state holds.
                                val onRetry = remember(retry, it) { { retry(it.image) } }
                                GenericButton(
                                    text = stringResource(R.string.retry),
                                    onClick = onRetry,
                                    style = ButtonStyle.Destructive,
                                    fontWeight = FontWeight.Bold,
                                )
                            }
                        }
                    }
                }

                InspectViewModel.State.Loading -> LoadingCard()
                is InspectViewModel.State.SuccessWithDashboard -> {
                    // In preview mode, neither the DI lookup nor the analytics call runs, so the
                    // preview renders without a Mixpanel instance.
                    if (!previewMode.current) {
                        val mixpanel: Mixpanel by localDI().instance()
                        // With Unit as its key, this effect runs once each time this branch enters
                        // composition. If the state leaves this branch and later comes back, the
                        // page view is tracked again.
                        LaunchedEffect(Unit) {
                            mixpanel.trackViewedPage("FIXD Inspect response")
                        }
                    }
                    Column {
                        ImageView(it.image)
                        // With no lights, a single message card takes the place of the light
                        // cards, so the page is never left with only the photo and the next steps.
                        if (it.dashboard.lights.isEmpty()) {
                            spacer()
                            GenericCard {
                                Text(
                                    modifier = Modifier.padding(
                                        horizontal = Dimensions.STANDARD_PADDING,
                                        vertical = Dimensions.LARGE_PADDING
                                    ),
                                    text = stringResource(R.string.fixd_inspect_no_vehicle_lights_message)
                                )
                            }
                        } else {
                            // map is used only to emit composables, and its list of Unit results
                            // is thrown away. Each light gets a spacer before its card: two lights
                            // give spacer, card, spacer, card.
                            it.dashboard.lights.map {
                                spacer()
                                LightCard(it)
                            }
                        }
                        standardSpacer()
                        NextSteps(goToAiMechanicWithPaywall, goToFindMechanic)
                    }
                }

                is InspectViewModel.State.SuccessWithBodyDamage -> {
                    // The event name is the same one the dashboard branch uses, so both success
                    // kinds are counted as the same page view.
                    if (!previewMode.current) {
                        val mixpanel: Mixpanel by localDI().instance()
                        LaunchedEffect(Unit) {
                            mixpanel.trackViewedPage("FIXD Inspect response")
                        }
                    }
                    Column {
                        ImageView(it.image)
                        Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
                        InspectBodyDamageCard(it.bodyDamage)
                        Spacer(Modifier.height(Dimensions.LARGE_PADDING))
                        NextSteps(goToAiMechanicWithPaywall, goToFindMechanic)
                    }
                }
            }
        }
    }
}

@Composable
fun ImageView(image: String) {
    // The placeholder Box and the real Image share this modifier, so both fill the same 200dp-high
    // area with 10dp corners. The gray background is drawn behind anything the clip cuts off.
    val modifier = Modifier
        .background(Color.LightGray, RoundedCornerShape(10.dp))
        .height(200.dp)
        .fillMaxWidth()
        .clip(RoundedCornerShape(10.dp))
    GenericCard {
        // A preview shows only the gray rounded box, so no image string has to be decoded.
        if (previewMode.current) {
            Box(modifier = modifier)
        } else {
            // The string must be image data that base64ToBitmap can decode. It is decoded here,
            // during composition, each time ImageView composes.
            val bitmap = image.base64ToBitmap()
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = modifier,
                contentScale = ContentScale.Crop,
            )
        }
    }
}

@Composable
private fun InfoSection(title: String, value: String?, body: String) {
    // IntrinsicSize.Max sets the row's height to the title text's height. Without it, the bar's
    // fillMaxHeight would have no such bound.
    Row(modifier = Modifier.height(IntrinsicSize.Max)) {
        GenericVerticalDivider(
            thickness = 4.dp,
            modifier = Modifier.fillMaxHeight(),
            color = Color(0xFF25AE4E)
        )
        Spacer(Modifier.width(Dimensions.SMALL_PADDING))
        Text(
            text = title,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
    }
    Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
    // A null value leaves out the bold line. The small spacer below is still added, so the gap
    // before the body shrinks but does not vanish.
    value?.let {
        Text(
            text = it,
            modifier = Modifier.padding(start = Dimensions.STANDARD_PADDING),
            fontWeight = FontWeight.Bold
        )
    }
    Spacer(Modifier.height(Dimensions.SMALL_PADDING))
    // The body is drawn as markdown. The recommended-fix lists are passed in as lines that start
    // with "- ", so they show as bullet points.
    MarkdownRenderer.renderMarkdown(
        markdownText = body,
        modifier = Modifier.padding(start = Dimensions.STANDARD_PADDING)
    )
}


@Composable
private fun InfoSectionDivider() = GenericHorizontalDivider(
    modifier = Modifier.padding(
        horizontal = Dimensions.SMALL_PADDING,
        vertical = Dimensions.LARGE_PADDING
    )
)

@Composable
private fun InspectBodyDamageCard(damage: InspectBodyDamageMutation.InspectBodyDamage) {
    val analysis = damage.analysis
    GenericCard {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = Dimensions.STANDARD_PADDING,
                    vertical = Dimensions.LARGE_PADDING,
                ),
        ) {
            InfoSection(
                title = stringResource(R.string.damage_type),
                analysis.mmy.takeUnless { it.isNullOrBlank() },
                analysis.damageType
            )
            InfoSectionDivider()
            InfoSection(
                title = stringResource(R.string.cost_estimate),
                priceRange(
                    "$",
                    analysis.costLow,
                    analysis.costHigh,
                    " - $",
                ),
                analysis.costDetails
            )
            InfoSectionDivider()
            InfoSection(
                stringResource(R.string.fixd_inspect_recommended_fixes),
                null,
                analysis.recommendedFixes.joinToString("\n") { "- $it" }
            )
        }
    }
}

@Composable
private fun LightCard(light: InspectDashboardMutation.Light) {
    GenericCard {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimensions.STANDARD_PADDING, vertical = Dimensions.LARGE_PADDING),
        ) {
            InfoSection(
                title = stringResource(R.string.fixd_inspect_issue_detected),
                light.lightName,
                light.description
            )
            InfoSectionDivider()
            InfoSection(
                stringResource(R.string.fixd_inspect_recommended_fixes),
                null,
                light.repairSteps.joinToString("\n") { "- $it" }
            )
        }
    }
}

@Composable
private fun NextSteps(
    goToAiMechanicWithPaywall: () -> Unit,
    goToFindMechanic: () -> Unit,
) {
    // The tiles keep the order of this list: the AI mechanic chat comes first and the shop search
    // second. Each tile's onClick is the matching callback passed down from the page.
    GenericListCard(
        title = stringResource(R.string.fixd_inspect_next_steps),
        tileInfoList = listOf(
            GenericListCardTileInfo(
                getAiMechanicTitle(),
                null,
                null,
                stringResource(R.string.fixd_inspect_start_chat),
                null,
                leading = FixdInspectReportLambdas.aiIcon,
                trailing = FixdInspectReportLambdas.chevron,
                onClick = goToAiMechanicWithPaywall,
            ),
            GenericListCardTileInfo(
                stringResource(R.string.fixd_inspect_book_repair_appointment),
                null,
                null,
                stringResource(R.string.fixd_inspect_find_shops_nearby),
                null,
                leading = FixdInspectReportLambdas.wrenchIcon,
                trailing = FixdInspectReportLambdas.chevron,
                onClick = goToFindMechanic,
            )
        )
    )
}

@Composable
private fun smallSpacer() = Spacer(Modifier.height(Dimensions.SMALL_PADDING))

@Composable
private fun standardSpacer() = Spacer(Modifier.height(Dimensions.STANDARD_PADDING))

/** The space above each card of the report. */
@Composable
private fun spacer() = standardSpacer()

/** "$low - $high" as the caller spells its currency and separator. */
private fun priceRange(currency: String, low: Int, high: Int, separator: String) = "$currency$low$separator$high"
