/*
 * Renders the maintenance timeline screen and its pieces: the page scaffold, placeholder cards for
 * the loading, failure, no-mileage and empty states, the mileage header and indicator, one card
 * per service interval, a detail dialog for one interval, and a print layout for sharing.
 * TimelinePage logs a page view, builds the top bar from the system back dispatcher and hands the
 * body to TimelinePageContent. Task checks are never stored here: each composable reads them from
 * a Set of TimelineTaskTuple and reports taps through a `checkTask` callback, so the screen
 * redraws only when the caller supplies a new set. SelectedItemDialog can share an interval: it
 * composes PrintableView into a view, exports that view as a PDF on a later message, then removes
 * it from its parent.
 */
package com.jalrirel.android.timelinepage.internal

import android.view.ViewGroup
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.Reply
import androidx.compose.material.icons.outlined.Circle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.componentlibrary.AnimatedState
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.DisableSystemFontScaling
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.LoadingCard
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.componentlibrary.TopBarActionIconButton
import com.jalrirel.android.componentlibrary.UnorderedList
import com.jalrirel.android.componentlibrary.alertGreen
import com.jalrirel.android.componentlibrary.attachComposeView
import com.jalrirel.android.componentlibrary.conditional
import com.jalrirel.android.componentlibrary.dialogs.InfoDialog
import com.jalrirel.android.componentlibrary.fixdBlack
import com.jalrirel.android.componentlibrary.formatMileage
import com.jalrirel.android.extensions.toLocalDateTime
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.scanpdf.sharePdfFromView
import com.jalrirel.android.selectedvehiclestore.VehiclePickerViewModel
import com.jalrirel.android.timelineapi.TimelineItem
import com.jalrirel.android.timelineapi.TimelineItem.Companion.allTasks
import com.jalrirel.android.timelineapi.TimelineItem.Companion.costEstimateFormattedString
import com.jalrirel.android.timelineapi.TimelineItem.Companion.laborEstimateFormatted
import com.jalrirel.android.timelineapi.TimelineItem.Companion.partsEstimateFormatted
import com.jalrirel.android.timelineapi.TimelineItem.IntervalUnit
import com.jalrirel.android.timelinepage.R
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.utils.MileageFormatter.Format.FORMAL_SINGULAR
import com.jalrirel.android.utils.MileageFormatter.Format.SHORT
import com.jalrirel.android.utils.MileageFormatter.Unit.KILOMETERS
import com.jalrirel.android.utils.MileageFormatter.Unit.MILES
import com.jalrirel.android.vehicle.displayName
import com.jalrirel.android.viewmodels.timeline.TimelineViewModel
import java.time.Instant
import java.time.format.DateTimeFormatter
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
fun TimelinePage(state: TimelineViewModel.State,
                 attemptUpdateMileage: () -> Unit,
                 retryLoading: () -> Unit,
                 checkTask: (loaded: TimelineViewModel.State.IntervalLoaded, timelineItem: TimelineItem, taskName: String, check: Boolean) -> Unit) {
    // LocalInspectionMode is true when rendering in an IDE preview, and in that case the DI lookup
    // and the analytics call are both skipped.
    val previewMode = LocalInspectionMode.current
    if (!previewMode) {
        val mixpanel by localDI().instance<Mixpanel>()
        // Keyed on Unit, the effect runs once each time the page enters composition, not on every
        // recomposition, so one view event is logged per visit.
        LaunchedEffect(Unit) {
            mixpanel.trackViewedPage("Timeline")
        }
    }

    // Nullable when no owner is provided; the top bar receives it as is.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // TimelinePageTopBar(dispatcher) returns a composable lambda, which is invoked here inside the
    // topBar slot.
    GenericScaffold(topBar = { TimelinePageTopBar(dispatcher)() }) {
        // The trailing lambda adapts the content's callback to this page's narrower IntervalLoaded
        // parameter; the `as` cast throws ClassCastException if any other state subtype is ever
        // passed.
        TimelinePageContent(state, attemptUpdateMileage, retryLoading) { loaded, item, task, done ->
            // TimelinePageContent checks tasks only on a loaded timeline
            checkTask(loaded as TimelineViewModel.State.IntervalLoaded, item, task, done)
        }
    }
}

