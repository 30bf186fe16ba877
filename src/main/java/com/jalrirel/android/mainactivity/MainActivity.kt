/*
 * Hosts the app's main screen: it resolves its services and view models from the DI container,
 * sets a Compose root in onCreate, and turns outside input into navigation events or coroutines.
 * That input is push payloads in intent extras, action and OTP deeplinks in the intent URI, events
 * from mainPullViewModel, and permission and activity results. Most actions either post a
 * MainActivityEvent through postNavEvent into the shared `_event` flow or launch a suspend helper
 * in lifecycleScope. The notification permission launchers are registered in onCreate and must
 * exist before handleNotifications can request anything. Several boolean flags in
 * persistenceService decide whether the update notice, scan prep and the notification pop-up
 * apply.
 */
package com.jalrirel.android.mainactivity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.splashscreen.internal.FirstLaunchTracker
import com.jalrirel.android.activityresult.LaunchesActivityResultContracts
import com.jalrirel.android.activityresult.activityForResultLauncher
import com.jalrirel.android.apisensor.ApiSensorRepository
import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.appsupport.AppSupportClient
import com.jalrirel.android.arguments.toJson
import com.jalrirel.android.arguments.toPrimitiveArgs
import com.jalrirel.android.baseactionitems.ActionItemsClient
import com.jalrirel.android.debugmode.debug.DebugModeConfigStore
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.bindLegacyViewModel
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.extensions.getGooglePlayApiResolvableErrorIntentIfNeeded
import com.jalrirel.android.extensions.locale
import com.jalrirel.android.extensions.selectedVehicle
import com.jalrirel.android.extensions.showPermissionsSettingsPage
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mainactivity.mainpager.MainActivityEvent
import com.jalrirel.android.mainactivity.mainpull.DeduceVehicleHelper
import com.jalrirel.android.mainactivity.mainpull.MainPullViewModel
import com.jalrirel.android.mainactivity.mainpull.OmniScannerViewModel
import com.jalrirel.android.mainactivity.maintenancepage.tiresbatterywipers.TiresBatteryWipersFragmentViewModel
import com.jalrirel.android.mainactivity.offlinescan.OmniOfflineScanManager
import com.jalrirel.android.mainactivity.premiumhome.internal.PremiumHomeEngagement
import com.jalrirel.android.mainactivity.premiumhome.internal.ui.PremiumHomeViewModel
import com.jalrirel.android.mainactivity.pushnotificationhandler.MainPushUtil
import com.jalrirel.android.mainactivity.pushnotificationhandler.internal.trackPushNotificationsTurnedOff
import com.jalrirel.android.mainactivity.pushnotificationhandler.internal.trackPushNotificationsTurnedOn
import com.jalrirel.android.mainactivity.scanpage.MaintenanceIntervalFragmentViewModel
import com.jalrirel.android.mainactivity.scanpage.taptoscanupsell.TapToScanUpsellUtil
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.onboarding.OnboardingManager
import com.jalrirel.android.onboarding.OnboardingTask
import com.jalrirel.android.permissions.permissionLauncher
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell.SharedCancellationVariables
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.pushnotificationapi.PushNotification
import com.jalrirel.android.repairtools.mechanichotline.MechanicHotlineActivity
import com.jalrirel.android.review.IntentSurveyActivity
import com.jalrirel.android.review.ReviewStateStore
import com.jalrirel.android.scanprep.ScanPrepActivity
import com.jalrirel.android.scanprep.ScanPrepResponse
import com.jalrirel.android.scanprep.scanclient.VehicleScanClient
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.VehiclePickerViewModel
import com.jalrirel.android.selectedvehiclestore.getSelectedVehicleId
import com.jalrirel.android.serialization.deserialize
import com.jalrirel.android.serialization.deserializeFromIntent
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.User
import com.jalrirel.android.session.getTier
import com.jalrirel.android.session.internal.CurrentUserStore
import com.jalrirel.android.store.CountryStore
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.android.utils.PermissionStatus
import com.jalrirel.android.utils.getPermissionStatus
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleKeys
import com.jalrirel.android.vehicleui.SelectVehicleActivity
import com.jalrirel.android.viewmodels.MileageViewModel
import com.jalrirel.android.viewmodels.OilViewModel
import com.jalrirel.android.viewmodels.logbook.LogbookViewModel
import com.jalrirel.android.viewmodels.timeline.TimelineViewModel
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.kodein.di.DIAware
import org.kodein.di.instance
import java.util.Locale

