/*
 * Shows streamed gauge readings in a grid: in portrait each gauge gets a radial arc and a rolling
 * line chart, in landscape a line of text, and a warning icon replaces any response that is not
 * Successful. LiveDataPage holds three pieces of local state: a full-screen flag that hides the
 * top bar, the favorite sets list read from the store (kept in memory in previews), and the gauges
 * waiting for a name in the add dialog. While streaming, it passes the supported PIDs and streamed
 * gauges up through callbacks that re-run only when those values change. Raw pid values are
 * converted into the gauge's unit before they are displayed or mapped onto the arc.
 * LockScreenOrientation applies an orientation to the hosting activity, which it finds by
 * unwrapping the context.
 */
package com.jalrirel.android.livedata.internal.pages

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.DisableSystemFontScaling
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.PreviewMode
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.componentlibrary.rememberChartStyle
import com.jalrirel.android.livedata.R
import com.jalrirel.android.livedata.internal.FavoriteGaugesSet
import com.jalrirel.android.livedata.internal.FavoriteGaugesStore
import com.jalrirel.android.livedata.internal.Gauge
import com.jalrirel.android.livedata.internal.LiveDataScanProcess
import com.jalrirel.android.livedata.internal.LiveDataViewModel
import com.jalrirel.android.livedata.internal.ModeOnePid
import com.jalrirel.android.utils.UnitConversion
import com.patrykandpatrick.vico.compose.axis.axisGuidelineComponent
import com.patrykandpatrick.vico.compose.axis.axisLabelComponent
import com.patrykandpatrick.vico.compose.axis.axisLineComponent
import com.patrykandpatrick.vico.compose.axis.axisTickComponent
import com.patrykandpatrick.vico.compose.axis.vertical.rememberStartAxis
import com.patrykandpatrick.vico.compose.chart.Chart
import com.patrykandpatrick.vico.compose.chart.line.lineChart
import com.patrykandpatrick.vico.compose.chart.scroll.rememberChartScrollSpec
import com.patrykandpatrick.vico.compose.style.ProvideChartStyle
import com.patrykandpatrick.vico.core.axis.AxisItemPlacer
import com.patrykandpatrick.vico.core.chart.scale.AutoScaleUp
import com.patrykandpatrick.vico.core.chart.values.AxisValuesOverrider
import com.patrykandpatrick.vico.core.entry.entryModelOf
import com.patrykandpatrick.vico.core.scroll.InitialScroll
import kotlinx.coroutines.delay
import org.kodein.di.compose.localDI
import org.kodein.di.instance

/**
 * Asks for a name and, on confirm, checks it before calling addSet with a new set and then
 * onDismiss. For example, "A" gets the length error, and a name equal to one in existingNames gets
 * the in-use error. The comparison is exact and case-sensitive. The error text stays until the
 * next confirm press, because typing does not clear it.
 */
@Composable
private fun AddFavoriteGaugeSetDialog(
    onDismiss: () -> Unit,
    addSet: (FavoriteGaugesSet) -> Unit,
    gaugesToAdd:List<Gauge>,
    existingNames: List<String>
) {
    // Kept across recompositions, but starts empty again each time the dialog is shown, because
    // the caller removes the dialog from composition when it dismisses it.
    var dashboardName by remember { mutableStateOf("") }
    // An empty string means no error, so isError and the supporting text both follow this value.
    var nameError by remember { mutableStateOf("") }

    val focusRequester = remember { FocusRequester() }

    GenericDialog(
        title = { Text(text = stringResource(id = R.string.dashboard_name)) },
        text = {
            OutlinedTextField(
                value = dashboardName,
                onValueChange = { dashboardName = it },
                modifier = Modifier.focusRequester(focusRequester),
                isError = nameError.isNotEmpty(),
                supportingText = { Text(text = nameError) },
                singleLine = true
            )
        },
        onDismissRequest = onDismiss,
        dismissButton = {
            DialogButton(
                text = stringResource(id = R.string.cancel),
                onClick = onDismiss,
                style = ButtonStyle.Neutral
            )
        },
        confirmButton = {
            DialogButton(
                text = stringResource(id = R.string.add),
                onClick = {
                    if (dashboardName.length < 2) {
                        nameError = "Must be at least 2 characters long"
                    } else if (dashboardName in existingNames) {
                        nameError = "Name is already in use"
                    } else {
                        addSet(FavoriteGaugesSet(dashboardName, gaugesToAdd))
                        onDismiss()
                    }
                }
            )
        }
    )

    // Keyed on Unit, so this runs once each time the dialog appears. The short delay lets the text
    // field compose and attach its focusRequester before focus is requested.
    LaunchedEffect(Unit) {
        delay(100)
        focusRequester.requestFocus()
    }

}