@Composable
internal fun TimelineLoadingView() {
    LoadingCard(Modifier.padding(Dimensions.STANDARD_PADDING))
}

@Composable
internal fun TimelineLoadingFailed(retryLoading: () -> Unit) {
    // Failure card: red bold message above a Destructive-styled button that calls retryLoading
    // directly, with no state of its own.
    GenericCard(Modifier.padding(Dimensions.STANDARD_PADDING)) {
        Column(Modifier.fillMaxWidth()
            .padding(Dimensions.LARGE_PADDING),
            verticalArrangement = Arrangement.Center) {
            Text(stringResource(id = R.string.network_error_message),
                color = Color(0xFFFF0033),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center)
            Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
            GenericButton(text = stringResource(id = R.string.retry),
                onClick = retryLoading,
                style = ButtonStyle.Destructive)
        }
    }
}


@Composable
internal fun NoTimelineView() {
    GenericCard(Modifier.padding(Dimensions.STANDARD_PADDING)) {

    }
}

@Composable
internal fun MileageHeader(state: TimelineViewModel.State.IntervalLoaded, attemptUpdateMileage: () -> Unit) {
    val mileageFormatter by localDI().instance<MileageFormatter>()
    // Elevated surface so the header casts a shadow over the content below it.
    Surface(Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.background, shadowElevation = 8.dp) {
        // SpaceBetween spreads the label, the mileage value and the update button evenly across
        // the full width.
        Row(Modifier.padding(horizontal = Dimensions.SMALL_PADDING),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(id = R.string.timeline_mileage),
                color = Color(0xFF879299),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold)

            // currentMileage is always formatted in miles here, whatever unit the timeline items
            // use.
            Text(mileageFormatter.format(state.currentMileage, MILES, SHORT), fontSize = 24.sp, fontWeight = FontWeight.Bold)
            TextButton(onClick = attemptUpdateMileage) {
                Text(stringResource(id = R.string.enter_mileage))
            }
        }
    }
}

@Composable
internal fun CurrentMileageTimelineIndicator(state: TimelineViewModel.State.IntervalLoaded) {
    val mileageFormatter by localDI().instance<MileageFormatter>()
    // Draws a horizontal rail with the vehicle icon and mileage in the middle; the two weight(1f)
    // spacers split the leftover width equally, so the label stays centred.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Spacer(Modifier.width(Dimensions.LARGE_PADDING)
            .height(Dimensions.SMALL_PADDING)
            .background(Color(0xFF879299))
            .weight(1f))

        Row(Modifier.padding(horizontal = Dimensions.STANDARD_PADDING),
            verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painterResource(id = R.drawable.vehicle_icon),
                contentDescription = null,
                modifier = Modifier.size(30.dp),
                contentScale = ContentScale.Fit)
            Spacer(Modifier.width(Dimensions.STANDARD_PADDING))
            Text(mileageFormatter.format(state.currentMileage, MILES, SHORT), fontSize = 24.sp, fontWeight = FontWeight.Bold)
        }

        // Only the right-hand segment gets rounded end corners, giving the rail a capped end on
        // that side.
        Spacer(Modifier.width(Dimensions.LARGE_PADDING)
            .height(Dimensions.SMALL_PADDING)
            .background(Color(0xFF879299), RoundedCornerShape(topEnd = 10.dp, bottomEnd = 10.dp))
            .weight(1f))
    }
}