/**
 * Implements MainActivityInterface by exposing moshi, selectedVehicleStore, mixpanel,
 * activityLauncher and itself as `activity`, so code that holds only the interface can launch
 * activities and post navigation.
 */
class MainActivity : AppCompatActivity(), MainActivityInterface {
    /**
     * Each `by diAware.instance()` property below is a lazy Kodein delegate, so a dependency is
     * resolved on first access rather than when the activity is built.
     */
    private val diAware: DIAware = bindDiAware()
    override val moshi: Moshi by diAware.instance()
    override val selectedVehicleStore: SelectedVehicleStore by diAware.instance()
    override val mixpanel: Mixpanel by diAware.instance()
    internal val pushUtil: MainPushUtil by diAware.instance()
    internal val scanClient: VehicleScanClient by diAware.instance()
    internal val newGaugesHandler: ForegroundNewGaugesHandler by diAware.instance()
    internal val deduceVehicleHelper: DeduceVehicleHelper by diAware.instance()
    internal val persistenceService: PersistenceService by diAware.instance()
    internal val actionItemsClient: ActionItemsClient by diAware.instance()
    private val reviewStateStore: ReviewStateStore by diAware.instance()
    internal val logger: Logger = LogManager.getLogger()
    internal val userStore: CurrentUserStore by diAware.instance()
    internal val browserLauncher: BrowserLauncher by diAware.instance()
    internal val tapToScanUpsellUtil: TapToScanUpsellUtil by diAware.instance()
    internal val appSupportLauncher: AppSupportClient by diAware.instance()
    internal val engagement: PremiumHomeEngagement by diAware.instance()
    internal val sharedCancellationVariables: SharedCancellationVariables by diAware.instance()
    internal val billing: AppBilling by diAware.instance()
    /**
     * Unlike the other view models, this one is bound through bindLegacyViewModel rather than
     * fetched with instance().
     */
    internal val mainPullViewModel: MainPullViewModel by diAware.bindLegacyViewModel()
    internal val omniScanViewModel: OmniScannerViewModel by diAware.instance()
    internal val maintenanceViewModel: MaintenanceIntervalFragmentViewModel by diAware.instance()
    internal val premiumHomeViewModel: PremiumHomeViewModel by diAware.instance()
    internal val mileageViewModel: MileageViewModel by diAware.instance()
    internal val timelineViewModel: TimelineViewModel by diAware.instance()
    internal val logbookViewModel: LogbookViewModel by diAware.instance()
    internal val oilViewModel: OilViewModel by diAware.instance()
    internal val tiresBatteryWipersViewModel: TiresBatteryWipersFragmentViewModel by diAware.instance()
    internal val vehiclePickerViewModel: VehiclePickerViewModel by diAware.instance()
    private val firstLaunchTracker: FirstLaunchTracker by diAware.instance()
    internal val debugModeConfigStore: DebugModeConfigStore by diAware.instance()
    internal val onboardingManager: OnboardingManager by diAware.instance()
    private val sensorRepository: ApiSensorRepository by diAware.instance()
    private val countryStore: CountryStore by diAware.instance()
    internal val sessionClient: SessionClient by diAware.instance()
    internal val omniOfflineScanManager: OmniOfflineScanManager by diAware.instance()
    /**
     * Both launchers are property initializers, so they are created while the activity is
     * constructed, before onCreate runs.
     */
    override val activityLauncher: LaunchesActivityResultContracts<Intent, ActivityResult> = activityForResultLauncher()
    val permissionLauncher: LaunchesActivityResultContracts<List<String>, Boolean> = permissionLauncher()
    /**
     * Holds the latest navigation event for the Compose side, or NoEvent when nothing is pending;
     * as a StateFlow it keeps only the newest value.
     */
    internal val _event = MutableStateFlow<MainActivityEvent>(MainActivityEvent.NoEvent)
    override val activity: AppCompatActivity
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        firstLaunchTracker.checkForFirstLaunch()
        checkForAppUpdate(this)
        // Two launchers are registered here because registerForActivityResult must be called
        // before the activity is started; handleNotifications picks one by its fallback flag.
        notificationsLauncher = getNotificationsPermissionLauncher(false)
        notificationsLauncherWithFallback = getNotificationsPermissionLauncher(true)

