/*
 * Shows the page that follows a code clear. A card asks whether the light went off, and the answer
 * drives a local three-value state: "yes" swaps the card's body for a completion message, while
 * "no" hides the card and opens a dialog. Two remembered values hold this state. postScanState
 * picks what the card shows, and showDialog is handed with its setter to ClearedCodesDialogs, so
 * the dialog code can replace or reset it. Each answer is first reported through the optional
 * mixpanel, before any state changes. Below the card come a mechanic hotline card, shown only when
 * isNorthAmerica() is true, and three option tiles that call the navigation lambdas passed in.
 */
package com.jalrirel.android.mainactivity.postscan.clearedcodes

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericGridView
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.componentlibrary.isNorthAmerica
import com.jalrirel.android.mixpanel.Mixpanel

/**
 * Every navigation action is a lambda from the caller, and this function keeps no state beyond its
 * own two remembered values. When mixpanel is left at its null default, the mixpanel?. calls skip
 * reporting and the buttons still change state.
 */
@Composable
fun PostClearCelPage(
    onBackPressed: () -> Unit,
    goToIndicatorLibrary: () -> Unit,
    goToMechanicHotline: () -> Unit,
    goToManualDiagnostics: () -> Unit,
    goToFixdInspect: () -> Unit,
    rescanClicked: () -> Unit,
    wasAfterAlternateClearCodes: Boolean,
    startAlternateClearCodes: () -> Unit,
    mixpanel: Mixpanel? = null
) {
    // Starts as null. Here it is set only to CODES_CLEARED_LIGHT_TYPE by the "no" button. Any
    // other change comes through the setter lambda given to ClearedCodesDialogs.
    var showDialog by remember { mutableStateOf<CodesClearedDialog?>(null) }
    // Plain remember keeps the value across recompositions only, so a fresh composition of this
    // page starts at the question again.
    var postScanState by remember { mutableStateOf(PostScanState.FINISHED_CLEAR) }

    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = stringResource(R.string.post_scan_page_title),
                onBackPressed = onBackPressed
            )
        },
        content = {
            ScrollableColumn {
                // The result card stays visible until the user reports that the light did not turn off.
                AnimatedVisibility(
                    visible = postScanState != PostScanState.LIGHT_DID_NOT_TURN_OFF,
                ) {
                    // The bottom padding spaces this card from the hotline card or options heading
                    // below it.
                    GenericCard(modifier = Modifier.padding(bottom = Dimensions.LARGE_PADDING)) {
                        ClearedCodesHeader()
                        // The branch reads the lambda's own target state rather than
                        // postScanState. This lets the outgoing body keep drawing its old state
                        // while the animation runs. For example, after "yes", the question fades
                        // out while the completion text fades in.
                        AnimatedContent(targetState = postScanState, label = "") {
                            Column(modifier = Modifier.padding(Dimensions.LARGE_PADDING)) {
                                when (it) {
                                    PostScanState.FINISHED_CLEAR -> {
                                        Text(
                                            text = stringResource(R.string.cleared_codes_light_question),
                                            modifier = Modifier.fillMaxWidth(),
                                            fontSize = 18.sp,
                                            textAlign = TextAlign.Center
                                        )
                                        Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
                                        GenericGridView(
                                            modifier = Modifier.padding(horizontal = Dimensions.LARGE_PADDING),
                                            items = listOf(
                                                {
                                                    // The "no" path sends false with
                                                    // wasAfterAlternateClearCodes. It then moves to
                                                    // LIGHT_DID_NOT_TURN_OFF, which makes the
                                                    // AnimatedVisibility above hide the whole card.
                                                    // Finally it sets showDialog, so ClearedCodesDialogs
                                                    // takes over.
                                                    GenericButton(
                                                        text = stringResource(R.string.cleared_codes_light_question_no),
                                                        onClick = {
                                                            mixpanel?.codesClearedResult(false, wasAfterAlternateClearCodes)
                                                            postScanState = PostScanState.LIGHT_DID_NOT_TURN_OFF
                                                            showDialog = CodesClearedDialog.CODES_CLEARED_LIGHT_TYPE
                                                        },
                                                        style = ButtonStyle.Neutral,
                                                        fontStyle = FontStyle.Normal,
                                                        fontWeight = FontWeight.Bold
                                                    )
                                                },
                                                {
                                                    // The "yes" path sends true and moves to
                                                    // LIGHT_TURNED_OFF. The card stays visible and only
                                                    // its body changes, and no dialog is set.
                                                    GenericButton(
                                                        text = stringResource(R.string.cleared_codes_light_question_yes),
                                                        onClick = {
                                                            mixpanel?.codesClearedResult(true, wasAfterAlternateClearCodes)
                                                            postScanState = PostScanState.LIGHT_TURNED_OFF
                                                        },
                                                        style = ButtonStyle.Confirmation,
                                                        fontStyle = FontStyle.Normal,
                                                        fontWeight = FontWeight.Bold
                                                    )
                                                }
                                            )
                                        )
                                    }
                                    // Reached only from the "yes" button. Nothing on this page
                                    // moves the state out of LIGHT_TURNED_OFF, so the completion
                                    // text stays until the page leaves composition.
                                    PostScanState.LIGHT_TURNED_OFF -> {
                                        Text(
                                            text = stringResource(R.string.cleared_codes_complete_header),
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(horizontal = Dimensions.STANDARD_PADDING),
                                            fontSize = 18.sp,
                                            textAlign = TextAlign.Center
                                        )
                                        // The standard padding keeps the header and follow-up text
                                        // closer together than the question and its buttons, which
                                        // use the large padding.
                                        Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                                        Text(
                                            text = stringResource(R.string.cleared_codes_will_return),
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(horizontal = Dimensions.STANDARD_PADDING),
                                            fontSize = 14.sp,
                                            textAlign = TextAlign.Center
                                        )
                                    }
                                    // Empty because the outer AnimatedVisibility hides the whole
                                    // card in this state. This branch is only drawn while the card
                                    // is animating out.
                                    PostScanState.LIGHT_DID_NOT_TURN_OFF -> {}
                                }
                            }
                        }
                    }
                }
                // The hotline card and its trailing spacer are both inside this check. Outside
                // that region, the options heading follows the result card directly.
                if (isNorthAmerica()) {
                    // The single tile has empty leading and trailing slots. Only its onClick does
                    // anything, which is forwarding to goToMechanicHotline.
                    GenericListCard(
                        title = stringResource(R.string.clear_cel_codes_remind_mechanic_card_title),
                        subtitle = stringResource(R.string.clear_cel_codes_remind_mechanic_card_subtitle),
                        tileInfoList = listOf(
                            GenericListCardTileInfo(
                                title = stringResource(R.string.clear_cel_codes_remind_mechanic_card_help_title),
                                subtitle = stringResource(R.string.clear_cel_codes_remind_mechanic_card_help_description),
                                leading = {},
                                trailing = {},
                                onClick = goToMechanicHotline
                            )
                        )
                    )
                    // Kept inside the if so the gap exists only when the hotline card does.
                    Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
                }
                // Given a title and an empty content lambda, this card works as a heading for the
                // option tiles that follow.
                GenericListCard(title = stringResource(R.string.clear_cel_codes_additional_options)) {}
                Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
                // Each tile is a ClearedCodesResource pairing drawable and string resource ids
                // with one caller-supplied callback. All three set isPremium to false. Their order
                // here is the order the list is given to AdditionalOptions.
                AdditionalOptions(
                    listOf(
                        ClearedCodesResource(
                            icon = R.drawable.fixd_info_icon,
                            title = R.string.post_scan_page_fixd_info_title,
                            subtitle = R.string.post_scan_page_fixd_info_description,
                            isPremium = false,
                            onTap = goToFixdInspect
                        ),
                        ClearedCodesResource(
                            icon = R.drawable.magnifying_glass_icon,
                            title = R.string.post_scan_page_basic_diagnostics_title,
                            subtitle = R.string.post_scan_page_basic_diagnostics_description,
                            isPremium = false,
                            onTap = goToManualDiagnostics
                        ),
                        ClearedCodesResource(
                            icon = R.drawable.insert_chart_icon,
                            title = R.string.post_scan_page_rescan_title,
                            subtitle = R.string.post_scan_page_rescan_description,
                            isPremium = false,
                            onTap = rescanClicked
                        )
                    )
                )
            }
        }
    )

    // Composed after the scaffold rather than inside its scrolling content. It receives the
    // current showDialog and a setter that writes back into the remembered value, so a change
    // there recomposes this function. goToIndicatorLibrary and startAlternateClearCodes reach the
    // page only through this call.
    ClearedCodesDialogs(
        showDialog,
        { showDialog = it },
        startAlternateClearCodes,
        goToIndicatorLibrary,
        wasAfterAlternateClearCodes,
        mixpanel
    )
}
