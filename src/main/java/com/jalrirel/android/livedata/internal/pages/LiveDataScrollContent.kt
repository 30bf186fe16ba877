/*
 * Renders the scrolling live data body for each view-model state. While streaming, it collects
 * stream actions and forwards them to the callbacks passed in, and outside previews it mirrors
 * saved favorites into the shared delegate. It shows explanatory cards when nothing is streamed
 * yet, and otherwise a grid of response views. Failed, connecting and loading states each show a
 * single card.
 */
package com.jalrirel.android.livedata.internal.pages

import android.content.res.Configuration.ORIENTATION_PORTRAIT
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericGridView
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.LoadingCard
import com.jalrirel.android.componentlibrary.previewMode
import com.jalrirel.android.livedata.R
import com.jalrirel.android.livedata.internal.FavoriteGaugesStore
import com.jalrirel.android.livedata.internal.LiveDataScanProcess
import com.jalrirel.android.livedata.internal.LiveDataViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
internal fun ColumnScope.LiveDataScrollContent(
    state: LiveDataViewModel.State,
    liveDataLoadedEvent: (LiveDataScanProcess.StreamResult.GaugeMetadata) -> Unit,
    updateGauges: (OBDResponseGenerated) -> Unit,
    updateSupportedPids: (List<com.jalrirel.android.livedata.internal.response.Command.PIDs>?) -> Unit,
    orientation: Int,
    favoriteGaugesSetsDelegate: MutableState<List<com.jalrirel.android.componentlibrary.data.gauges.Gauge.OBDGauge>>,
    screenHeight: Int
) {
    when (state) {
        is LiveDataViewModel.State.Streaming -> {
            // Keyed on Unit, so collection starts when the streaming branch first composes and is
            // cancelled when the state leaves Streaming.
            LaunchedEffect(key1 = Unit) {
                // Collects on the Default dispatcher, so the callbacks are invoked from that
                // dispatcher, not the main thread.
                withContext(Dispatchers.Default) {
                    state.streamActions.collect { action ->
                        when (action) {
                            is LiveDataScanProcess.StreamAction.AddGauge -> {
                                liveDataLoadedEvent(action.gauge)
                            }

                            is LiveDataScanProcess.StreamAction.AddPID -> {
                                updateGauges(action.generatedResponse)
                            }

                            is LiveDataScanProcess.StreamAction.UpdatePid -> {
                                updateGauges(action.generatedResponse)
                            }

                            is LiveDataScanProcess.StreamAction.InternalError -> {}
                            LiveDataScanProcess.StreamAction.ScenarioStopped -> {}
                            LiveDataScanProcess.StreamAction.UpdateComplete -> {}
                            is LiveDataScanProcess.StreamAction.UpdatedSupportedPIDs -> updateSupportedPids(
                                action.supportedPids
                            )
                        }
                    }
                }
            }

            // Previews skip the store and keep the delegate's current value.
            if (!previewMode.current) {
                val favoriteGaugesStore: FavoriteGaugesStore by localDI().instance()
                LaunchedEffect(key1 = Unit) {
                    withContext(context = Dispatchers.Default) {
                        // Each emission replaces the delegate's whole list.
                        favoriteGaugesStore.savedFavoritesFlow.collectLatest {
                            favoriteGaugesSetsDelegate.value = it
                        }
                    }
                }
            }

            if (state.streamedResponses.isEmpty()) {
                GenericListCard(
                    title = stringResource(R.string.what_is_live_data_title),
                    leadContent = {
                        Text(
                            text = stringResource(R.string.what_is_live_data_content),
                            modifier = Modifier.padding(Dimensions.smallPadding)
                        )
                    }
                )

                Spacer(modifier = Modifier.padding(Dimensions.defaultPadding))

                GenericListCard(
                    title = stringResource(R.string.what_are_gauges_title),
                    leadContent = {
                        Text(
                            text = stringResource(R.string.what_are_gauges_content),
                            modifier = Modifier.padding(Dimensions.smallPadding)
                        )
                    }
                )
            } else {
                // One column for a single gauge, or for two gauges in portrait
                val numberOfColumns = when (state.streamedResponses.size) {
                    1 -> 1
                    2 -> {
                        if (orientation == ORIENTATION_PORTRAIT) {
                            1
                        } else {
                            2
                        }
                    }

                    else -> 2
                }

                GenericGridView(
                    numberOfColumns = numberOfColumns,
                    items = state.streamedResponses.map {
                        // Each response is wrapped as its own composable cell for the grid.
                        @Composable {
                            StreamResponseContent(
                                streamedResponse = it,
                                screenHeight = screenHeight
                            )
                        }
                    }
                )
            }
        }

        is LiveDataViewModel.State.ConnectionFailed -> {
            // The card content is chosen from the failed state itself.
            GenericCard {
                ConnectionFailedContent(state = state)
            }
        }

        LiveDataViewModel.State.Connecting -> {
            LoadingCard(title = stringResource(R.string.connecting))
        }

        LiveDataViewModel.State.LoadingSupportedGauges -> {
            LoadingCard(title = stringResource(R.string.loading_supported_gauges))
        }
    }
}