/**
 * Live data page with a hideable top bar, bottom actions depending on the connection state
 * and a dialog for saving the current gauges as a favorite set.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LiveDataPage(
    state: LiveDataViewModel.State,
    retryConnection: () -> Unit,
    updateGauges: (List<Gauge>) -> Unit,
    updateSupportedPids: (List<ModeOnePid>) -> Unit,
    goToGaugeList: () -> Unit,
    orientation: Int,
    setOrientation: (Int) -> Unit,
    liveDataLoadedEvent: (screenHeightDp: Int) -> Unit,
    goToFavorites: () -> Unit
) {
    // Read at composition, so liveDataLoadedEvent reports the screen height captured here.
    val screenHeightDp = LocalConfiguration.current.screenHeightDp

    // Null when no owner is provided, in which case the back icon does nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Hides only the top bar, through AnimatedVisibility; the bottom bar does not depend on it.
    var fullScreen by remember { mutableStateOf(false) }

    // Starts empty and is filled from the store on entry and after an add or remove here. Duplicate checks
    // and the delete icon see only this list.
    var favoriteGaugesSets by remember { mutableStateOf(emptyList<FavoriteGaugesSet>()) }

    // A non-null list means the dialog is showing. It holds the gauges captured when the favorite
    // icon was tapped, so later stream changes do not alter what gets saved.
    var addFavoriteGaugeSetDialog by remember { mutableStateOf<List<Gauge>?>(null) }

    // Picked in each composition by preview mode. Both variants update favoriteGaugesSets, so the
    // delete icon and the dialog's duplicate check follow every add or remove.
    val addFavoriteGauge: (FavoriteGaugesSet) -> Unit
    val removeFavoriteGauge: (FavoriteGaugesSet) -> Unit
    if (PreviewMode.current) {
        // previews keep the favorites in memory only
        addFavoriteGauge = { favoriteGaugesSets = favoriteGaugesSets + it }
        // Filters by equality, so every set equal to the given one is dropped.
        removeFavoriteGauge = { gaugesToRemove ->
            favoriteGaugesSets = favoriteGaugesSets.filter { it != gaugesToRemove }
        }
    } else {
        // Resolved from the Kodein container of the current composition.
        val favoriteGaugesStore: FavoriteGaugesStore by localDI().instance()
        LaunchedEffect(Unit) {
            favoriteGaugesSets = favoriteGaugesStore.getFavoriteGaugesSets()
        }
        // The list is read back from the store after the write instead of being appended locally,
        // so the shown list matches what the store returns. Both calls run inside the click
        // handler.
        addFavoriteGauge = {
            favoriteGaugesStore.reportFavoriteGaugesSet(it)
            favoriteGaugesSets = favoriteGaugesStore.getFavoriteGaugesSets()
        }
        removeFavoriteGauge = { gaugesToRemove ->
            favoriteGaugesStore.removeFavoriteGaugesSet(gaugesToRemove)
            favoriteGaugesSets = favoriteGaugesStore.getFavoriteGaugesSets()
        }
    }

    // The add-gauge page lists the PIDs that the car reports as supported, and the gauge list
    // starts from the gauges being streamed.
    if (state is LiveDataViewModel.State.Streaming) {
        // LaunchedEffect compares keys by equality, so the callback fires on entry and then only
        // when the supported list's contents change.
        LaunchedEffect(state.supportedPids) { updateSupportedPids(state.supportedPids) }
        // A new list is built on every recomposition. Because keys are compared by equality,
        // updateGauges runs again only when the set of gauges changes, not when only their data
        // values change.
        val streamedGauges = state.streamedResponses.map { it.gauge }
        LaunchedEffect(streamedGauges) { updateGauges(streamedGauges) }
    }

    GenericScaffold(
        topBar = {
            AnimatedVisibility(visible = !fullScreen) {
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(onClick = { onBackPressedDispatcher?.onBackPressed() }) {
                            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    actions = {
                        if (state is LiveDataViewModel.State.Streaming) {
                            // Captures the gauges streamed at this moment as the set to be named.
                            IconButton(onClick = {
                                addFavoriteGaugeSetDialog = state.streamedResponses.map { it.gauge }
                            }) {
                                Icon(imageVector = Icons.Filled.FavoriteBorder, contentDescription = null)
                            }
                        }
                        favoriteGaugesSets.lastOrNull()?.let { lastSet ->
                            IconButton(onClick = { removeFavoriteGauge(lastSet) }) {
                                Icon(imageVector = Icons.Filled.Delete, contentDescription = null)
                            }
                        }
                        IconButton(onClick = goToFavorites) {
                            Icon(imageVector = Icons.Filled.Favorite, contentDescription = null)
                        }
                        IconButton(onClick = goToGaugeList) {
                            Icon(imageVector = Icons.Filled.Edit, contentDescription = null)
                        }
                        IconButton(onClick = {
                            setOrientation(
                                if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                } else {
                                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                                }
                            )
                        }) {
                            Icon(imageVector = Icons.Filled.Refresh, contentDescription = null)
                        }
                        IconButton(onClick = { fullScreen = true }) {
                            Icon(imageVector = Icons.Filled.KeyboardArrowUp, contentDescription = null)
                        }
                    }
                )
            }
        },
        bottomBar = {
            when {
                // A button appears only for an empty stream or a failed connection. Other states
                // get no bottom bar, because the when has no else branch.
                state is LiveDataViewModel.State.Streaming && state.streamedResponses.isEmpty() -> GenericBottomBar {
                    Button(onClick = goToGaugeList) {
                        Text(text = "Select Gauges")
                    }
                }
                state is LiveDataViewModel.State.ConnectionFailed -> GenericBottomBar {
                    Button(onClick = retryConnection) {
                        Text(text = "Retry")
                    }
                }
            }
        }
    ) {
        DisableSystemFontScaling {
            // Fires once, when the content first composes.
            LaunchedEffect(Unit) {
                liveDataLoadedEvent(screenHeightDp)
            }
            // A tap anywhere in the content toggles full screen both ways.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { fullScreen = !fullScreen }
            ) {
                if (state is LiveDataViewModel.State.Streaming) {
                    // Three columns in landscape and two otherwise, so a grid of six gauges fills
                    // two rows in landscape and three in portrait.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(
                            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) 3 else 2
                        )
                    ) {
                        items(state.streamedResponses) { response ->
                            val value = (response as? LiveDataScanProcess.StreamResult.WithData.StreamedResponse.Successful)?.data
                            if (value == null) {
                                GaugeErrorView()
                            } else {
                                // Converted once and reused for the label, the arc and the chart,
                                // so all three show the same unit.
                                val convertedValue = response.gauge.getConvertedValue(value)
                                if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                                    TextGaugeView(label = convertedValue.toString(), gauge = response.gauge)
                                } else {
                                    Column {
                                        RadialGaugeView(
                                            streamedValue = convertedValue,
                                            gauge = response.gauge,
                                            label = convertedValue.toString()
                                        )
                                        ChartGaugeView(streamedValue = convertedValue)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Existing names come from the local list, so duplicate checks see only what this page last
    // loaded.
    addFavoriteGaugeSetDialog?.let { gauges ->
        AddFavoriteGaugeSetDialog(
            onDismiss = { addFavoriteGaugeSetDialog = null },
            addSet = addFavoriteGauge,
            gaugesToAdd = gauges,
            existingNames = favoriteGaugesSets.map { it.name }
        )
    }


}


/** Functions for lock screen orientation **/

