/*
 * Shows a tappable card that, for premium users, fetches a vehicle history report once over
 * GraphQL and replaces its generic prompt with the number of reported issues. The fetch runs in a
 * LaunchedEffect. It folds GraphQL errors, missing data and Apollo exceptions into a Response,
 * then writes the resulting count into saveable state. The animated content switches on whether
 * premium is held and a count exists. Any failure leaves the count null, so the generic prompt
 * stays in place.
 */
package com.jalrirel.android.mainactivity.postscan.nodtchub

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.apollographql.apollo3.exception.ApolloException
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.componentlibrary.previewMode
import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.VehicleHistoryReportQuery
import com.jalrirel.android.renlanex.internal.ui.issuesCount
import com.jalrirel.android.session.graphql.GraphQlClient

import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
fun VehicleHistoryCard(vehicleId: Int, goToVehicleHistory: () -> Unit, state: PremiumViewModel.State?) {
    // Null means no count has arrived or the fetch failed; rememberSaveable keeps a fetched count
    // when the screen is recreated, for example on rotation.
    var issuesCount by rememberSaveable { mutableStateOf<Int?>(null) }
    // A null state counts as not premium, so the request is skipped and the generic prompt is
    // shown.
    val hasPremium = state?.hasPremium() == true
    // The report is only fetched for premium users outside of previews
    if (hasPremium && !previewMode.current) {
        // Resolved from the Kodein container in the current composition, and only on the premium
        // path that needs it.
        val graphQlClient: GraphQlClient by localDI().instance()
        // Keyed on Unit, so the request runs once each time this branch enters composition and is
        // not restarted if vehicleId changes; it is cancelled if the branch leaves composition.
        LaunchedEffect(Unit) {
            val query = VehicleHistoryReportQuery(vehicleId.toString())
            val response: Response<VehicleHistoryReportQuery.Data> = try {
                val result = graphQlClient.apolloClient.query(query).execute()
                // GraphQL errors take precedence, so a response carrying both an error and data
                // becomes an Error.
                val error = result.errors?.firstOrNull()
                val data = result.data
                when {
                    error != null -> Response.Error(Exception(error.message))
                    data != null -> Response.Success(data)
                    else -> Response.Error(Exception("No Data"))
                }
            } catch (e: ApolloException) {
                // Only ApolloException is caught and turned into an Error; any other exception
                // escapes the effect.
                Response.Error(e)
            }
            // A null at any step of this chain stores null, which keeps the card on the generic
            // prompt.
            issuesCount = response.valueIfSuccess?.vehicleHistoryReport?.issuesCount()
        }
    }

    GenericCard(onClick = goToVehicleHistory) {
        // Both conditions are required, so a count saved earlier is hidden again if premium is no
        // longer held.
        AnimatedContent(targetState = hasPremium && issuesCount != null, label = "") { showCount ->
            if (showCount) {
                // Copied to a local so the when below reads one value for the whole title.
                val count = issuesCount
                GenericListItem(
                    GenericListCardTileInfo(
                        title = when (count) {
                            // Zero and one get their own wording; any other count is inserted into
                            // the text, for example 3 gives "3 Issues Reported".
                            0 -> "Clean Incident History"
                            1 -> "1 Issue Reported"
                            else -> "$count Issues Reported"
                        },
                        description = "View Full Report Breakdown",
                        leadingIcon = {
                            if (issuesCount == 0) {
                                // The zero-issue case draws a check mark on a filled circular
                                // background instead of the plain warning icon.
                                Box(Modifier.wrapContentSize().background(Color(0xFF25AE4E), CircleShape)) {
                                    Icon(
                                        Icons.Filled.Check,
                                        null,
                                        Modifier.size(40.dp).padding(5.dp),
                                        tint = Color.White
                                    )
                                }
                            } else {
                                // Any non-zero count uses the warning icon at the same 40 dp size
                                // as the check.
                                Icon(Icons.Filled.Warning, null, Modifier.size(40.dp), tint = Color(0xFFFF0033))
                            }
                        },
                        trailingIcon = {
                            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null)
                        }
                    )
                )
            } else {
                // Shown to non-premium users, while the count is still loading, and after a failed
                // fetch.
                GenericListItem(
                    GenericListCardTileInfo(
                        title = "View Incident History",
                        description = "Reveal Your Vehicle's History",
                        leadingIcon = {
                            Icon(Icons.Filled.History, null, Modifier.size(40.dp))
                        },
                        trailingIcon = {
                            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null)
                        }
                    )
                )
            }
        }
    }
}
