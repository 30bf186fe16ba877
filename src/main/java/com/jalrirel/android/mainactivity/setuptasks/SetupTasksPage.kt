/*
 * Renders a setup checklist screen that shows onboarding progress, lists the tasks still to do as
 * tappable cards and lists locked tasks as inert cards. Its state comes from OnboardingManager's
 * onboardingFlow, collected as Compose state, or from a fixed sample state when PreviewMode is
 * active, so previews need no DI container. Tapping a task first records it through trackTipTapped
 * and then calls one of the caller's callbacks, so the caller owns all navigation. A saveable
 * progress value is copied from completionPercentage inside an effect and animated into the
 * progress bar. Each time the screen resumes, refreshNotifications is called.
 */
package com.jalrirel.android.mainactivity.setuptasks

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.Lifecycle
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericCardHeader
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.PreviewMode
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.componentlibrary.rememberLifecycleEvent
import com.jalrirel.android.onboarding.OnboardingManager
import com.jalrirel.android.onboarding.OnboardingTask
import org.kodein.di.instance
import org.kodein.di.compose.localDI

@Composable
fun SetupTasksPage(
    onDismiss: () -> Unit,
    onAddSensor: () -> Unit,
    onScan: () -> Unit,
    enableNotifications: () -> Unit,
    enterMileage: () -> Unit,
    addLiveDataGauge: () -> Unit,
    showVehicleValue: () -> Unit,
    refreshNotifications: () -> Unit,
    onMaintenancePage: () -> Unit
) {
    // These three vals have no initializer; both branches of the PreviewMode check assign each one
    // exactly once, which Kotlin's definite-assignment rule requires before they are read below.
    val onboardingState: OnboardingManager.OnboardingState
    val onTaskTapped: (OnboardingTask) -> Unit
    val onExploreFixdTapped: () -> Unit

    // Saved with rememberSaveable so the value survives configuration changes. It starts at 0 so
    // that on first entry the bar animates up from empty once the effect further down sets the
    // real percentage.
    var progress by rememberSaveable { mutableFloatStateOf(0.0f) }
    // Reading .value here makes this composable recompose on each animation frame while the bar
    // moves toward progress.
    val animatedProgress = animateFloatAsState(
        targetValue = progress,
        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec
    ).value
    val lifecycleEvent = rememberLifecycleEvent()
    // The effect is keyed on the latest lifecycle event, so it restarts whenever the event
    // changes. Only ON_RESUME triggers a refresh, including the resume that happens when the user
    // returns from another screen or app.
    LaunchedEffect(lifecycleEvent) {
        if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
            refreshNotifications()
        }
    }

    // In preview mode a hard-coded OnboardingState is built from positional constructor arguments,
    // and the tap handlers do nothing, so the layout renders without OnboardingManager or any
    // navigation.
    if (PreviewMode.current) {
        val enabledTasksCount = OnboardingTask.Companion.enabledTasks.size
        onboardingState = OnboardingManager.OnboardingState(
            true,
            4,
            0.5f,
            enabledTasksCount,
            listOf(OnboardingTask.ADD_SENSOR),
            listOf(OnboardingTask.UPDATE_MILEAGE),
            listOf(OnboardingTask.VEHICLE_VALUE)
        )

        onTaskTapped = { }
        onExploreFixdTapped = { }
    } else {
        // The manager is resolved lazily from the Kodein container provided through the
        // composition.
        val onboardingManager: OnboardingManager by localDI().instance()
        // collectAsState() without an initial value applies only to a StateFlow, so the screen
        // always starts from the manager's current state and recomposes on each new emission.
        onboardingState = onboardingManager.onboardingFlow.collectAsState().value

        // Tracking happens before the callback, so the tap is recorded even if the callback
        // navigates away at once. Each OnboardingTask value maps to exactly one of the
        // caller-supplied callbacks.
        onTaskTapped = { task ->
            onboardingManager.trackTipTapped(task)
            when (task) {
                OnboardingTask.ADD_SENSOR -> onAddSensor()
                OnboardingTask.SCAN_VEHICLE -> onScan()
                OnboardingTask.ENABLE_PUSH_NOTIFICATIONS -> enableNotifications()
                OnboardingTask.UPDATE_MILEAGE -> enterMileage()
                OnboardingTask.ADD_LIVE_DATA_GAUGE -> addLiveDataGauge()
                OnboardingTask.VEHICLE_VALUE -> showVehicleValue()
                OnboardingTask.MAINTENANCE -> onMaintenancePage()
            }
        }

        // Onboarding is disabled on the manager before the screen is dismissed, so whatever shows
        // next sees it already turned off.
        onExploreFixdTapped = {
            onboardingManager.disableOnboarding()
            onDismiss()
        }

        // Keyed on the percentage, so this runs only when it changes. For example, a move from
        // 0.25 to 0.5 sets progress to 0.5, and animatedProgress then glides from 0.25 to 0.5.
        LaunchedEffect(key1 = onboardingState.completionPercentage) {
            progress = onboardingState.completionPercentage
        }

        // Keyed on Unit, so the page-open event is sent once each time this screen enters
        // composition, not on every recomposition.
        LaunchedEffect(key1 = Unit) {
            onboardingManager.trackPageOpened()
        }
    }

    GenericScaffold(topBar = {
        GenericTopBar(
            title = stringResource(R.string.setup_fixd_page_title),
            onBackPressed = onDismiss
        )
    }, bottomBar = {
        if (onboardingState.completionPercentage == 1.0f) {
            // The finish button appears only when completionPercentage equals exactly 1.0f. At any
            // other value the bottom bar slot is left empty.
            GenericBottomBar {
                GenericButton(
                    modifier = Modifier.padding(horizontal = Dimensions.LARGE_PADDING),
                    text = stringResource(R.string.explore_fixd),
                    onClick = onExploreFixdTapped,
                    style = ButtonStyle.Confirmation,
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }) {
        ScrollableColumn(content = {
            GenericCard {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Dimensions.LARGE_PADDING),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Builds the plain label and then the bold count. With 3 completed tasks and a
                    // total of 7, the bold part reads "3/7 " followed by the completed-tips
                    // string.
                    Text(text = buildAnnotatedString {
                        append(stringResource(R.string.setup_fixd_progress_label))
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            append("${onboardingState.completedTasks.size}")
                            append("/")
                            append("${onboardingState.totalNumOfTasks}")
                            append(" ")
                            append(stringResource(R.string.tips_completed))
                        }
                    })

                    Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))

                    // Progress bar with the goal marker drawn over its end
                    Box(contentAlignment = Alignment.CenterEnd) {
                        // The end padding is applied after fillMaxWidth, so the bar stops short of
                        // the right edge. The marker aligned to CenterEnd covers that gap and the
                        // bar's end.
                        LinearProgressIndicator(
                            progress = { animatedProgress },
                            modifier = Modifier
                                .clip(RoundedCornerShape(15))
                                .height(24.dp)
                                .fillMaxWidth()
                                .padding(end = Dimensions.LARGE_PADDING),
                            color = Color(0xFF25AE4E),
                            trackColor = MaterialTheme.colorScheme.background,
                            strokeCap = StrokeCap.Round
                        )
                        // The marker sits on a circle in the surfaceContainer color. Its 4dp start
                        // padding shifts the content right, leaving a visible rim on the side that
                        // faces the bar.
                        Box(
                            modifier = Modifier
                                .background(MaterialTheme.colorScheme.surfaceContainer, CircleShape)
                                .padding(start = 4.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // Uses the same exact 1.0f test as the bottom bar, so the check mark
                            // and the finish button always appear together.
                            if (onboardingState.completionPercentage == 1.0f) {
                                Icon(
                                    imageVector = Icons.Filled.CheckCircle,
                                    contentDescription = null,
                                    modifier = Modifier.size(35.dp),
                                    tint = Color(0xFF25AE4E)
                                )
                            } else {
                                // A 35dp disc in the background color sits behind a smaller 25dp
                                // EmojiEvents icon. The Box's center alignment stacks the icon on
                                // the disc, giving it the same footprint as the 35dp check icon.
                                Box(
                                    modifier = Modifier
                                        .background(MaterialTheme.colorScheme.background, CircleShape)
                                        .size(35.dp)
                                )
                                Icon(
                                    imageVector = Icons.Filled.EmojiEvents,
                                    contentDescription = null,
                                    modifier = Modifier.size(25.dp),
                                    tint = MaterialTheme.colorScheme.onBackground
                                )
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))

                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_clock),
                            contentDescription = null,
                            modifier = Modifier.size(25.dp)
                        )
                        Spacer(modifier = Modifier.width(Dimensions.SMALL_PADDING))
                        Text(text = buildAnnotatedString {
                            append(stringResource(R.string.setup_fixd_time_label))
                            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                                // remainingMinutes is passed as a format argument to the string
                                // resource, so the resource's placeholder controls how the number
                                // is shown.
                                append(stringResource(R.string.setup_fixd_page_explainer, onboardingState.remainingMinutes))
                            }
                        })
                    }

                    // Each completed task adds a spacer and a row with a check icon and its bold
                    // title, in the order of the completedTasks list.
                    onboardingState.completedTasks.map { completedTask ->
                        Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(
                                imageVector = Icons.Filled.CheckCircle,
                                contentDescription = null,
                                modifier = Modifier.size(30.dp),
                                tint = Color(0xFF25AE4E)
                            )
                            Spacer(modifier = Modifier.width(Dimensions.SMALL_PADDING))
                            Text(text = completedTask.title, fontWeight = FontWeight.Bold)
                        }
                    }
                }
            }

            if (onboardingState.remainingTasks.isNotEmpty()) {
                Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
                GenericCardHeader(title = stringResource(R.string.setup_fixd_to_do))
                onboardingState.remainingTasks.map { remainingTask ->
                    Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                    // Each card passes its own task to onTaskTapped, which tracks the tap and then
                    // dispatches to the matching callback.
                    GenericCard(onClick = { onTaskTapped(remainingTask) }) {
                        GenericListItem(item = GenericListCardTileInfo(
                            title = remainingTask.title,
                            subtitle = remainingTask.subtitle,
                            leading = {
                                Icon(imageVector = Icons.Filled.RadioButtonUnchecked, contentDescription = null)
                            },
                            trailing = {
                                Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
                            }
                        ))
                    }
                }
            }

            if (onboardingState.blockedTasks.isNotEmpty()) {
                Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
                GenericCardHeader(title = stringResource(R.string.setup_fixd_unlockables))
                onboardingState.blockedTasks.map { blockedTask ->
                    Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                    GenericCard {
                        // The lock drawable replaces the unchecked-circle icon, and the empty
                        // trailing slot drops the arrow that marks cards you can tap.
                        GenericListItem(item = GenericListCardTileInfo(
                            title = blockedTask.title,
                            subtitle = blockedTask.subtitle,
                            leading = {
                                Icon(painter = painterResource(id = R.drawable.fixd_lock), contentDescription = null)
                            },
                            trailing = { }
                        ))
                    }
                }
            }
        })
    }
}
