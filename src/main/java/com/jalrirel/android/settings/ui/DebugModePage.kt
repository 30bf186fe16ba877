/*
 * Renders a debug screen of cards whose buttons show and change debug overrides: VIN override,
 * premium override, demo mode, multi-in-range, server, A/B test variants and onboarding, plus a
 * few one-shot triggers. Outside preview, values come from stores resolved through Kodein, and
 * config and onboarding flows are collected as Compose state. Buttons that open other screens or
 * dialogs call callbacks passed in by the caller, while toggles and triggers call store methods
 * directly. In preview mode, fixed values and no-op lambdas are used so the screen renders without
 * resolving anything from DI.
 */
package com.jalrirel.android.settings.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalrirel.android.ab.internal.AbTest
import com.jalrirel.android.abtest.AppAbTester
import com.jalrirel.android.ab.internal.CurrentAbTests
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericCardHeader
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.componentlibrary.dialogs.GenericListPickerDialog
import com.jalrirel.android.componentlibrary.dialogs.PickerMode
import com.jalrirel.android.componentlibrary.previewMode
import com.jalrirel.android.debugmode.debug.DebugModeConfig
import com.jalrirel.android.debugmode.debug.DebugModeConfigStore
import com.jalrirel.android.debugmode.debug.DemoMode
import com.jalrirel.android.debugmode.debug.PremiumOverride
import com.jalrirel.android.debugmode.debug.VinOverrideMode
import com.jalrirel.android.onboarding.OnboardingManager
import com.jalrirel.android.onboarding.OnboardingTask
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.review.ReviewStateStore
import com.jalrirel.android.store.ServerOverrideStore
import com.jalrirel.android.store.name
import org.kodein.di.compose.localDI
import org.kodein.di.instance

/**
 * Shows one button per test from CurrentAbTests, labelled with the key and current value. Tapping
 * a button opens a single-choice picker of that test's variant identifiers; the choice is written
 * through AppAbTester and then read back for the label. In preview, every test reads "true" and
 * writes are ignored.
 */
@Composable
private fun AbTestingSection() {
  val isPreviewMode: Boolean = previewMode.current
  val getAbValue: (String) -> String
  val setAbValue: (String, String) -> Unit
  if (isPreviewMode) {
    getAbValue = { "true" }
    setAbValue = { _, _ -> }
  } else {
    // AppAbTester is resolved only in this branch, so preview never touches DI; a null value from
    // the tester is shown as "Not Set".
    val abTester: AppAbTester by localDI().instance()
    getAbValue = { abTester.getAbValue(it) ?: "Not Set" }
    setAbValue = { k, v -> abTester.setAbValue(k, v) }
  }
  Column {
    GenericCardHeader("A/B Testing")
    Text("For certain tests, an app restart is required.")
    GenericCard {
      Column(
        modifier = Modifier.padding(Dimensions.LARGE_PADDING),
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        val allTests = CurrentAbTests.getAllTests()
        if (allTests.isEmpty()) {
          Text(
            text = "No Active Tests",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
          )
        } else {
          // mapIndexed supplies the index for the spacer check below. Each test gets its own
          // remembered label value and dialog flag. The label is read once on first composition
          // and is refreshed only inside the picker callback.
          allTests.mapIndexed { index, test ->
            val selectedValue = remember { mutableStateOf(getAbValue(test.key)) }
            val openPickerTest = remember { mutableStateOf<AbTest?>(null) }
            GenericButton(
              text = "${test.key}: ${selectedValue.value}",
              style = ButtonStyle.Neutral,
              fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
              onClick = { openPickerTest.value = test },
            )
            // The dialog is present while the flag holds a test; dismissing and picking both clear
            // it. A null pick skips the write but still re-reads the value.
            openPickerTest.value?.let { selectedTest ->
              GenericListPickerDialog(
                onDismiss = { openPickerTest.value = null },
                title = selectedTest.key,
                mode = PickerMode.SingleMode<String>(
                  callback = {
                    openPickerTest.value = null
                    // Set value
                    it?.let { setAbValue(selectedTest.key, it) }
                    // Update UI
                    selectedValue.value = getAbValue(test.key)
                  },
                  initialItem = selectedValue.value,
                ),
                items = selectedTest.variants.map { it.identifier },
              )
            }
            // Spacers go only between buttons. For example, with 3 tests (lastIndex 2), indices 0
            // and 1 get a spacer and index 2 does not.
            if (index < allTests.lastIndex) {
              Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
            }
          }
        }
      }
    }
  }
}