@Composable
internal fun NoMileageTimelineView(attemptUpdateMileage: () -> Unit) {
    // Shown when there is no mileage yet; the Confirmation-styled button reuses the same
    // attemptUpdateMileage callback as the header.
    GenericCard(Modifier.padding(Dimensions.STANDARD_PADDING)) {

        Column(Modifier.fillMaxWidth()
            .padding(Dimensions.LARGE_PADDING),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {

            Text(stringResource(id = R.string.enter_mileage_to_see_data),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center)
            Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
            GenericButton(text = stringResource(id = R.string.enter_mileage),
                onClick = attemptUpdateMileage,
                style = ButtonStyle.Confirmation)
        }
    }
}

@Composable
internal fun TimelineItemCard(timelineItem: TimelineItem,
                             checkedItems: Set<TimelineViewModel.TimelineTaskTuple>,
                             onClick: (TimelineItem) -> Unit,
                             checkTask: (taskName: String, check: Boolean) -> Unit) {
    val mileageFormatter by localDI().instance<MileageFormatter>()
    // Icon sizes are in dp, so they are multiplied by the font scale to grow along with the task
    // text.
    val fontScale : Float = LocalDensity.current.fontScale
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A short grey stub to the left of the card, matching the colour of the mileage rail.
        Spacer(Modifier.width(Dimensions.LARGE_PADDING)
            .height(Dimensions.SMALL_PADDING)
            .background(Color(0xFF879299)))

        // Tapping anywhere on the card passes the whole item to onClick; individual task rows add
        // their own click handlers on top.
        GenericCard(Modifier.weight(1f), onClick = { onClick(timelineItem) }) {
            Column(Modifier.fillMaxWidth().padding(Dimensions.STANDARD_PADDING)) {
                // The unit is KILOMETERS only for IntervalUnit.KM; any other unit is formatted as
                // MILES.
                Text(mileageFormatter.format(timelineItem.interval, if (timelineItem.intervalUnit == IntervalUnit.KM) KILOMETERS else MILES, FORMAL_SINGULAR) + " " + stringResource(id = R.string.service),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(Dimensions.SMALL_PADDING))

                // allTasks with ClipMode.Count(4) caps the list the card shows. Each row's checked
                // state is looked up by the (item, task) tuple, so the same task name under two
                // intervals is tracked separately.
                timelineItem.allTasks(TimelineItem.Companion.ClipMode.Count(4)).map { task ->
                    val checked = checkedItems.contains(TimelineViewModel.TimelineTaskTuple(timelineItem, task))
                    // A task ending in "..." marks the clipped remainder of the list
                    val isMore = task.endsWith("...")
                    // The clipped-remainder row gets no click handler, so it can never be toggled
                    // as if it were a task.
                    Row(Modifier.conditional(!isMore) {
                        clickable(
                            onClick = { checkTask(task, !checked) },
                        )
                    }.padding(vertical = Dimensions.SMALL_PADDING / 1.5f),
                        verticalAlignment = Alignment.CenterVertically) {
                        if(isMore) {
                            Icon(Icons.Default.MoreHoriz, null, Modifier.size(24.dp * fontScale), tint = Color.fixdBlack)
                        }
                        else {
                            // AnimatedState animates the swap between the outlined and filled
                            // icons whenever `checked` changes.
                            AnimatedState(checked) { isChecked ->
                                Icon(if (isChecked) Icons.Filled.CheckCircle else Icons.Outlined.Circle,
                                    null,
                                    Modifier.size(24.dp * fontScale))
                            }
                        }
                        Spacer(Modifier.width(Dimensions.SMALL_PADDING))
                        Text(task, Modifier.weight(1f), fontSize = (16 * fontScale).sp)
                    }
                }
                Spacer(Modifier.height(Dimensions.SMALL_PADDING))

                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    // The estimate appears only when a formatted cost exists. Without it the arrow
                    // is the row's only child, and SpaceBetween then places it at the start
                    // instead of the end.
                    timelineItem.costEstimateFormattedString()?.let {
                        Text("Estimate: $it", fontSize = 15.sp, fontWeight = FontWeight.Bold)
                    }
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, tint = Color(0xFF98989D))
                }
            }
        }
    }
}

