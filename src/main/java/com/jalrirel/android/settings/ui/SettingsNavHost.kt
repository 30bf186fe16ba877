/*
 * Builds the settings screens as a nested navigation graph under the route "settings-landing" and
 * adds it to the enclosing builder. Full pages (settings, phone, name, release notes) are
 * composable destinations, while logout, delete account, email, language, country and rating open
 * as dialogs, and addDebugNavHost contributes the debug destinations. Most destinations take their
 * content from a route factory that returns a composable lambda, which is then called with the
 * scope or back-stack entry. The phone page is the exception: it resolves its view model from the
 * DI container and wires state, events and callbacks inline.
 */
package com.jalrirel.android.settings.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import com.jalrirel.android.review.AskReviewDialog
import com.jalrirel.android.review.AskReviewDialogMode
import com.jalrirel.android.settings.ui.pages.SettingsChangePhonePage
import com.jalrirel.android.settings.viewmodels.PhoneSettingViewModel
import org.kodein.di.compose.localDI
import org.kodein.di.instance

fun NavGraphBuilder.addSettingsNavHost(
  navController: NavHostController,
  startDestination: String = "settings",
  onLogout: () -> Unit,
  goToAppSupport: () -> Unit,
  emailSupport: () -> Unit
) {
  // Nested graph holding every settings destination, registered under "settings-landing"
  val graph = NavGraphBuilder(
    provider,
    startDestination = startDestination,
    route = "settings-landing"
  )

  graph.composable("settings") {
    SettingsNavHostContent(navController, goToAppSupport, onLogout)(this, it)
  }

  graph.composable("phone") {
    val phoneSettingViewModel: PhoneSettingViewModel by localDI().instance()
    // State(null) is shown until the LiveData first emits, so the page never receives a null
    // state.
    val state by phoneSettingViewModel.stateLD.observeAsState(PhoneSettingViewModel.State(null))
    val event by phoneSettingViewModel.eventLD.observeAsState()

    // Pops only the phone page: the page's Success may run again while it leaves.
    val goBack: () -> Unit =
      remember(navController) {
        {
          navController.popBackStack("phone", inclusive = true)
        } }

    // The method references are remembered per view model, so the page gets the same callbacks
    // across recompositions.
    val onPhoneNumberEntered =
      remember(phoneSettingViewModel) { phoneSettingViewModel::phoneNumberSubmitted }

    val onClearEvent =
      remember(phoneSettingViewModel) { phoneSettingViewModel::clearEvent }

    SettingsChangePhonePage(
      goBack,
      state,
      event,
      onPhoneNumberEntered,
      onClearEvent
    )
  }

  graph.composable("name") {
    NameSettingsRoute(navController)(this, it)
  }

  graph.composable("release-notes") { ReleaseNotesRoute(navController)(this, it) }

  graph.dialog("logout-dialog") { LogoutRoute(navController)(it) }

  graph.dialog("delete-account-dialog") { DeleteAccountRoute(navController)(it) }

  graph.dialog("change-email-dialog") { UpdateEmailRoute(navController, emailSupport)(it) }

  graph.dialog("select-language") { LanguageRoute(navController)(it) }

  graph.dialog("select-country") { SelectCountryDialog(navController) }

  // popBackStack with no route removes only the top entry, which is this dialog.
  graph.dialog("rate-dialog") {
    AskReviewDialog(
      { navController.popBackStack() }, AskReviewDialogMode.RATE_APP_FROM_SETTINGS
    )
  }

  graph.addDebugNavHost(navController)

  // Builds the nested graph and adds it to the outer builder, so every destination must be
  // registered on graph before this call.
  destination(graph)
}