@Composable
fun LockScreenOrientation(orientation: Int) {
    val context = LocalContext.current
    // Keyed on the orientation, so the activity is updated each time the value changes. Nothing
    // happens when no activity is found.
    LaunchedEffect(orientation) {
        context.findActivity()?.requestedOrientation = orientation
    }
}

/**
 * Follows ContextWrapper base contexts until it reaches an Activity. It returns null when it
 * reaches a context that is neither an Activity nor a wrapper.
 */
fun Context.findActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}

/**
 * Stateful gauge view which draws its own state
 */
@Composable
private fun RadialGaugeView(streamedValue: Double, gauge: Gauge, label: String) {

    var progress by remember { mutableFloatStateOf(streamedValue.toFloat()) }
    // Animates between successive streamed values with the progress indicator's default spec, so
    // the arc moves instead of jumping.
    val animatedValue by animateFloatAsState(
        targetValue = streamedValue.toFloat(),
        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec
    )

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // track of the gauge, two thirds of a circle
        CircularProgressIndicator(
            progress = { 0.67f },
            modifier = Modifier
                .rotate(240f)
                .size(120.dp),
            color = MaterialTheme.colorScheme.background,
            strokeWidth = 12.dp,
            strokeCap = StrokeCap.Round
        )
        // Uses the same rotation and size as the track, so the filled arc starts where the track
        // starts. The fraction is scaled to 0.67, so a full range exactly covers the track. Min
        // and max are converted into the same unit as the value.
        CircularProgressIndicator(
            progress = {
                percentThroughRange(
                    animatedValue,
                    gauge.getConvertedValue(gauge.pid.minValue),
                    gauge.getConvertedValue(gauge.pid.maxValue),
                    0.67f
                )
            },
            modifier = Modifier
                .rotate(240f)
                .size(120.dp),
            color = Color(0xFF25AE4E),
            strokeWidth = 12.dp,
            strokeCap = StrokeCap.Round
        )
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = label,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Text(
                text = gauge.unit.displayName,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }

    LaunchedEffect(key1 = streamedValue) {
        progress = streamedValue.toFloat()
    }

}

