/*
 * Shows an AI Mechanic card below a diagnostic scan, unless the premium view state says premium is
 * not supported. The card has one tile whose click goes through handlePremiumClick. That either
 * opens the AI Mechanic chat through launchAiMechanicActivity, or shows the premium sell page and
 * hands it the same launch action to run after subscribing. The subtitle variant comes from
 * useAiMechanicVariantA, and the tile text names the issue's code when there is one.
 */
package com.jalrirel.android.diagnosticreport.internal.components

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.PremiumListViewInfo
import com.jalrirel.android.componentlibrary.getAiMechanicTitle
import com.jalrirel.android.componentlibrary.useAiMechanicVariantA
import com.jalrirel.android.diagnosticreport.R
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.repairtools.aimechanic.AiMechanicActivity
import com.jalrirel.android.viewmodels.PremiumViewModel

/** Opens the premium sell page: the user's status, where from, for which feature, and what runs after subscribing. */
internal typealias PremiumSellPageShower = (UserPremiumStatus, PremiumSellEntryPoint, PremiumFeature, () -> Unit) -> Unit

/**
 * A null issue means the chat covers the whole scan rather than one code.
 */
@Composable
internal fun AiMechanicSection(
    diagnosticId: Int,
    pullEvent: PullEventRepository.PullEvent,
    issue: PullEventRepository.PullEvent.Issue? = null,
    viewState: PremiumViewModel.State,
    showPremiumSellPage: PremiumSellPageShower,
    premiumSellEntryPoint: PremiumSellEntryPoint,
) {
    // If premium is not supported on this device, hide the AI Mechanic option entirely.
    if (viewState == PremiumViewModel.State.PremiumIsNotSupported) return

    val context = LocalContext.current
    // Keyed on every value the launch needs, so the lambda keeps its identity across
    // recompositions, and the remembered onClick below keeps its identity too.
    val aiMechanicAction: () -> Unit = remember(context, diagnosticId, pullEvent, issue) {
        {
            launchAiMechanicActivity(
                context = context,
                diagnosticId = diagnosticId,
                event = pullEvent,
                issue = issue,
            )
        }
    }

    Column {
        // A Spacer sized only by padding sets a gap between this card and the content above it.
        Spacer(Modifier.padding(Dimensions.LARGE_PADDING))
        // Tile title: an issue with code "P0300" fills start_chat_about_this_scan with
        // focusing_on_code("P0300"). A null issue or null code falls back to and_all_its_codes.
        GenericListCard(
            title = getAiMechanicTitle(),
            subtitle = if (useAiMechanicVariantA())
                stringResource(R.string.ai_mechanic_subtitle_variant_a)
            else
                stringResource(R.string.ai_mechanic_subtitle_variant_b),
            premiumFeatureInfo = PremiumListViewInfo(status = true),
            tileInfoList = listOf(
                GenericListCardTileInfo(
                    title = stringResource(
                        R.string.start_chat_about_this_scan,
                        issue?.code?.let { code ->
                            stringResource(R.string.focusing_on_code, code)
                        } ?: stringResource(R.string.and_all_its_codes),
                    ),
                    onClick = remember(viewState, aiMechanicAction, showPremiumSellPage, premiumSellEntryPoint) {
                        {
                            // Reads the view state captured when this lambda was remembered, which
                            // is refreshed because viewState is one of the keys.
                            handlePremiumClick(
                                viewState,
                                aiMechanicAction,
                                showPremiumSellPage,
                                premiumSellEntryPoint
                            )
                        }
                    },
                )
            ),
        )
    }
}

/**
 * Passes the event's id and generation together, and the issue id, which is null when no issue is
 * given.
 */
private fun launchAiMechanicActivity(
    context: Context,
    diagnosticId: Int,
    event: PullEventRepository.PullEvent,
    issue: PullEventRepository.PullEvent.Issue?,
) {
    AiMechanicActivity.launch(
        context,
        diagnosticId,
        event.id,
        event.generation,
        issue?.id,
    )
}

/**
 * Gates the AI Mechanic action on premium access.
 */
private fun handlePremiumClick(
    state: PremiumViewModel.State,
    aiMechanicAction: () -> Unit,
    showPremiumSellPage: PremiumSellPageShower,
    point: PremiumSellEntryPoint,
) {
    // For any state other than PremiumIsSupported, the click does nothing.
    if (state is PremiumViewModel.State.PremiumIsSupported) {
        if (state.status.hasPremiumAccess) {
            // Users who already have access go straight to the chat.
            aiMechanicAction()
        } else {
            // The launch action is passed as the after-subscribe callback, so the chat can open
            // once a purchase completes.
            showPremiumSellPage.invoke(
                state.status,
                point,
                PremiumFeature.AI_MECHANIC,
                aiMechanicAction
            )
        }
    }
}
