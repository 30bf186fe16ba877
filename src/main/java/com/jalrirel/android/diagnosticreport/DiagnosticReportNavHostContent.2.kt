package com.jalrirel.android.diagnosticreport

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import com.jalrirel.android.componentlibrary.SlidingNavHost
import com.jalrirel.android.diagnosticreport.internal.pages.LoadingFailedPage
import com.jalrirel.android.diagnosticreport.internal.pages.LoadingPage
import com.jalrirel.android.diagnosticreport.internal.viewmodels.DiagnosticReportViewModel.PullState

/**
 * Composable content for each PullState: the report navigation graph once loaded, a retry page on
 * failure, and a loading page otherwise.
 */
internal class DiagnosticReportNavHostContent(
    private val navController: NavHostController,
    private val startDestination: String,
    private val activity: DiagnosticReportActivity,
    private val premiumState: State<*>,
    private val confirmedFixState: State<*>,
    private val freezeFramesPreClearState: State<*>,
    private val context: Context,
    private val freezeFramesState: State<*>,
) : @Composable AnimatedContentScope.(PullState) -> Unit {
    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, pullState: PullState) {
        // Any PullState other than Loaded or LoadFailed, including states added later, falls
        // through to LoadingPage.
        when (pullState) {
            is PullState.Loaded -> {
                SlidingNavHost(
                    navController,
                    startDestination,
                    remember<NavGraphBuilder.() -> Unit>(
                        activity,
                        premiumState,
                        confirmedFixState,
                        pullState,
                        freezeFramesPreClearState,
                        navController,
                        context,
                        freezeFramesState,
                    ) {
                        {
                            // Route strings must match what navController.navigate is called with
                            // elsewhere; a mismatched string has no destination here.
                            composable(route = "diagnostic-report") {
                                DiagnosticReportRoute(
                                    activity = activity,
                                    pullState = pullState,
                                    navController = navController,
                                    context = context,
                                    premiumState = premiumState,
                                    confirmedFixState = confirmedFixState,
                                    freezeFramesPreClearState = freezeFramesPreClearState,
                                )
                            }
                            // issueId is read from the path segment as a plain string, so any
                            // value matches this route.
                            composable(
                                route = "diagnostic-report/{issueId}",
                                arguments =
                                    listOf(
                                        navArgument("issueId") {
                                            type = NavType.StringType
                                        },
                                    ),
                            ) {
                                IssueDetailRoute(
                                    pullState = pullState,
                                    activity = activity,
                                    context = context,
                                    navController = navController,
                                    premiumState = premiumState,
                                    confirmedFixState = confirmedFixState,
                                    freezeFramesState = freezeFramesState,
                                )
                            }
                            composable(route = "emissions-results") {
                                EmissionsResultsRoute(activity = activity, pullState = pullState)
                            }
                            // fixIdx is declared IntType, so the path segment must parse as an
                            // integer to fill the argument.
                            composable(
                                route = "cfc-additional-info/{fixIdx}",
                                arguments =
                                    listOf(
                                        navArgument("fixIdx") {
                                            type = NavType.IntType
                                        },
                                    ),
                            ) {
                                CfcAdditionalInfoRoute(
                                    activity = activity,
                                    context = context,
                                    confirmedFixState = confirmedFixState,
                                )
                            }
                            // A dialog destination is drawn over the current screen instead of
                            // replacing it in the sliding host.
                            dialog(
                                route = "status-code-explanation/{issueTitle}",
                                arguments =
                                    listOf(
                                        navArgument("issueTitle") {
                                            type = NavType.StringType
                                        },
                                    ),
                            ) {
                                StatusCodeExplanationRoute(navController = navController)
                            }
                        }
                    },
                )
            }
            is PullState.LoadFailed ->
                LoadingFailedPage(
                    remember(activity) {
                        {
                            // Retry reloads the same pull event and scan generation that the
                            // activity was opened with.
                            activity.diagnosticReportViewModel.loadPullEvent(
                                activity.pullEventId,
                                activity.scanGeneration,
                            )
                        }
                    },
                )
            else -> LoadingPage()
        }
    }
}