@Composable
internal fun SelectedItemDialog(timelineItem: TimelineItem,
                               onDismiss: () -> Unit,
                               currentMileage: Int,
                               checkTask: (taskName: String, check: Boolean) -> Unit,
                               checkedItems: Set<TimelineViewModel.TimelineTaskTuple>) {
    val context = LocalContext.current
    val mixpanel by localDI().instance<Mixpanel>()

    // Used as a value, `when` must cover every IntervalUnit, so adding a new unit fails to compile
    // until it is mapped here.
    val mileageUnit = when(timelineItem.intervalUnit) {
        IntervalUnit.MI -> MILES
        IntervalUnit.KM -> KILOMETERS
    }

    // Logs one view event each time the dialog enters composition.
    LaunchedEffect(Unit) {
        mixpanel.trackViewedPage("Timeline Interval")
    }
    // The title is built once and reused for the dialog header and the shared PDF, for example the
    // formatted interval followed by the service label.
    val title = formatMileage(
        timelineItem.interval,
        mileageUnit,
        FORMAL_SINGULAR
    ) + " " + stringResource(id = R.string.service)

    @Composable
    fun CostContent(item: TimelineItem, modifier: Modifier = Modifier) {
        // The whole cost section, including its trailing spacer, is skipped when
        // costEstimateFormattedString returns null.
        Column(modifier) {
            Spacer(Modifier.height(Dimensions.SMALL_PADDING))
            item.costEstimateFormattedString()?.let {

                Text("Cost Estimate: $it", fontSize = 16.sp, fontWeight = FontWeight.Bold)
                // The parts/labor breakdown appears only when both values are non-null; if either
                // is null, only the total is shown.
                item.partsEstimateFormatted()?.let { partsEstimate ->
                    item.laborEstimateFormatted()?.let { laborEstimate ->
                        Spacer(Modifier.height(Dimensions.SMALL_PADDING))
                        UnorderedList(
                            listOf(
                                "Parts: $partsEstimate",
                                "Labor: $laborEstimate"
                            )
                        )
                    }
                }

                Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
            }
        }
    }

    @Composable
    fun TasksContent(
        item: TimelineItem,
        checkedItems: Set<TimelineViewModel.TimelineTaskTuple>,
        checkTask: (String, Boolean) -> Unit,
        modifier: Modifier = Modifier,
        showAll: Boolean,
    ) {
        val fontScale : Float = LocalDensity.current.fontScale
        Column(modifier) {
            Spacer(Modifier.height(Dimensions.SMALL_PADDING))
            Text("Tasks:", fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(Dimensions.SMALL_PADDING))
            // Both branches list every task through ClipMode.All; showAll chooses a static bullet
            // list (used in the PDF) over tappable rows with check icons.
            if (showAll) {
                UnorderedList(item.allTasks(TimelineItem.Companion.ClipMode.All))
            } else {
                item.allTasks(TimelineItem.Companion.ClipMode.All).map { task ->
                    val checked =
                        checkedItems.contains(TimelineViewModel.TimelineTaskTuple(item, task))
                    // Same row layout as in TimelineItemCard, without the clipped-remainder case,
                    // because nothing is clipped here.
                    Row(
                        modifier = Modifier.clickable(
                            onClick = { checkTask(task, !checked) },
                        ).padding(vertical = Dimensions.SMALL_PADDING / 1.5f),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        AnimatedState(checked) { isChecked ->
                            Icon(if (isChecked) Icons.Filled.CheckCircle else Icons.Outlined.Circle,
                                null,
                                Modifier.size(24.dp * fontScale))
                        }
                        Spacer(Modifier.width(Dimensions.SMALL_PADDING))
                        Text(task, Modifier.weight(1f), fontSize = (16 * fontScale).sp)
                    }
                }
            }
        }
    }

    // Order matters here: the dialog is dismissed first, then the print layout is composed into a
    // separate view, and export and removal happen on a later message.
    fun share() {
        mixpanel.trackEvent("share timeline requested", emptyPrimitiveArgs())
        onDismiss()
        val attachedComposeView = attachComposeView(context) {
            // PrintableView wraps the same CostContent and TasksContent as the dialog, with the
            // task list forced into its static form.
            PrintableView(currentMileage, title = title) {
                CostContent(timelineItem)
                TasksContent(timelineItem, checkedItems, checkTask, showAll = true)
            }
        }

        // post defers the PDF export to a later message on the view's queue, giving the view a
        // chance to lay itself out first. The view is then detached from its parent only when that
        // parent is a ViewGroup.
        attachedComposeView.post {
            attachedComposeView.sharePdfFromView(context, "maintenance")
            (attachedComposeView.parent as? ViewGroup)?.removeView(attachedComposeView)
        }
    }

    // The share function is bound as the top bar action of the dialog.
    InfoDialog(onDismiss, title, TopBarActionIconButton(::share, imageVector = Icons.Default.Reply)) {
        ScrollableColumn(Modifier.padding(horizontal = Dimensions.SMALL_PADDING)) {
            CostContent(timelineItem)
            // showAll = false gives tappable task rows, whose toggles go straight to the caller's
            // checkTask.
            TasksContent(timelineItem, checkedItems, checkTask, showAll = false)
        }
    }
}

