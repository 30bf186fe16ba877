/*
 * Shows a full-screen detail view for one forecast issue on a vehicle, and records a page view
 * once when the page first appears, except in preview mode. The page composable builds a scaffold
 * with a top bar, an optional call button and a vehicle banner above scrolling cards. The private
 * extension helpers at the end turn the issue's cost estimates and severity rating into display
 * text and colours. Both the system back gesture and the top-bar arrow go to the caller's
 * navigateUp. The caller's mileage formatter is used for the banner and for the typical-mileage
 * row.
 */
package com.jalrirel.android.issueforecastui.internal

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachMoney
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericHorizontalDivider
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.componentlibrary.UnorderedList
import com.jalrirel.android.componentlibrary.isNorthAmerica
import com.jalrirel.android.componentlibrary.previewMode
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.graphqlapi.internal.RequestIssueForecastMutation
import com.jalrirel.android.issueforecastui.R
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.models.Money
import com.jalrirel.android.vehicle.Vehicle
import org.kodein.di.compose.localDI
import org.kodein.di.instance

/**
 * Shared 1dp divider with standard padding, placed between the four sections of the issue details
 * card so they are spaced the same way.
 */
@Composable
private fun DetailDivider() {
    GenericHorizontalDivider(
        modifier = Modifier.padding(Dimensions.STANDARD_PADDING),
        thickness = 1.dp
    )
}

