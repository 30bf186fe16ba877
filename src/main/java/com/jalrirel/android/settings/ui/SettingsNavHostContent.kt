/*
 * Builds the settings screen for one navigation destination. It pulls an analytics client, nine
 * settings view models and a document viewer from the Kodein container, and turns each view
 * model's LiveData into Compose state with a starting value. It passes those values, plus
 * navigation and update callbacks, to SettingsPage. User actions flow back either as route
 * navigations on the shared NavController or as calls into the view models. Logout and
 * delete-account results arrive as one-shot events, which this composable handles after drawing
 * the page by calling onLogout or showing dialogs and then clearing the event.
 */
package com.jalrirel.android.settings.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.componentlibrary.LoadingDialog
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.documentviewer.DocumentViewer
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.settings.ui.pages.SettingsPage
import com.jalrirel.android.settings.viewmodels.BluetoothModeViewModel
import com.jalrirel.android.settings.viewmodels.DeleteAccountViewModel
import com.jalrirel.android.settings.viewmodels.EmailAddressSettingViewModel
import com.jalrirel.android.settings.viewmodels.LanguageSettingViewModel
import com.jalrirel.android.settings.viewmodels.LogoutSettingViewModel
import com.jalrirel.android.settings.viewmodels.MileageUnitSettingViewModel
import com.jalrirel.android.settings.viewmodels.NameSettingViewModel
import com.jalrirel.android.settings.viewmodels.PhoneSettingViewModel
import com.jalrirel.android.settings.viewmodels.ZipCodeViewModel
import com.jalrirel.android.utils.MileageFormatter

import org.kodein.di.compose.localDI
import org.kodein.di.instance

/**
 * Holds the NavController and the two outward callbacks, so the composable below needs only the
 * destination's scope and back stack entry. goToAppSupport is passed to the page unchanged, while
 * onLogout runs only in response to a logout or delete-account event.
 */