        // The billing log runs in lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { logBillingTransactions() }

        // When the activity is recreated, for example after rotation, savedInstanceState is
        // non-null, so the launch intent's push and deeplink are not reported a second time.
        if (savedInstanceState == null) {
            // A background push is read from the whole extras bundle, whereas onNewIntent and
            // onStart read only the MAIN_ACTIVITY_PUSH_KEY extra.
            intent.checkForBackgroundPushNotification(this, moshi)
            intent.data?.let { uri -> uri.checkForActionDeeplink(this) }
        }

        setContent {
            MainActivityOnCreate2(this)()
        }
    }

    private var notificationsLauncher: ActivityResultLauncher<String>? = null
    private var notificationsLauncherWithFallback: ActivityResultLauncher<String>? = null
    /**
     * Builds a RequestPermission callback. A grant is tracked as turned on and completes the
     * onboarding task. A denial with the fallback on API 33+ opens the settings page only when the
     * status is NEVER and tracks nothing. Any other denial is tracked as turned off.
     */
    private fun getNotificationsPermissionLauncher(
        settingsPageFallback: Boolean,
    ) = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
        when {
            isGranted -> {
                mixpanel.trackPushNotificationsTurnedOn()
                onboardingManager.markTaskDone(OnboardingTask.ENABLE_PUSH_NOTIFICATIONS)
            }
            settingsPageFallback && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                val status = getPermissionStatus(this, Manifest.permission.POST_NOTIFICATIONS)

                if (status == PermissionStatus.NEVER) {
                    showPermissionsSettingsPage()
                }
            }
            else -> {
                mixpanel.trackPushNotificationsTurnedOff()
            }
        }
    }

    /**
     * The Play update query is asynchronous, and only its success listener acts. Failures and "no
     * update" leave the stored flag untouched. This method only ever writes true.
     */
    private fun checkForAppUpdate(context: Context) {
        val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)
        // Example: a staleness of null becomes -1 and is not flagged; a staleness of 3 days with
        // UPDATE_AVAILABLE stores true under UPDATE_AVAILABLE_KEY.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            // Only flag the update once the installed version has been stale for at least two days.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                (appUpdateInfo.clientVersionStalenessDays() ?: -1) >= 2
            ) {
                persistenceService.setSingle("UPDATE_AVAILABLE_KEY", true, Boolean::class.java)
                LogManager.getLogger().i(
                    "\uD83C\uDD95 Can update from version name",
                    "25.20",
                    "to version code",
                    appUpdateInfo.availableVersionCode()
                )
            }
        }
    }

    override fun onDestroy() {
        // The main scan is stopped before super.onDestroy while the view model is still usable.
        mainPullViewModel.stopMainScan()
        super.onDestroy()
    }

    /**
     * Runs when an already running instance receives a new intent. A push in the
     * MAIN_ACTIVITY_PUSH_KEY extra is handled first, and the deeplink checks run only when the
     * intent carries a data URI.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.checkForPushNotification(this, moshi)
        val uri = intent.data ?: return

        // The same URI is tested for both an action deeplink and an OTP deeplink, so one link can
        // trigger both.
        uri.checkForActionDeeplink(this)
        uri.checkForOtpDeeplink()
    }

    /**
     * Needs both otp_email and otp_code. For example, a URI that has only otp_email is ignored.
     * When both are present, the whole URI is posted, not the two values.
     */
    private fun Uri.checkForOtpDeeplink() {
        val email = getQueryParameter("otp_email")
        val code = getQueryParameter("otp_code")
        if (email == null || code == null) return

        postNavEvent(MainActivityEvent.OtpDeeplink(this))
    }

    override fun onStart() {
        super.onStart()
        // The subscription is disposed on stop and renewed on every start, so events emitted while
        // the activity is stopped reach no handler here.
        mainPullViewModel.eventStream.subscribe { e ->
            onMainPullEvent(e)
        }.disposeOnStop(this)
        // checkForPushNotification removes the extra after reporting it, so later onStart calls do
        // not report the same push again.
        intent.checkForPushNotification(this, moshi)
    }

    fun clearCodes(
        localSensor: LocalSensor,
        userId: Int,
        clearMode: CodesClearMode,
        vehicle: Vehicle,
        pullEvent: PullEventRepository.PullEvent
    ) {
        // In demo scan mode the real sensor is not used, and localSensor is not passed on.
        if (debugModeConfigStore.isDemoScanEnabled()) {
            mainPullViewModel.demoClearCodes(clearMode, userId, vehicle, pullEvent)
            return
        }
        mainPullViewModel.clearCodes(localSensor, clearMode, userId, vehicle, pullEvent)
    }

    /**
     * Demo mode is read here from currentConfig.demoMode, while clearCodes and scanWithSensor use
     * isDemoScanEnabled(). With no stored sensors the suspend resolver runs; otherwise a GetSensor
     * event is posted to the UI.
     */
    override fun resolveSensorAndScan(userId: Int) {
        if (debugModeConfigStore.currentConfig.demoMode.isEnabled()) {
            mainPullViewModel.demoScan(userId)
            return
        }
        if (sensorRepository.getSensors().isEmpty()) {
            lifecycleScope.launch {
                runResolveSensorAndScan(userId)
            }
        } else {
            postNavEvent(MainActivityEvent.GetSensor)
        }
    }

    fun scanWithSensor(localSensor: LocalSensor, userId: Int) {
        if (debugModeConfigStore.isDemoScanEnabled()) {
            mainPullViewModel.demoScan(userId)
            return
        }
        mainPullViewModel.resolveSensorAndScan(localSensor, userId)
    }

    /**
     * The when is an expression over the enum, so adding a MainPage value without a mapping is a
     * compile error.
     */
    override fun scrollToPage(mainPage: MainActivityInterface.MainPage) {
        postNavEvent(MainActivityEvent.ScrollToPage(when (mainPage) {
            MainActivityInterface.MainPage.SCAN -> NavigationItem.SCAN
            MainActivityInterface.MainPage.MAINTENANCE -> NavigationItem.MAINTENANCE
            MainActivityInterface.MainPage.PREMIUM_HOME -> NavigationItem.PREMIUM
        }))
    }

    fun showCfcFeedback(cacheId: Int) {
        postNavEvent(MainActivityEvent.ShowCfcFeedback(cacheId))
    }

    fun goToRenlaNex(vehicleId: Int) {
        postNavEvent(MainActivityEvent.GoToRenlaNex(vehicleId))
    }

    fun goToWipersPage(vin: String, vehicleId: Int, userId: Int) {
        postNavEvent(MainActivityEvent.GoToWipersPage(vin, userId))
    }

    fun goToMechanicHotline() {
        // The sell page flow gets the hotline launch as its after-subscribe action, with
        // MAINTENANCE_PAGE used both as the sell entry point and as the hotline's source.
        runSellPageFlow(PremiumSellEntryPoint.MAINTENANCE_PAGE, PremiumFeature.HOTLINE) {
            MechanicHotlineActivity.launch(this, PremiumSellEntryPoint.MAINTENANCE_PAGE)
        }
    }

    /**
     * The country code is copied whenever the user has one, even when the language stays the same.
     * Example: with locale language "en" and user.language "es", the locale becomes
     * Locale.forLanguageTag("es"); a value of "en" returns early.
     */
    fun changeLanguageIfNecessary(user: User) {
        user.country?.let {
            countryStore.countryCode = it
        }
        val newLang = user.language
        if (newLang == null || this.locale.language == newLang) return

        LogManager.getLogger().i("changing language", newLang)
        this.locale = Locale.forLanguageTag(newLang)
    }

    /**
     * A Context extension, so the sell flow receives both this MainActivity and the receiver
     * context as separate arguments.
     */
    private fun Context.runSellPageFlow(
        premiumSellEntryPoint: PremiumSellEntryPoint,
        premiumFeature: PremiumFeature,
        afterSubscribeAction: () -> Unit
    ) {
        lifecycleScope.launch {
            runSellPageFlowInlined(premiumSellEntryPoint, premiumFeature, this@MainActivity, afterSubscribeAction, this@runSellPageFlow)
        }
    }

    /**
     * Returns the launched Job so a caller can cancel it or wait for it.
     */
    fun onMainPullEvent(event: MainPullViewModel.Event): Job {
        return lifecycleScope.launch {
            handleMainPullEvent(event)
        }
    }

    /**
     * Clears the OTP-login flag so that shouldShowScanPrep returns false until the flag is set to
     * true again.
     */
    fun PersistenceService.onShownScanPrep() {
        setSingle("IS_LOG_IN_WITH_OTP_KEY", false, Boolean::class.java)
    }

    /**
     * Only a stored true counts; a missing or false value means the scan prep screen is not shown.
     */
    fun PersistenceService.shouldShowScanPrep(): Boolean {
        return getSingle("IS_LOG_IN_WITH_OTP_KEY", Boolean::class.java) == true
    }

    /**
     * Suspends until ScanPrepActivity returns, opening it on the Setup path, and yields whatever
     * parseResult makes of the result, possibly null.
     */
    suspend fun showScanPrepForResult(): ScanPrepResponse? {
        val scanPrepResult = activityLauncher.launch(
            ScanPrepActivity.getLaunchIntent(this, ScanPrepActivity.Companion.ScanNavPath.Setup.path)
        )
        return ScanPrepActivity.parseResult(scanPrepResult, moshi)
    }

    internal fun mileageUpdateRequested(
        keys: VehicleKeys
    ) {
        lifecycleScope.launch {
            requestMileageUpdate(keys)
        }
    }

    internal fun startCheckout(
        subForSale: SubForSale,
        subscriptionState: PremiumHomeViewModel.SubscriptionState,
    ) {
        lifecycleScope.launch {
            startCheckoutInlined(subscriptionState, this@MainActivity, subForSale)
        }
    }

    internal fun postNavEvent(event: MainActivityEvent) {
        // Reset first so that posting an event equal to the current one is still delivered.
        _event.update { MainActivityEvent.NoEvent }
        // Both steps are separate updates, so a slow collector may see only the final event, which
        // is enough because StateFlow keeps the latest value.
        _event.update { event }
    }

    /**
     * Unlike checkForPushNotification, this path leaves the intent extras in place after
     * reporting.
     */
    private fun Intent.checkForBackgroundPushNotification(activity: MainActivity, moshi: Moshi) {
        val pushNotification = parsePushFromExtra(moshi) ?: return
        lifecycleScope.launch {
            reportBackgroundPushNotification(activity, pushNotification)
        }
    }

    /**
     * The entire extras bundle is converted to primitive args, then to JSON, and then deserialized
     * as a PushNotification.
     */
    private fun Intent.parsePushFromExtra(moshi: Moshi): PushNotification? {
        val jsonObject = extras?.toPrimitiveArgs()?.toJson()
        return moshi.deserialize(jsonObject.toString(), PushNotification::class.java)
    }

    /**
     * The notification is captured before the coroutine starts, so removing the extra right after
     * launching does not affect the report.
     */
    private fun Intent.checkForPushNotification(activity: MainActivity, moshi: Moshi) {
        val pushNotification = parsePush(moshi) ?: return

        lifecycleScope.launch {
            reportPushNotification(activity, pushNotification)
        }

        clearPush()
    }

    private fun Intent.parsePush(moshi: Moshi): PushNotification? {
        return moshi.deserializeFromIntent(this, "MAIN_ACTIVITY_PUSH_KEY", PushNotification::class.java)
    }

    /**
     * Only the action_type query parameter is read. URIs without it return without launching
     * anything.
     */
    private fun Uri.checkForActionDeeplink(activity: MainActivity) {
        val actionType = getQueryParameter("action_type") ?: return

        lifecycleScope.launch {
            reportActionDeeplink(activity, actionType)
        }
    }

    private fun Intent.clearPush() {
        removeExtra("MAIN_ACTIVITY_PUSH_KEY")
    }

    internal fun emailSupport(subject: String) {
        lifecycleScope.launch {
            emailSupportRequest(subject)
        }
    }

    /**
     * From API 33 (TIRAMISU) notifications need a runtime permission, so the chosen launcher asks
     * for it; a launcher that is still null skips the request. Older versions have no such
     * permission, so only the current enabled state is tracked.
     */
    internal fun handleNotifications(settingsPageFallback: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (settingsPageFallback) {
                notificationsLauncherWithFallback?.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                notificationsLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            mixpanel.trackNotificationStatus(pushNotificationManager)
        }
    }

    /**
     * Creates a NotificationManagerCompat for the receiving context on each access.
     */
    private val Context.pushNotificationManager: NotificationManagerCompat
        get() = NotificationManagerCompat.from(this)

    /**
     * Compares with != false, so a missing key counts as true. The pop-up is suppressed only after
     * shownEnableNotificationPopUp has stored false.
     */
    private fun shouldShowEnableNotificationPopUp(): Boolean {
        return persistenceService.getSingle(
            "ENABLE_NOTIFICATION_POP_UP_KEY",
            Boolean::class.java
        ) != false
    }

    /**
     * Does nothing when notifications are already enabled. Before the pop-up has been shown it
     * shows the pop-up after a delay; afterwards it asks for the permission directly without the
     * settings fallback.
     */
    private fun handleNotificationPopUp() {
        if (pushNotificationManager.areNotificationsEnabled()) return

        if (shouldShowEnableNotificationPopUp()) {
            lifecycleScope.launch {
                showNotificationPopUpAfterDelay()
            }
        } else {
            handleNotifications(false)
        }
    }

    /**
     * Storing false here makes the next handleNotificationPopUp call go straight to
     * handleNotifications(false).
     */
    fun shownEnableNotificationPopUp() {
        persistenceService.setSingle(
            "ENABLE_NOTIFICATION_POP_UP_KEY",
            false,
            Boolean::class.java
        )
    }

    /**
     * Takes at most one step per call, in priority order: rating prompt, then intent survey, then
     * notification pop-up. The survey is recorded as completed as soon as it is launched.
     */
    internal fun handlePostMainEvent() {
        if (reviewStateStore.shouldAskForReview()) {
            postNavEvent(MainActivityEvent.PromptRating)
        } else if (reviewStateStore.shouldShowIntentSurvey()) {
            IntentSurveyActivity.launch(this)
            reviewStateStore.reportCompletedFirstPullSurvey()
        } else {
            handleNotificationPopUp()
        }
    }

    /**
     * An enabled state also completes the ENABLE_PUSH_NOTIFICATIONS onboarding task, matching the
     * granted branch of the permission callback.
     */
    internal fun Mixpanel.trackNotificationStatus(
        managerCompat: NotificationManagerCompat
    ) {
        if (managerCompat.areNotificationsEnabled()) {
            trackPushNotificationsTurnedOn()
            onboardingManager.markTaskDone(OnboardingTask.ENABLE_PUSH_NOTIFICATIONS)
        } else {
            trackPushNotificationsTurnedOff()
        }
    }

    /**
     * Launches the Play services resolution intent only when one is returned, and ignores the
     * activity's result.
     */
    internal suspend fun resolveGooglePlay() {
        getGooglePlayApiResolvableErrorIntentIfNeeded()?.let {
            activityLauncher.launch(it)
        }
    }

    /**
     * afterDeduceVehicle receives the parsed result even when it is null, for example when the
     * picker is closed without a choice; tracking and the vehicle reload happen only for a real
     * selection.
     */
    internal suspend fun handleSelectVehicle() {
        val selectVehicleResult = activityLauncher.launch(SelectVehicleActivity.getLaunchIntent(this))
        val newVehicle = SelectVehicleActivity.parseResultData(selectVehicleResult, moshi)
        mainPullViewModel.afterDeduceVehicle(newVehicle)

        if (newVehicle != null) {
            mixpanel.selectedVehicle()
            vehiclePickerViewModel.reloadVehicles()
        }
    }

    internal fun launchSupport() {
        // A null tier counts as not pro, so those users get appSupportLauncher instead of the
        // email request.
        if (sessionClient.getTier()?.isPro() == true) {
            emailSupport("In-App Support Requested")
        } else {
            appSupportLauncher.launchZendeskAppSupport(this)
        }
    }

    /**
     * The picker list is reloaded only when the edit flow returns a non-null result. The selection
     * is reset only when the edited vehicle is the one currently selected.
     */
    internal suspend fun goToEditMmyInterface(vehicle: Vehicle) {
        runChangeVinDetailsFlow(vehicle, mixpanel) ?: return
        vehiclePickerViewModel.reloadVehicles()
        if (selectedVehicleStore.getSelectedVehicleId() != vehicle.vehicleId) return

        // Re-select the edited vehicle so that observers pick up its new details.
        selectedVehicleStore.clear()
        delay(100L)
        selectedVehicleStore.reportSelectedVehicle(vehicle)
    }

    companion object
}
