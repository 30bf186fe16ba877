/*
 * Hosts the settings screens as Compose UI inside an activity. onCreate switches the window to
 * edge-to-edge and sets the content to SettingsNavHost. SettingsNavHost observes each injected
 * view model's LiveData as Compose state, routes between the main settings page and the phone and
 * name edit pages, and shows dialogs that are toggled by local boolean flags. User actions go from
 * page callbacks into view model methods, and results come back through stateLD and eventLD.
 * Logout and account-deletion events relaunch the splash screen and finish this activity, and
 * onResume records a page view each time the screen returns to the foreground.
 */
package com.jalrirel.android.settings.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.jalrirel.android.appsupport.AppSupportClient
import com.jalrirel.android.componentlibrary.GenericDialog
import com.jalrirel.android.componentlibrary.SlidingNavHost
import com.jalrirel.android.documentviewer.DocumentViewer
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.settings.ui.components.CurrencyOptionsDialog
import com.jalrirel.android.settings.ui.components.DeleteAccountDialog
import com.jalrirel.android.settings.ui.components.LogoutDialog
import com.jalrirel.android.settings.ui.components.UpdateEmailDialog
import com.jalrirel.android.settings.ui.pages.SettingsChangeNamePage
import com.jalrirel.android.settings.ui.pages.SettingsChangePhonePage
import com.jalrirel.android.settings.ui.pages.SettingsPage
import com.jalrirel.android.settings.viewmodels.BluetoothModeViewModel
import com.jalrirel.android.settings.viewmodels.CurrencySettingViewModel
import com.jalrirel.android.settings.viewmodels.DeleteAccountViewModel
import com.jalrirel.android.settings.viewmodels.EmailAddressSettingViewModel
import com.jalrirel.android.settings.viewmodels.LogoutSettingViewModel
import com.jalrirel.android.settings.viewmodels.MileageUnitSettingViewModel
import com.jalrirel.android.settings.viewmodels.NameSettingViewModel
import com.jalrirel.android.settings.viewmodels.PhoneSettingViewModel
import com.jalrirel.android.settings.viewmodels.ZipCodeViewModel
import com.jalrirel.android.splashscreen.SplashScreenActivity
import com.jalrirel.android.utils.MileageFormatter
import java.util.Currency
import kotlinx.coroutines.launch
import org.kodein.di.DIAware
import org.kodein.di.instance

class SettingsActivity : AppCompatActivity() {

