/*
 * Renders a landing screen that offers two photo-inspection flows and reports which one the user
 * picks. A scaffold supplies a top bar whose back action calls onBack, and a scrollable column
 * stacks an intro card followed by two option cards. Each option card pairs a list item with a
 * confirmation button, and the button's click passes a FixdInspectMode value to onTakePhoto, so
 * navigation and photo capture are left to the caller. The page holds no state of its own and only
 * reads string resources.
 */
package com.jalrirel.android.repairtools.inspect.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.repairtools.R
import com.jalrirel.android.repairtools.aimechanic.ui.pages.FixdInspectMode

/**
 * Both callbacks run only from user clicks, not during composition; onTakePhoto receives
 * BodyDamage or DashLight depending on which card's button was pressed.
 */
@Composable
fun FixdInspectLandingPage(
    onBack: () -> Unit,
    onTakePhoto: (mode: FixdInspectMode) -> Unit
) {
    GenericScaffold(
        topBar = {
            GenericTopBar(title = stringResource(id = R.string.fixd_inspect_title), onBackPressed = onBack)
        }
    ) {
        // Content scrolls vertically so the stacked cards stay reachable whatever their total
        // height.
        ScrollableColumn {
            // The intro card's content, like the leading icons below, is taken from
            // FixdInspectLandingPageLambdas instead of being written inline.
            GenericCard(content = FixdInspectLandingPageLambdas.cardContent)
            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
            // The list card's title heads the body-damage option, while the dash-lights card
            // further down sits outside this list card, directly in the scrolling column.
            GenericListCard(title = stringResource(R.string.fixd_inspect_take_photos_of)) {
                GenericCard {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        GenericListItem(
                            item = GenericListCardTileInfo(
                                title = stringResource(id = R.string.fixd_inspect_vehicle_body_damage),
                                subtitle = stringResource(id = R.string.fixd_inspect_vehicle_body_damage_subtitle),
                                leading = FixdInspectLandingPageLambdas.costIcon
                            ))

                        // The horizontal inset is twice LARGE_PADDING on each side; both buttons
                        // share the same label, so only the mode passed in onClick tells them
                        // apart.
                        GenericButton(
                            modifier = Modifier.padding(horizontal = Dimensions.LARGE_PADDING * 2),
                            text = stringResource(id = R.string.fixd_inspect_get_started),
                            style = ButtonStyle.Confirmation,
                            onClick = { onTakePhoto(FixdInspectMode.BodyDamage) },
                            fontWeight = FontWeight.SemiBold,
                        )

                        // This spacer keeps the button off the card's lower edge.
                        Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                    }
                }
            }

            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))

            GenericCard {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    GenericListItem(
                        item = GenericListCardTileInfo(
                            title = stringResource(id = R.string.fixd_inspect_dash_lights),
                            subtitle = stringResource(id = R.string.fixd_inspect_dash_lights_subtitle),
                            leading = FixdInspectLandingPageLambdas.dashIcon
                        )
                    )

                    // This button uses the same layout as the body-damage button but reports
                    // DashLight to the caller.
                    GenericButton(
                        modifier = Modifier.padding(horizontal = Dimensions.LARGE_PADDING * 2),
                        text = stringResource(id = R.string.fixd_inspect_get_started),
                        style = ButtonStyle.Confirmation,
                        onClick = { onTakePhoto(FixdInspectMode.DashLight) },
                        fontWeight = FontWeight.SemiBold
                    )

                    Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                }
            }
        }
    }
}