@Composable
private fun PrintableView(
    currentMileage: Int,
    title: String,
    sharedContent: @Composable ()->Unit,
) {
    // The selected vehicle is read from the picker's state flow, so the printout shows whatever
    // vehicle is selected at the moment it is composed.
    val vehiclePickerViewModel by localDI().instance<VehiclePickerViewModel>()
    val selectedVehicle by vehiclePickerViewModel.selectedVehicleState.collectAsState()
    val mileageFormatter by localDI().instance<MileageFormatter>()

    // Inside DisableSystemFontScaling, so the user's font size setting does not change the PDF
    // layout.
    DisableSystemFontScaling {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(Dimensions.LARGE_PADDING)
        ) {
            // Three weight(1f) children split the row into thirds: the logo, an empty gap, and the
            // date aligned to the end.
            Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(id = R.drawable.fixd_landing_header), null, Modifier.weight(1f))
                Spacer(Modifier.weight(1f))
                // The date is the moment of sharing, converted with toLocalDateTime and printed as
                // month/day/two-digit year without zero padding.
                Text(
                    Instant.now().toLocalDateTime()
                        .format(DateTimeFormatter.ofPattern("M/d/yy")),
                    Modifier.weight(1f),
                    textAlign = TextAlign.End
                )
            }
            Spacer(Modifier.height(Dimensions.LARGE_PADDING))

            Text(stringResource(id = R.string.maintenance_timeline),
                Modifier.fillMaxWidth(),
                color = Color.alertGreen,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge)
            Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
            Row {
                // With no selected vehicle this column is skipped, and the mileage text, as the
                // only weighted child, takes the whole row.
                selectedVehicle?.let { selectedVehicle ->
                    Column(Modifier.weight(1f)) {
                        Text(selectedVehicle.displayName(),
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium)
                        Text(selectedVehicle.vin, style = MaterialTheme.typography.titleSmall)
                    }
                }
                Text(buildAnnotatedString {
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(stringResource(id = R.string.current_mileage))
                    }
                    append(" ")
                    // As in the header, the current mileage is always given in miles.
                    append(mileageFormatter.format(currentMileage, MILES, FORMAL_SINGULAR))
                }, Modifier.weight(1f))
            }
            Spacer(Modifier.height(Dimensions.LARGE_PADDING))
            Text(title,
                color = Color.alertGreen,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge)

            // The caller's content follows the title; share() supplies the cost and task sections
            // here.
            sharedContent()
        }
    }
}