    companion object {
        /**
         * Starts this screen from any Context with an explicit intent that carries no extras or
         * flags.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }
    }

    /**
     * Every field below is resolved through this DIAware with Kodein's `by instance()` delegate,
     * so each lookup happens lazily on first access rather than when the activity is constructed.
     */
    private val diAware: DIAware = bindDiAware()

    /**
     * Only read in onResume, for page-view tracking.
     */
    private val mixpanel: Mixpanel by diAware.instance()
    internal val bluetoothModeViewModel: BluetoothModeViewModel by diAware.instance()
    internal val mileageUnitSettingViewModel: MileageUnitSettingViewModel by diAware.instance()
    internal val currencySettingViewModel: CurrencySettingViewModel by diAware.instance()
    internal val phoneSettingViewModel: PhoneSettingViewModel by diAware.instance()
    private val emailSettingViewModel: EmailAddressSettingViewModel by diAware.instance()
    internal val nameSettingViewModel: NameSettingViewModel by diAware.instance()
    internal val logoutViewModel: LogoutSettingViewModel by diAware.instance()
    internal val deleteAccountViewModel: DeleteAccountViewModel by diAware.instance()
    internal val zipCodeViewModel: ZipCodeViewModel by diAware.instance()
    internal val documentViewer: DocumentViewer by diAware.instance()
    internal val support: AppSupportClient by diAware.instance()

    // region Sliding NavHost

    @Composable
    fun SettingsNavHost(
        navController: NavHostController = rememberNavController(),
        startDestination: String = "settings"
    ) {
        // The dispatcher is nullable and is handed to the pages as-is, so a back tap does nothing
        // when no dispatcher owner is present in the composition.
        val onClickBack = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        val context = LocalContext.current
        // observeAsState shows the given initial value until the LiveData emits, so the Bluetooth
        // toggle renders as off, and mileage renders in miles, before the first real value
        // arrives.
        val bluetoothModeViewModelState by bluetoothModeViewModel.stateLD.observeAsState(
            BluetoothModeViewModel.State.BluetoothClassicOff
        )
        val mileageSettingState by mileageUnitSettingViewModel.stateLD.observeAsState(
            MileageUnitSettingViewModel.State(MileageFormatter.Unit.MILES)
        )
        // Falls back to the first supported currency, or to USD when SUPPORTED_CURRENCIES is
        // empty.
        val currencySettingState by currencySettingViewModel.stateLD.observeAsState(
            CurrencySettingViewModel.State(
                currency = CurrencySettingViewModel.SUPPORTED_CURRENCIES.firstOrNull()
                    ?: Currency.getInstance("USD")
            )
        )

        val phoneSettingState by phoneSettingViewModel.stateLD.observeAsState(
            PhoneSettingViewModel.State(
                null
            )
        )
        // Events have no initial value, so they are null until the view model emits one. The edit
        // pages receive them and call clearEvent so each event is handled once.
        val phoneSettingEvent by phoneSettingViewModel.eventLD.observeAsState()


        val emailSettingState by emailSettingViewModel.stateLD.observeAsState(
            EmailAddressSettingViewModel.State("")
        )

        val nameSettingState by nameSettingViewModel.stateLD.observeAsState(
            NameSettingViewModel.State(
                null
            )
        )

        val nameSettingEvent by nameSettingViewModel.eventLD.observeAsState()

        // Logout and delete events are observed at host level, so they are handled below whichever
        // route is showing.
        val logoutEvent by logoutViewModel.eventLD.observeAsState()
        val deleteAccountEvent by deleteAccountViewModel.eventLD.observeAsState()

        val zipCodeState by zipCodeViewModel.stateLD.observeAsState(
            ZipCodeViewModel.State(
                null
            )
        )

        // These dialog flags are remembered in the host composable rather than in a route. They
        // survive navigation between routes, but because they use remember and not
        // rememberSaveable they reset on configuration change.
        var showCurrencySelector by remember { mutableStateOf(false) }
        var logoutDialog by remember { mutableStateOf(false) }
        var deleteAccountDialog by remember { mutableStateOf(false) }
        var updateEmailDialog by remember { mutableStateOf(false) }

        // Routes are plain string keys, so the navigate calls in the settings page must match the
        // composable routes below exactly.
        SlidingNavHost(
            navController = navController,
            startDestination = startDestination
        ) {
            // Main route: renders the settings page plus four dialogs. Each dialog is always
            // composed and is shown or hidden through its flag.
            composable(route = "settings") {

                SettingsPage(
                    onClickBack = onClickBack,
                    onClickUpdateName = { navController.navigate("settings/name") },
                    onClickUpdatePhone = { navController.navigate("settings/phone") },
                    onClickUpdateEmail = { updateEmailDialog = true },
                    bluetoothMode = bluetoothModeViewModelState,
                    mileageSettingState = mileageSettingState,
                    currencySettingState = currencySettingState,
                    phoneSettingState = phoneSettingState,
                    emailSettingState = emailSettingState,
                    nameSettingState = nameSettingState,
                    onBluetoothClassicModeChange = { bluetoothModeViewModel.setBluetoothClassic(it) },
                    onMileageSettingSelected = { isMile ->
                        mileageUnitSettingViewModel.mileageSelected(
                            if (isMile) MileageFormatter.Unit.MILES else MileageFormatter.Unit.KILOMETERS
                        )
                    },
                    onClickPrivacyPolicy = { documentViewer.showPrivacyPolicy(context) },
                    onClickTermsOfService = { documentViewer.showTos(context) },
                    onClickChangeCurrency = { showCurrencySelector = true },
                    onClickLogout = { logoutDialog = true },
                    onClickDeleteAccount = { deleteAccountDialog = true },
                    zipCodeSettingState = zipCodeState,
                    onClickUpdateZipCode = { zipCodeViewModel.setZip(it) },
                    onClickHelp = { support.launchZendeskAppSupport(this@SettingsActivity) },
                )

                // select only forwards the currency to the view model and does not reset
                // showCurrencySelector. Hiding the dialog depends on it calling dismiss.
                CurrencyOptionsDialog(
                    dismiss = { showCurrencySelector = false },
                    select = { currencySettingViewModel.onCurrencySelected(it) },
                    currencies = CurrencySettingViewModel.SUPPORTED_CURRENCIES,
                    show = showCurrencySelector
                )

                // Confirming only calls logoutClicked. Leaving the screen happens later, when the
                // view model emits the Logout event handled at the bottom of this method.
                LogoutDialog(
                    show = logoutDialog,
                    dismiss = { logoutDialog = false },
                    onClickLogout = { logoutViewModel.logoutClicked() }
                )

                // The confirmation flag is cleared before deleteUser runs, so the confirm dialog
                // closes and the Loading or NetworkError dialog driven by deleteAccountEvent takes
                // its place.
                DeleteAccountDialog(
                    show = deleteAccountDialog,
                    dismiss = { deleteAccountDialog = false },
                    onClickDeleteAccount = {
                        deleteAccountDialog = false
                        deleteAccountViewModel.deleteUser()
                    },
                )

                UpdateEmailDialog(
                    show = updateEmailDialog,
                    dismiss = { updateEmailDialog = false },
                    onClickContactUs = {
                        lifecycleScope.launch {
                            // Runs in a coroutine on the activity's lifecycleScope, so it is
                            // cancelled if the activity is destroyed before it completes.
                            support.launchEmailAppSupport(this@SettingsActivity, "Update Email")
                        }
                    })
            }

            // Phone route: state and event are hoisted from the host, so they persist while the
            // user navigates back and forth. Submitting a number goes to phoneSettingViewModel,
            // and its outcome comes back as phoneSettingEvent.
            composable(route = "settings/phone") {
                SettingsChangePhonePage(
                    onClickBack = onClickBack,
                    state = phoneSettingState,
                    event = phoneSettingEvent,
                    onClickUpdatePhone = { phoneSettingViewModel.phoneNumberSubmitted(it) },
                    clearEvent = { phoneSettingViewModel.clearEvent() }
                )
            }

            // Name route: same pattern as the phone route, with nameSettingViewModel supplying
            // both the state and the one-off event.
            composable(route = "settings/name") {
                SettingsChangeNamePage(
                    onClickBack = onClickBack,
                    state = nameSettingState,
                    event = nameSettingEvent,
                    onClickUpdateName = { nameSettingViewModel.onNameSubmitted(it) },
                    clearEvent = { nameSettingViewModel.clearEvent() }
                )
            }
        }

        // Handle logout event
        when (logoutEvent) {
            // This branch is evaluated in the composition body on each recomposition while
            // logoutEvent equals Logout. Launching the splash screen with true and calling finish
            // takes the user out of settings.
            LogoutSettingViewModel.Event.Logout -> {
                SplashScreenActivity.launch(context, true)
                finish()
            }

            else -> {}
        }

        when (deleteAccountEvent) {
            // A completed account deletion ends the same way as a logout: relaunch the splash
            // screen and finish.
            DeleteAccountViewModel.Event.Logout -> {
                SplashScreenActivity.launch(context, true)
                finish()
            }

            // Both outside dismissal and the OK button call clearEvent. That resets the event, so
            // this branch stops matching and the dialog leaves the composition.
            DeleteAccountViewModel.Event.NetworkError -> {
                GenericDialog(
                    title = { Text("Network Error") },
                    text = { Text("Please check your connection and try again.") },
                    onDismissRequest = { deleteAccountViewModel.clearEvent() },
                    buttons = {
                        TextButton(
                            onClick = { deleteAccountViewModel.clearEvent() },
                            colors = ButtonDefaults.textButtonColors(contentColor = Color(0xFF879299))
                        ) {
                            Text("OK")
                        }
                    },
                    icon = {},
                )
            }

            // onDismissRequest is empty, so the user cannot dismiss the spinner. The transparent
            // background leaves only the indicator visible, and it disappears only when the view
            // model emits a different event.
            DeleteAccountViewModel.Event.Loading -> {
                GenericDialog(
                    title = {},
                    text = {},
                    backgroundColor = Color.Transparent,
                    onDismissRequest = { },
                    buttons = {},
                    icon = { CircularProgressIndicator() },
                )
            }

            else -> {
            }
        }
    }

    // endregion

    // region Activity Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        val window = window
        // Called before super.onCreate so content is laid out behind the system bars from the
        // start. The Compose pages are then responsible for applying window insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        setContent {
            // Uses the defaults: a new remembered nav controller, starting at the "settings"
            // route.
            SettingsNavHost()
        }
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, including a return from the document viewer or the support
        // screens, so one visit can log more than one view.
        mixpanel.trackViewedPage("Settings")
    }

    // endregion
}