/**
 * The six callbacks are invoked as-is by the matching buttons; this page does not navigate or show
 * the review dialog itself.
 */
@Composable
fun DebugModePage(
  onBackPressed: () -> Unit,
  goToDemoCodes: () -> Unit,
  goToPremiumOverride: () -> Unit,
  showReviewDialog: () -> Unit,
  goToServerOverride: () -> Unit,
  goToVinOverride: () -> Unit,
) {
  // demoMode is reassigned on every composition in both branches, so the label always follows the
  // current config rather than any earlier remembered value.
  var demoMode: DemoMode by remember { mutableStateOf<DemoMode>(DemoMode.Disabled) }
  val isPreviewMode: Boolean = previewMode.current
  // Each of these vals must be assigned in both the preview and the DI branch for Kotlin's
  // definite assignment to compile. A new field therefore needs a value in both branches.
  val server: ServerOverrideStore.Server
  val onboardingState: OnboardingManager.OnboardingState
  val vinOverrideMode: VinOverrideMode
  val multiInRange: Boolean
  val premiumOverride: PremiumOverride
  val enableOnboarding: () -> Unit
  val disableOnboarding: () -> Unit
  val resetOnboarding: () -> Unit
  val markAllTasksCompleted: () -> Unit
  val toggleMultiInRange: () -> Unit
  val triggerAppUpdateBanner: () -> Unit
  val resetReviewState: () -> Unit
  if (isPreviewMode) {
    demoMode = DemoMode.Disabled
    premiumOverride = PremiumOverride.Disabled
    // The preview state has one completed task, one remaining task and one blocked task. The total
    // is taken from the size of OnboardingTask.enabledTasks.
    onboardingState = OnboardingManager.OnboardingState(
      isOnboardingEnabled = true,
      remainingMinutes = 4,
      completionPercentage = 0.50f,
      totalNumOfTasks = OnboardingTask.enabledTasks.size,
      completedTasks = listOf(OnboardingTask.ADD_SENSOR),
      remainingTasks = listOf(OnboardingTask.UPDATE_MILEAGE),
      blockedTasks = listOf(OnboardingTask.VEHICLE_VALUE),
    )
    vinOverrideMode = VinOverrideMode.ForceDisabled // Default for preview
    enableOnboarding = { }
    disableOnboarding = { }
    resetOnboarding = { }
    markAllTasksCompleted = { }
    toggleMultiInRange = { }
    triggerAppUpdateBanner = { }
    resetReviewState = { }
    multiInRange = true
    server = ServerOverrideStore.Server.Disabled
  } else {
    val di = localDI()
    val debugModeConfigStore: DebugModeConfigStore by di.instance()
    // collectAsState subscribes to configFlow, so each emitted DebugModeConfig recomposes the page
    // and refreshes the five values read below.
    val debugModeConfig: DebugModeConfig by debugModeConfigStore.configFlow
      .collectAsState()

    val onboardingManager: OnboardingManager by di.instance()
    val persistenceService: PersistenceService by di.instance()
    val serverOverrideStore: ServerOverrideStore by di.instance()
    val reviewStateStore: ReviewStateStore by di.instance()

    demoMode = debugModeConfig.demoMode
    // The onboarding flow is collected the same way, so the Enabled/Disabled button flips only
    // after the manager emits a new state.
    onboardingState = onboardingManager.onboardingFlow.collectAsState().value
    premiumOverride = debugModeConfig.premiumOverride
    multiInRange = debugModeConfig.multiInRange
    vinOverrideMode = debugModeConfig.vinOverrideMode

    enableOnboarding = {
      onboardingManager.enableOnboarding()
    }
    disableOnboarding = { onboardingManager.disableOnboarding() }
    resetOnboarding = { onboardingManager.resetOnboarding() }
    markAllTasksCompleted = { onboardingManager.markAllCompleted() }
    // Nothing is updated locally; the Multi In Range label changes when the store's configFlow
    // emits the toggled value.
    toggleMultiInRange = { debugModeConfigStore.toggleMultiInRange() }
    // Stores Boolean true under "UPDATE_AVAILABLE_KEY"; nothing on this page sets it back.
    triggerAppUpdateBanner = {
      persistenceService.setSingle("UPDATE_AVAILABLE_KEY", true, Boolean::class.java)
    }
    resetReviewState = { reviewStateStore.resetState() }
    // server is read as a plain property rather than collected from a flow like the config values
    // above.
    server = serverOverrideStore.server
  }

  GenericScaffold(
    topBar = {
      GenericTopBar(
        title = "Debug Mode",
        onBackPressed = onBackPressed,
      )
    },
  ) {
    ScrollableColumn {
      Column {
        GenericCardHeader("State Overrides")
        GenericCard {
          Column(modifier = Modifier.padding(Dimensions.LARGE_PADDING)) {
            // The VIN label and style come from vinOverrideMode. Disabled uses Neutral, while any
            // Force value and ForceDisabled use Destructive.
            GenericButton(
              text = vinOverrideMode.displayText(),
              onClick = goToVinOverride,
              style = when (vinOverrideMode) {
                VinOverrideMode.Disabled -> ButtonStyle.Neutral
                is VinOverrideMode.Force, VinOverrideMode.ForceDisabled -> ButtonStyle.Destructive
              },
              fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
            )

            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))

            // The label interpolates premiumOverride, so its string form is what appears.
            // Confirmation style is used when isEnabled is true.
            GenericButton(
              text = "Prem Override: $premiumOverride",
              onClick = goToPremiumOverride,
              style = if (premiumOverride.isEnabled) ButtonStyle.Confirmation else ButtonStyle.Neutral,
              fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
            )

            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))

            // Demo mode uses Confirmation style when isEnabled() returns true.
            GenericButton(
              text = demoMode.displayText(),
              onClick = goToDemoCodes,
              style = if (demoMode.isEnabled()) ButtonStyle.Confirmation else ButtonStyle.Neutral,
              fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
            )

            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))

            GenericButton(
              text = if (multiInRange) "Multi In Range: Enabled" else "Multi In Range: Disabled",
              onClick = toggleMultiInRange,
              style = if (multiInRange) ButtonStyle.Confirmation else ButtonStyle.Neutral,
              fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
            )

            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))

            // Any server other than Server.Disabled is styled as Confirmation.
            GenericButton(
              text = "Server: ${server.name}",
              onClick = goToServerOverride,
              style = if (server == ServerOverrideStore.Server.Disabled) ButtonStyle.Neutral else ButtonStyle.Confirmation,
              fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
            )
          }
        }
      }

      Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))

      // This section resolves its own AppAbTester, so none of the state gathered above is passed
      // in.
      AbTestingSection()

      Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))

      Column {
        GenericCardHeader("Onboarding Overrides")
        GenericCard {
          Column(modifier = Modifier.padding(Dimensions.LARGE_PADDING)) {
            // The button shows the current onboarding state and tapping it switches to the other
            // one: "Enabled" calls disableOnboarding and "Disabled" calls enableOnboarding.
            if (onboardingState.isOnboardingEnabled) {
              GenericButton(
                text = "Enabled",
                onClick = disableOnboarding,
                style = ButtonStyle.Confirmation,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
              )
            } else {
              GenericButton(
                text = "Disabled",
                onClick = enableOnboarding,
                style = ButtonStyle.Neutral,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
              )
            }

            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))

            // Both onboarding buttons call the manager directly, and the new state reaches the
            // page through the collected onboarding flow.
            GenericButton(
              text = "Mark All As Completed",
              onClick = markAllTasksCompleted,
              style = ButtonStyle.Neutral,
              fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
            )

            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))

            GenericButton(
              text = "Reset All Tasks",
              onClick = resetOnboarding,
              style = ButtonStyle.Neutral,
              fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
            )
          }
        }
      }

      Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))

      Column {
        GenericCardHeader("Triggers")
        GenericCard {
          Column(modifier = Modifier.padding(Dimensions.LARGE_PADDING)) {
            // The review dialog is shown by the caller's callback, while the other two triggers
            // write through stores resolved above.
            GenericButton(
              text = "Review Dialog",
              onClick = showReviewDialog,
              style = ButtonStyle.Neutral,
              fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
            )

            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))

            GenericButton(
              text = "App Update Banner",
              onClick = triggerAppUpdateBanner,
              style = ButtonStyle.Neutral,
              fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
            )

            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))

            GenericButton(
              text = "Reset Review State",
              onClick = resetReviewState,
              style = ButtonStyle.Neutral,
              fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
            )
          }
        }
      }
    }
  }
}