/**
 * Stateful line chart view for a streamed gauge value which draws its own state
 */
@Composable
private fun ChartGaugeView(modifier: Modifier = Modifier, streamedValue: Double) {
    // initialize entry model
    var newChartEntryModel by remember { mutableStateOf(entryModelOf(streamedValue)) }

    // Holds the latest reading. The sampling loop is launched once and would otherwise keep the
    // streamedValue captured at its first composition.
    var value by remember { mutableDoubleStateOf(streamedValue) }

    // keep the latest streamed value
    LaunchedEffect(key1 = streamedValue) {
        value = streamedValue
    }

    // append the latest value every 100ms, keeping the last 50 points
    LaunchedEffect(key1 = Unit) {
        // Runs until the view leaves composition, which cancels the coroutine while it waits in
        // delay.
        while (true) {
            // Appends the latest value to the first series. With 50 points, this gives 51, and
            // takeLast drops the oldest, so the chart keeps a sliding window of about five
            // seconds.
            val values = newChartEntryModel.entries.firstOrNull()
                ?.map { it.y }
                ?.plus(value.toFloat())
                ?: emptyList()
            newChartEntryModel = entryModelOf(*values.takeLast(50).toTypedArray())
            delay(100)
        }
    }

    ProvideChartStyle(chartStyle = rememberChartStyle(listOf(Color(0xFF25AE4E)))) {
        // When the largest point truncates to 0, for example when all values are below 1.0 such as
        // 0.4, the axis maximum is fixed at 1 so the chart still has a non-zero range.
        val maxY = if (newChartEntryModel.maxY.toInt() != 0) newChartEntryModel.maxY else 1f

        Chart(
            chart = lineChart(
                spacing = 32.dp,
                axisValuesOverrider = AxisValuesOverrider.fixed(maxY = maxY)
            ),
            model = newChartEntryModel,
            modifier = modifier.height(120.dp),
            startAxis = rememberStartAxis(
                itemPlacer = AxisItemPlacer.Vertical.default(maxItemCount = 2),
                guideline = axisGuidelineComponent(color = MaterialTheme.colorScheme.onSurface),
                label = axisLabelComponent(color = MaterialTheme.colorScheme.onSurface),
                axis = axisLineComponent(color = MaterialTheme.colorScheme.onSurface, brush = null),
                tick = axisTickComponent(color = MaterialTheme.colorScheme.onSurface, brush = null)
            ),
            chartScrollSpec = rememberChartScrollSpec(initialScroll = InitialScroll.End),
            autoScaleUp = AutoScaleUp.Full
        )
    }

}

/**
 * Single-line value and unit, used for each gauge in landscape.
 */
@Composable
private fun TextGaugeView(label: String, gauge: Gauge) {

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = Dimensions.STANDARD_PADDING),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "${label} ${gauge.unit.displayName}",
            modifier = Modifier.fillMaxWidth(),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

    }

}

/**
 * Shown in a gauge's cell when its response has no data.
 */
@Composable
private fun GaugeErrorView() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = Dimensions.STANDARD_PADDING),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = Icons.Filled.Warning,
            contentDescription = null,
            modifier = Modifier.size(80.dp),
            tint = Color(0xFFFF0033)
        )
    }
}

/**
 * Get the percentage through the gauge range
 */
private fun percentThroughRange(value: Number, minValue: Number, maxValue: Number, percentage: Float): Float {
    // Values at or above max give the full percentage. Below that the result is linear, for
    // example value 50 with min 0 and max 100 at 0.67 gives 0.335. Values below min give a
    // negative fraction.
    return if (value.toFloat() >= maxValue.toFloat()) {
        percentage
    } else {
        ((value.toFloat() - minValue.toFloat()) / (maxValue.toFloat() - minValue.toFloat())) * percentage
    }
}


/**
 * Converts a raw value from the pid's unit into the gauge's unit
 */
private fun Gauge.getConvertedValue(value: Double): Double {
    // Looks up a converter from the unit the pid returns to the gauge's chosen unit, then applies
    // it to the raw value.
    val converter = UnitConversion.getConverter(pid.unitReturned, unit)
    return converter.convert(value)
}
