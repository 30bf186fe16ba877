/*
 * Shows a tappable card that opens vehicle history and, for premium users, swaps its content to a
 * summary of reported issues. When the premium state says premium and the code is not in preview
 * mode, an effect queries the vehicle history report over GraphQL and turns it into an issue
 * count. The count sits in saveable state keyed by vehicleId, and AnimatedContent switches between
 * a generic prompt and the count summary once a count exists. A failed or empty fetch leaves the
 * count null, so the prompt stays visible.
 */
package com.jalrirel.android.mainactivity.postscan.nodtchub.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.apollographql.apollo.exception.ApolloException
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.componentlibrary.previewMode
import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.VehicleHistoryReportQuery
import com.jalrirel.android.renlanex.internal.ui.issuesCount
import com.jalrirel.android.mainactivity.postscan.nodtchub.PremiumViewModel
import com.jalrirel.android.session.graphql.GraphQlClient
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
fun VehicleHistoryCard(
    vehicleId: Int,
    goToVehicleHistory: () -> Unit,
    state: PremiumViewModel.State?,
) {
    // Keying on vehicleId drops the saved count when the id changes, so one vehicle's count is
    // never shown for another; null means not loaded yet or failed.
    var issuesCount: Int? by rememberSaveable(vehicleId) { mutableStateOf(null) }

    // A null state is treated as no premium.
    val hasPremium = state?.hasPremium() == true

    // In preview mode the DI lookup and the network call are skipped, so previews always show the
    // prompt.
    if (hasPremium && previewMode.current.not()) {
        val graphQlClient: GraphQlClient by localDI().instance()

        // Keyed on vehicleId, so it runs each time this branch enters composition and again
        // whenever vehicleId changes while shown.
        LaunchedEffect(vehicleId) {
            val query = VehicleHistoryReportQuery(vehicleId)
            val response: Response<VehicleHistoryReportQuery.Data> = try {
                val apolloResponse = graphQlClient
                    .createApolloClient(15)
                    .query(query)
                    .execute()
                // The first GraphQL error wins over any partial data
                val error = apolloResponse.errors?.firstOrNull()
                val data = apolloResponse.data
                // The order matters: an error wins even when data came back, data is used only
                // without errors, and a response with neither becomes a "No Data" error.
                when {
                    error != null -> Response.Error(Exception(error.message))
                    data != null -> Response.Success(data)
                    else -> Response.Error(Exception("No Data"))
                }
            } catch (e: ApolloException) {
                Response.Error(e)
            }

            // An Error response or a missing report sets the count to null, which also clears a
            // count saved earlier for this vehicle.
            issuesCount = response
                .valueIfSuccess?.vehicleHistoryReport?.let { issuesCount(it) }
        }
    }

    GenericCard(
        onClick = goToVehicleHistory,
    ) {
        // The target state is only a boolean, so the animation runs when switching between prompt
        // and summary; a count change such as 2 to 3 recomposes without animating.
        AnimatedContent(hasPremium && issuesCount != null, label = "") { shouldShowIssue ->
            when (shouldShowIssue) {
                true -> {
                    GenericListItem(
                        GenericListCardTileInfo(
                            header = when (issuesCount) {
                                // Example: a count of 1 gives the singular header, 0 gives the
                                // clean-history header, and 5 falls to the else branch as "5
                                // Issues Reported".
                                1 -> "1 Issue Reported"
                                0 -> "Clean Incident History"
                                else -> "$issuesCount Issues Reported"
                            },
                            description = "View Full Report Breakdown",
                            icon = {
                                if (issuesCount == 0) {
                                    // A zero count gets a white check inside a green circle; any
                                    // other count gets a red warning icon.
                                    Box(
                                        Modifier
                                            .fillMaxWidth()
                                            .background(Color(0xFF25AE4E), CircleShape),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Icon(
                                            fixdCheckMark(),
                                            null,
                                            modifier = Modifier
                                                .size(40.dp)
                                                .padding(5.dp),
                                            tint = Color.White
                                        )
                                    }
                                } else {
                                    Icon(
                                        fixdWarningIcon(),
                                        null,
                                        modifier = Modifier.size(40.dp),
                                        tint = Color(0xFFFF0033)
                                    )
                                }
                            },
                            descriptionText = { },
                        )
                    )
                }

                // Reached when there is no premium, the count is still loading, or the fetch
                // failed.
                false -> {
                    GenericListItem(
                        GenericListCardTileInfo(
                            header = "View Incident History",
                            description = "Reveal Your Vehicle's History",
                            icon = { FixdIcons.BarGraph() },
                            descriptionText = { },
                        )
                    )
                }
            }
        }
    }
}