@Composable
fun IssueForecastDetailPage(
    issue: RequestIssueForecastMutation.Issue,
    vehicle: Vehicle,
    mileage: Int?,
    navigateUp: () -> Unit,
    callMechanic: () -> Unit,
    formatMileage: (Int) -> String
) {
    // Preview rendering gets an empty lambda and never asks localDI for Mixpanel, so the view
    // event is only sent in the running app. Outside preview, the lambda captures the delegated
    // mixpanel property and sends the event each time it is called.
    val sawPage = if (previewMode.current) {
        {}
    } else {
        val mixpanel by localDI().instance<Mixpanel>()
        val trackViewed: () -> Unit = { mixpanel.trackViewedPage("issue forecast more details") }
        trackViewed
    }

    // Sends the system back action to the same navigateUp as the top bar, so both exits behave
    // alike.
    BackHandler(onBack = navigateUp)

    // Keyed on Unit, so the effect runs once when the page enters composition and not on later
    // recompositions. A new visit that composes the page again sends another view event.
    LaunchedEffect(key1 = Unit) {
        sawPage()
    }

    // The bottom bar lambda emits nothing outside North America, so the call-mechanic button
    // appears only in that region.
    GenericScaffold(
        topBar = { GenericTopBar(stringResource(R.string.more_details), onBackPressed = navigateUp) },
        bottomBar = {
            if (isNorthAmerica())
                GenericBottomBar {
                    GenericButton(
                        text = stringResource(R.string.call_fixd_mechanic),
                        style = ButtonStyle.Confirmation,
                        horizontalPadding = Dimensions.LARGE_PADDING,
                        fontWeight = FontWeight.Bold,
                        onClick = callMechanic
                    )
                }
        }
    ) {
        Column {
            // The banner sits outside the scrolling column, so it stays fixed while the cards
            // below it scroll.
            VehicleNameBanner(vehicle, milesDriven = mileage, formatMileage = formatMileage)
            // weight(1f) gives the scrolling area all the height left after the banner. Without
            // it, the column could push past the bottom bar.
            ScrollableColumn(Modifier.weight(1f)) {
                GenericCard {
                    Column(
                        Modifier
                            .padding(Dimensions.STANDARD_PADDING)
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // contentDescription is null because the image is decorative; the title
                        // text below it carries the meaning.
                        Image(
                            painterResource(R.drawable.issue_forecast),
                            contentDescription = null,
                            Modifier.size(50.dp)
                        )
                        Spacer(
                            Modifier.height(Dimensions.STANDARD_PADDING),
                        )
                        Text(
                            text = issue.issueTitle,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                        Spacer(
                            Modifier.height(Dimensions.STANDARD_PADDING),
                        )
                        Text(
                            text = issue.moreDetailedInformation,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                Spacer(
                    Modifier.height(Dimensions.STANDARD_PADDING),
                )

                // Each of the four sections follows the same pattern: a bold 18sp heading, a small
                // spacer, then a value row or list. DetailDivider separates the sections.
                GenericListCard(
                    title = stringResource(R.string.issue_details),
                ) {
                    GenericCard {
                        Column(
                            Modifier
                                .fillMaxWidth()
                                .padding(Dimensions.STANDARD_PADDING)
                        ) {
                            Text(
                                stringResource(R.string.typical_mileage_issue_occurs_at),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Spacer(
                                modifier = Modifier.height(Dimensions.SMALL_PADDING)
                            )
                            Row(
                                Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The speed and money icons use the same fixed green tint. The
                                // severity row uses an image instead, so its colour comes from the
                                // drawable.
                                Icon(
                                    Icons.Filled.Speed,
                                    contentDescription = null,
                                    Modifier.size(40.dp),
                                    tint = Color(0xff25AE4E)
                                )
                                Spacer(
                                    Modifier.width(Dimensions.SMALL_PADDING)
                                )
                                // mileageOccursAt goes through the same formatMileage as the
                                // banner, so both mileage figures use one format.
                                Text(text = formatMileage(issue.mileageOccursAt))
                            }
                            DetailDivider()
                            Text(
                                stringResource(R.string.cost_to_fix_issue),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Spacer(
                                Modifier.height(Dimensions.SMALL_PADDING),
                            )
                            Row(
                                Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    Icons.Filled.AttachMoney,
                                    contentDescription = null,
                                    Modifier.size(40.dp),
                                    tint = Color(0xff25AE4E)
                                )
                                Spacer(
                                    Modifier.width(Dimensions.SMALL_PADDING)
                                )
                                // Shows the low-to-high cost range built by formattedCost below.
                                Text(text = issue.formattedCost())
                            }
                            DetailDivider()
                            Text(
                                stringResource(R.string.issue_severity_level),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Spacer(
                                Modifier.height(Dimensions.SMALL_PADDING),
                            )
                            Row(
                                Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // This row pairs the issue's icon with severityText and
                                // severityColor. Both helpers split the rating the same way, so
                                // the wording and colour always agree.
                                Image(
                                    issue.icon(),
                                    contentDescription = null,
                                    Modifier.size(40.dp)
                                )
                                Spacer(
                                    Modifier.width(Dimensions.SMALL_PADDING)
                                )
                                Text(
                                    text = issue.severityText(),
                                    color = issue.severityColor(),
                                    fontWeight = FontWeight.Bold
                                )
                            }
                            DetailDivider()
                            Text(
                                stringResource(R.string.warning_signs),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Spacer(
                                Modifier.height(Dimensions.SMALL_PADDING),
                            )
                            // The warningSigns list goes to UnorderedList as it is, so an empty
                            // list gives a heading with nothing under it.
                            UnorderedList(issue.warningSigns)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Wraps each estimate as a USD Money value, converting it to Double first, and joins the two
 * formatted amounts with " - ". For example, low 200 and high 450 give format(200), then " - ",
 * then format(450). The currency is always USD, whatever the region.
 */
private fun RequestIssueForecastMutation.Issue.formattedCost(): String {
    val low = Money(costEstimateLow.toDouble(), Money.USD)
    val high = Money(costEstimateHigh.toDouble(), Money.USD)
    return "${low.format()} - ${high.format()}"
}

/**
 * Ratings 1 and 2 get yellow. Every other value gets red, including 3 to 5 and any out-of-range
 * number such as 0 or 6.
 */
private fun RequestIssueForecastMutation.Issue.severityColor() =
    if (severityRating1To5 == 1 || severityRating1To5 == 2) {
        Color(0xffFFCC00)
    } else {
        Color(0xffFF0033)
    }

/**
 * Uses the same split as severityColor: 1 or 2 gives the minor-impact string and everything else
 * gives the major one. The branch picks a resource id, and run passes it to stringResource. That
 * call needs composition, which is why this helper is marked Composable.
 */
@Composable
fun RequestIssueForecastMutation.Issue.severityText() =
    if (severityRating1To5 == 1 || severityRating1To5 == 2) {
        R.string.potential_minor_driving_impact
    } else {
        R.string.potential_major_driving_impact
    }.run { stringResource(this) }