internal class SettingsNavHostContent(
    private val navController: NavController,
    private val goToAppSupport: () -> Unit,
    private val onLogout: () -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        val context = LocalContext.current
        // Each by di.instance() delegate resolves its object lazily from the container that
        // localDI() finds in the current composition, so every type used here must be bound there.
        val di = localDI()
        val mixpanel: Mixpanel by di.instance()
        val bluetoothModeViewModel: BluetoothModeViewModel by di.instance()
        val mileageUnitSettingViewModel: MileageUnitSettingViewModel by di.instance()
        val phoneSettingViewModel: PhoneSettingViewModel by di.instance()
        val emailSettingViewModel: EmailAddressSettingViewModel by di.instance()
        val nameSettingViewModel: NameSettingViewModel by di.instance()
        val logoutViewModel: LogoutSettingViewModel by di.instance()
        val deleteAccountViewModel: DeleteAccountViewModel by di.instance()
        val languageSettingViewModel: LanguageSettingViewModel by di.instance()
        val zipCodeViewModel: ZipCodeViewModel by di.instance()
        val documentViewer: DocumentViewer by di.instance()
        // Each observeAsState call supplies the value the page shows until the LiveData emits. For
        // example, the mileage setting reads as miles and the email as an empty string until the
        // view models publish.
        val bluetoothStateHolder =
            bluetoothModeViewModel.stateLD.observeAsState(BluetoothModeViewModel.State.BluetoothClassicOff)
        val mileageStateHolder =
            mileageUnitSettingViewModel.stateLD.observeAsState(MileageUnitSettingViewModel.State(MileageFormatter.Unit.MILES))
        val phoneStateHolder =
            phoneSettingViewModel.stateLD.observeAsState(PhoneSettingViewModel.State(null))
        val emailStateHolder =
            emailSettingViewModel.stateLD.observeAsState(EmailAddressSettingViewModel.State(""))
        val nameStateHolder =
            nameSettingViewModel.stateLD.observeAsState(NameSettingViewModel.State(null))
        // Events get no starting value, so these holders read null until the view model posts one.
        val logoutEventHolder =
            logoutViewModel.eventLD.observeAsState()
        val deleteAccountEventHolder =
            deleteAccountViewModel.eventLD.observeAsState()
        val zipCodeStateHolder =
            zipCodeViewModel.stateLD.observeAsState(ZipCodeViewModel.State(null))
        val localeStateHolder =
            languageSettingViewModel.localeLD.observeAsState(LanguageSettingViewModel.State.getDefault())
        // Runs once when the settings screen enters the composition
        LaunchedEffect(Unit) {
            initSettingsScreen(mixpanel, phoneSettingViewModel, emailSettingViewModel, nameSettingViewModel)
        }
        val bluetoothState = bluetoothStateHolder.value
        val mileageState = mileageStateHolder.value
        val phoneState = phoneStateHolder.value
        val emailState = emailStateHolder.value
        // The elvis fallback gives the page a name state holding null even if the holder itself
        // reads null.
        val nameState = nameStateHolder.value ?: NameSettingViewModel.State(null)
        val localeState = localeStateHolder.value
        val zipCodeState = zipCodeStateHolder.value

        // Arguments are positional, so their order must follow SettingsPage's parameter list. Many
        // lambdas share the type () -> Unit, so swapping two still compiles but wires the wrong
        // action. Each route string must match a destination in the nav graph, because
        // NavController.navigate throws when none does.
        SettingsPage(
            { navController.popBackStack() },
            { navController.navigate("phone") },
            { navController.navigate("change-email-dialog") },
            { navController.navigate("name") },
            { navController.navigate("debug") },
            bluetoothState,
            mileageState,
            phoneState,
            emailState,
            nameState,
            localeState,
            { bluetoothModeViewModel.setBluetoothClassic(it) },
            { isMiles ->
                mileageUnitSettingViewModel.mileageSelected(
                    when (isMiles) {
                        // The page reports a Boolean: true maps to MILES and false to KILOMETERS,
                        // so choosing the non-miles option sends KILOMETERS to the view model.
                        true -> MileageFormatter.Unit.MILES
                        false -> MileageFormatter.Unit.KILOMETERS
                    }
                )
            },
            { documentViewer.showPrivacyPolicy(context) },
            { documentViewer.showTos(context) },
            { navController.navigate("logout-dialog") },
            {
                // The tap is tracked before navigating, so it is recorded even if the user then
                // cancels the dialog.
                mixpanel.trackEvent("tapped delete account", emptyPrimitiveArgs())
                navController.navigate("delete-account-dialog")
            },
            zipCodeState,
            { zip: String -> zipCodeViewModel.setZip(zip) },
            goToAppSupport,
            { navController.navigate("select-language") },
            { navController.navigate("select-country") },
            { navController.navigate("release-notes") },
            { navController.navigate("rate-dialog") },
        )
        // This check runs on every composition and the event stays set until cleared. Clearing it
        // right after onLogout stops the next recomposition from calling onLogout again.
        val logoutEvent = logoutEventHolder.value
        if (logoutEvent != null) {
            when (logoutEvent) {
                LogoutSettingViewModel.Event.Logout -> {
                    onLogout()
                    logoutViewModel.clearEvent()
                }
            }
        }
        // Returning early when no delete-account event is pending skips only the handling below,
        // because the logout handling above has already run.
        val deleteAccountEvent = deleteAccountEventHolder.value ?: return
        when (deleteAccountEvent) {
            DeleteAccountViewModel.Event.Logout -> {
                // As with logout, clearing after onLogout keeps this event from firing again on
                // later recompositions.
                mixpanel.trackEvent("deleted account", emptyPrimitiveArgs())
                onLogout()
                deleteAccountViewModel.clearEvent()
            }
            DeleteAccountViewModel.Event.NetworkError -> {
                // The dialog stays visible for as long as the event is NetworkError, and
                // dismissing it clears the event. The confirm button receives the view model
                // wrapped in an already-initialised Lazy.
                GenericDialog(
                    { SettingsNavHostNetworkIssueTitle() },
                    { SettingsNavHostNetworkErrorMessage() },
                    onDismissRequest = { deleteAccountViewModel.clearEvent() },
                    confirmButton = { DeleteAccountDialogButton(lazyOf(deleteAccountViewModel)) },
                    dismissButton = { SettingsNavHostEmptyContent() },
                )
            }
            DeleteAccountViewModel.Event.Loading -> {
                // The loading dialog remains until the view model replaces or clears the Loading
                // event.
                LoadingDialog()
            }
        }
    }
}
