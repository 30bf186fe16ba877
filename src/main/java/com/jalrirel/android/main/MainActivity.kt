/*
 * Hosts the app's main screen: a toolbar, a drawer layout with a vehicle list on the start side
 * and a menu on the end side, and a pager fragment. onCreate builds the views and starts the
 * one-time flows: new-gauge listening, notification-status tracking and the scan-prep prompt.
 * onStart handles any push ID and the first deep link, and subscribes to MainPullViewModel events,
 * which onMainPullEvent turns into dialogs, launched activities or calls back into the view model.
 * Dialog buttons report the user's choice back to the view model or open support with a
 * SupportTopic. Suspending work runs in lifecycleScope, and activityLauncher is shared by every
 * flow that waits for another activity's result.
 */
package com.jalrirel.android.main

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.AnyThread
import androidx.annotation.GravityInt
import androidx.annotation.MainThread
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.activityresult.coroutineActivityResultLauncher
import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.apisensor.ApiSensorRepository
import com.jalrirel.android.appsupport.AppSupportLauncher
import com.jalrirel.android.appsupport.SupportTopic
import com.jalrirel.android.deeplink.DeepLinker
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.diagnostic.DiagnosticReportActivity
import com.jalrirel.android.extensions.OnCreateLazyInitLifecycleObserver
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.bindLegacyViewModel
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.extensions.getTimestampSavedForKey
import com.jalrirel.android.extensions.happenedWithin
import com.jalrirel.android.extensions.saveCurrentTimestampWithKey
import com.jalrirel.android.main.mainpager.MainPagerFragment
import com.jalrirel.android.main.optionsmenu.MainOptionsMenuClient
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.mainactivity.runCreateVehicleFromVinEntryFlow
import com.jalrirel.android.mainpull.DeduceVehicleHelper
import com.jalrirel.android.mainpull.MainPullViewModel
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.permissions.getScanPermissionsLauncher
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.pulleventapi.internal.CreatePullEventRequest
import com.jalrirel.android.pushnotifications.MainPushUtil
import com.jalrirel.android.pushnotifications.internal.trackPushNotificationsTurnedOff
import com.jalrirel.android.pushnotifications.internal.trackPushNotificationsTurnedOn
import com.jalrirel.android.scanprep.ScanPrepActivity
import com.jalrirel.android.scanprep.ScanPrepResponse
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.reportSelectedVehicle
import com.jalrirel.android.sensor.VehicleScanClient
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.getUserId
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehiclepicker.VehiclePickerFragment
import com.jalrirel.two.R
import com.jalrirel.two.databinding.ActivityMainBinding
import com.squareup.moshi.Moshi
import androidx.core.app.NotificationManagerCompat
import io.embrace.android.embracesdk.Embrace
import io.embrace.android.embracesdk.annotation.StartupActivity
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.instance

/**
 * Primary Activity for the app.
 */
@StartupActivity
internal class MainActivity :
    AppCompatActivity(),
    MainActivityInterface,
    VehiclePickerFragment.ParentCallback {
    /**
     * Dependency lookup for this activity; every injected property below is delegated through it.
     */
    private val diAware = bindDiAware()

    /**
     * These three overrides are required by MainActivityInterface, so code outside the activity
     * can reach the same instances.
     */
    override val moshi: Moshi by diAware.instance()
    override val selectedVehicleStore: SelectedVehicleStore by diAware.instance()
    override val mixpanel: Mixpanel by diAware.instance()

    private val mainPullViewModel: MainPullViewModel by diAware.bindLegacyViewModel()
    private val appSupportLauncher: AppSupportLauncher by diAware.instance()
    private val optionsMenuClient: MainOptionsMenuClient by diAware.instance()
    private val sessionClient: SessionClient by diAware.instance()
    private val device: Device by diAware.instance()
    private val sensorRepo: ApiSensorRepository by diAware.instance()
    private val vehicleRepo: VehicleRepository by diAware.instance()
    private val pushUtil: MainPushUtil by diAware.instance()
    private val deepLinker: DeepLinker by diAware.instance()
    private val scanClient: VehicleScanClient by diAware.instance()
    private val newGaugesHandler: ForegroundNewGaugesHandler by diAware.instance()
    private val deduceVehicleHelper: DeduceVehicleHelper by diAware.instance()
    private val persistenceService: PersistenceService by diAware.instance()
    /**
     * Lazy because the toggle's constructor reads binding, which only exists after onCreate
     * inflates it; onCreate touches this property first, after the binding is set.
     */
    private val drawerToggle: MainDrawerToggle by lazy { MainDrawerToggle() }

    /**
     * Plain instance state, so a recreated activity starts with false and runs the deep-link check
     * again in its first onStart.
     */
    private var hasDeepLinked: Boolean = false

    override val activity: AppCompatActivity
        get() = this

    /**
     * Calls requireSession on every read rather than caching, so each use sees the client's
     * current session.
     */
    override val session: Session
        get() = sessionClient.requireSession()

    // Called when items in the toolbar are selected
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The client runs in a coroutine, so the value returned below is super's answer and does
        // not reflect what the client did with the item.
        lifecycleScope.launch {
            optionsMenuClient.onOptionsMenuSelected(item, this@MainActivity)
        }

        return super.onOptionsItemSelected(item)
    }

    @MainThread
    fun openRightSideMenu() {
        drawerToggle.openRightSideMenu()
    }

    @MainThread
    override fun scrollToPage(mainPage: MainActivityInterface.MainPage) {
        // Does nothing when the pager fragment is not attached.
        getMainPagerFragment()?.currentPage = mainPage
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returns true at once so the menu is shown; its items are filled in later by the
        // coroutine.
        lifecycleScope.launch {
            optionsMenuClient.createMainToolbarMenu(menu, this@MainActivity)
        }

        return true
    }

    override fun onBackPressed() {
        // Back should go to the first page first
        getMainPagerFragment()?.let {
            if (!it.isOnFirstPage()) {
                it.goToFirstPage()
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Position 0 is treated as the first page by both this check and goToFirstPage.
     */
    private fun MainPagerFragment.isOnFirstPage(): Boolean = currentPagePosition == 0

    private fun MainPagerFragment.goToFirstPage() {
        currentPagePosition = 0
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, not just the first, so the list is rebuilt each time the activity
        // becomes visible.
        lifecycleScope.launch { deduceVehicleHelper.compileVehiclesForDeducing() }

        // The subscription is handed to disposeOnStop with this activity, and onStart subscribes
        // again on each start.
        disposeOnStop(mainPullViewModel.eventStream.subscribe(::onMainPullEvent), this)

        // Reads the push ID from the intent the activity holds; checkForPushNotification removes
        // the extra afterwards, so a later onStart with the same intent does not handle it twice.
        checkForPushNotification(intent, this)

        if (!hasDeepLinked) {
            lifecycleScope.launch {
                val context = this@MainActivity

                // The support deep-link listener is started before the deep link is followed; the
                // flag is set only after both calls return.
                context.appSupportLauncher.startDeepLinkListener()

                context.deepLinker.startDeepLinkIfPresent()
                context.hasDeepLinked = true
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // onNewIntent delivers the new intent without replacing the one onStart reads, so a push
        // arriving while the activity exists is checked here.
        if (intent != null) {
            checkForPushNotification(intent, this)
        }
    }

    @MainThread
    private fun checkForPushNotification(intent: Intent, activity: MainActivity) {
        // Returns early when the intent carries no push ID.
        val id = parsePushId(intent) ?: return

        lifecycleScope.launch { pushUtil.handlePushNotification(activity, id) }

        // Cleared right after launching the handler, before the coroutine runs, so the ID is
        // consumed once.
        clearPushId(intent)
    }

    override fun onDestroy() {
        // The main scan is stopped before the activity is torn down.
        stopMainScan()

        super.onDestroy()
    }

    override fun stopMainScan() {
        mainPullViewModel.stopMainScan()
    }

    override fun resolveApiSensorAndScan() {
        // Sensor resolution and the scan run in lifecycleScope, so they are cancelled with the
        // activity.
        lifecycleScope.launch { scanClient.resolveSensorAndScan(this@MainActivity) }
    }

    @MainThread
    private fun getMainPagerFragment(): MainPagerFragment? {
        // Safe cast: returns null if the container holds no fragment or a fragment of another
        // type.
        return supportFragmentManager.findFragmentById(R.id.main_pager_fragment) as? MainPagerFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be set before anything reads drawerToggle, which reads
        // binding.mainDrawerLayout.
        this.binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val iconColor = getColor(R.color.black)
        // The drawable may be null, in which case the toolbar gets no navigation icon.
        val mutableDrawable = AppCompatResources.getDrawable(this, R.drawable.ic_multivehicle)
        mutableDrawable?.setTint(iconColor)

        binding.toolbar.navigationIcon = mutableDrawable
        binding.toolbar.setNavigationContentDescription(getString(R.string.left_menu_title))

        // Register the toggle as a drawer listener
        val mainDrawerLayout = binding.mainDrawerLayout
        // Reading drawerToggle here creates it; it must follow the binding assignment above.
        mainDrawerLayout.addDrawerListener(drawerToggle)

        binding.mainDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow_left, Gravity.START)
        binding.mainDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow_right, Gravity.END)

        binding.toolbar.setNavigationOnClickListener {
            // The navigation icon opens the start-side vehicle list, not the end-side menu.
            drawerToggle.openVehicleListMenu()
        }

        lifecycleScope.launch { newGaugesHandler.startListening(this@MainActivity) }
        // Runs on every onCreate, including recreation, so the on/off state is reported each time.
        trackNotificationStatus(mixpanel, getPushNotificationManager(this))
        // Runs after the views exist, since the scan-prep flow may end in a scan or a dialog.
        lifecycleScope.launch { showScanPrepIfNeeded() }
    }

    private fun getPushNotificationManager(context: Context): NotificationManagerCompat = NotificationManagerCompat.from(context)

    private fun trackNotificationStatus(mixpanel: Mixpanel, managerCompat: NotificationManagerCompat) {
        // Enabled reports the turned-on event; otherwise the turned-off event is sent.
        if (managerCompat.areNotificationsEnabled()) {
            mixpanel.trackPushNotificationsTurnedOn()
        } else {
            mixpanel.trackPushNotificationsTurnedOff()
        }
    }

    override fun onResume() {
        super.onResume()

        // Called on every resume, not only the first.
        Embrace.getInstance().endAppStartup()
    }

    @MainThread
    private fun onShownScanPrep(persistence: PersistenceService) =
        persistence.saveCurrentTimestampWithKey(SCAN_PREP_TIMESTAMP_KEY)

    private fun hasShownScanPrepRecently(persistence: PersistenceService): Boolean {
        // Returns false when no timestamp was ever saved, so a first launch proceeds to the other
        // checks.
        val timestamp = persistence.getTimestampSavedForKey(SCAN_PREP_TIMESTAMP_KEY) ?: return false

        // The saved time is checked against a one-hour window.
        return timestamp.happenedWithin(1L, ChronoUnit.HOURS)
    }

    override fun vehicleSelectedAsCurrentVehicle(vehicle: Vehicle) {
        // Drawers are closed before the selection is reported.
        closeDrawers()

        selectedVehicleStore.reportSelectedVehicle(vehicle)
    }

    object ProblemCommunicatingSupportTopic : SupportTopic {
        override fun getSubject(context: Context): String = "Problem Communicating"
    }

    /**
     * A data class, so two topics with the same lowVoltage flag are equal.
     */
    data class ProblemConnectingSupportTopic(private val lowVoltage: Boolean) : SupportTopic {
        @StringRes
        private fun getSubjectResourceId() = if (lowVoltage) {
            R.string.problem_communicating_low_voltage_support_topic
        } else {
            R.string.problem_connecting_email_subject
        }

        override fun getSubject(context: Context): String = context.resources.getString(getSubjectResourceId())
    }

    inner class MainDrawerToggle : ActionBarDrawerToggle(
        this@MainActivity,
        binding.mainDrawerLayout,
        R.string.navigation_drawer_open,
        R.string.navigation_drawer_close
    ) {
        /**
         * Set when an open is requested and cleared when any drawer finishes opening or closing.
         */
        private var isOpening: Boolean = false

        // Normally the drawer will open if you swipe on the screen or click the toggle
        // it's possible if the user does both quickly it'll try and open the drawer twice
        // this prevents that
        private fun openDrawerFromGravity(@GravityInt gravity: Int) {
            // A second request made while an open is still pending, from either side, is dropped.
            if (!isOpening) {
                isOpening = true
                binding.mainDrawerLayout.openDrawer(gravity)
            }
        }

        fun openRightSideMenu() = openDrawerFromGravity(Gravity.END)
        fun openVehicleListMenu() = openDrawerFromGravity(Gravity.START)

        override fun onDrawerClosed(drawerView: View) {
            super.onDrawerClosed(drawerView)

            // Cleared on close as well as open, so a drawer that closes will not block the next
            // open.
            isOpening = false
        }

        override fun onDrawerOpened(drawerView: View) {
            super.onDrawerOpened(drawerView)

            isOpening = false
        }
    }

    object CelOnButNoCodesSupportTopic : SupportTopic {
        override fun getSubject(context: Context): String =
            context.resources.getString(R.string.cel_on_but_no_codes_support_topic)
    }

    private fun onMainPullEvent(event: MainPullViewModel.Event) {
        // Object events are matched with ==, events that carry data with is; an event with no
        // branch here is ignored.
        if (event == MainPullViewModel.Event.BluetoothUnavailable) {
            showBluetoothUnavailableDialog()
        } else if (event == MainPullViewModel.Event.RequestBluetoothEnable) {
            // Suspending work such as launching activities and asking for permissions is run in
            // lifecycleScope.
            lifecycleScope.launch { requestEnableBluetooth() }
        } else if (event == MainPullViewModel.Event.CelButNoCodes) {
            showCelButNoCodesDialog()
        } else if (event is MainPullViewModel.Event.ShowDiagnosticReport) {
            lifecycleScope.launch {
                // The coroutine waits on activityLauncher until the report activity returns.
                activityLauncher.launch(toDiagnosticReportIntent(event, this@MainActivity))
            }
        } else if (event is MainPullViewModel.Event.ProblemConnecting) {
            showProblemConnectingDialog(event.sensorUsed)
        } else if (event is MainPullViewModel.Event.LowVoltage) {
            showLowVoltageDialog(event.sensorUsed)
        } else if (event is MainPullViewModel.Event.NetworkIssue) {
            showNetworkIssueDialog(event.sensorUsed)
        } else if (event is MainPullViewModel.Event.ProblemCommunicating) {
            showProblemCommunicatingDialog(event.sensorUsed)
        } else if (event == MainPullViewModel.Event.ApiIssue) {
            showApiIssueDialog()
        } else if (event is MainPullViewModel.Event.PullSaveNetworkIssue) {
            showPullSaveNetworkErrorDialog(event.createPullRequest)
        } else if (event is MainPullViewModel.Event.HandleMileage) {
            // The activity is passed back so the view model can show its own UI for the mileage
            // step.
            lifecycleScope.launch { mainPullViewModel.handleMileage(this@MainActivity, event) }
        } else if (event is MainPullViewModel.Event.DeduceVehicle) {
            lifecycleScope.launch { deduceVehicleHelper.deduceVehicle(this@MainActivity, event) }
        } else if (event == MainPullViewModel.Event.NoScanPermission) {
            // permissionLauncher is first read here unless the lifecycle observer has already
            // created it.
            lifecycleScope.launch { mainPullViewModel.requestScanPermissions(permissionLauncher) }
        }
    }

    private fun showApiIssueDialog() {
        AlertDialog.Builder(this).apply {
            setTitle(R.string.api_issue_dialog_title)
            setMessage(R.string.api_issue_dialog_message)
            // A null listener means OK only closes the dialog.
            setPositiveButton(R.string.ok, null)

            setCancelable(true)
        }.show()
    }

    private fun showProblemConnectingDialog(sensorUsed: ApiSensor) {
        AlertDialog.Builder(this).apply {
            setTitle(R.string.problem_connecting_dialog_title)
            setMessage(R.string.problem_connecting_dialog_message)
            // Try again rescans with the sensor that failed, without clearing codes.
            setPositiveButton(R.string.try_again) { _, _ ->
                scanWithSensor(sensorUsed)
            }
            setNegativeButton(R.string.app_support) { _, _ ->
                lifecycleScope.launch {
                    appSupportLauncher.launchSupport(
                        this@MainActivity,
                        ProblemConnectingSupportTopic(lowVoltage = false)
                    )
                }
            }

            setCancelable(true)
        }.show()
    }

    private fun showLowVoltageDialog(sensorUsed: ApiSensor) {
        AlertDialog.Builder(this).apply {
            setTitle(R.string.low_voltage_dialog_title)
            setMessage(R.string.low_voltage_dialog_message)
            setPositiveButton(R.string.try_again) { _, _ ->
                scanWithSensor(sensorUsed)
            }
            setNegativeButton(R.string.app_support) { _, _ ->
                lifecycleScope.launch {
                    appSupportLauncher.launchSupport(
                        this@MainActivity,
                        ProblemConnectingSupportTopic(lowVoltage = true)
                    )
                }
            }

            setCancelable(true)
        }.show()
    }

    private fun showNetworkIssueDialog(sensorUsed: ApiSensor) {
        AlertDialog.Builder(this).apply {
            setTitle(R.string.network_issue_title)
            setMessage(R.string.network_error_message)
            setPositiveButton(R.string.try_again) { _, _ ->
                scanWithSensor(sensorUsed)
            }
            setNegativeButton(R.string.app_support) { _, _ ->
                lifecycleScope.launch {
                    appSupportLauncher.launchSupport(
                        this@MainActivity,
                        ProblemConnectingSupportTopic(lowVoltage = false)
                    )
                }
            }

            setCancelable(true)
        }.show()
    }

    private fun showProblemCommunicatingDialog(sensorUsed: ApiSensor) {
        AlertDialog.Builder(this).apply {
            setTitle(R.string.problem_communicating_title)
            setMessage(R.string.problem_communicating_message)
            setPositiveButton(R.string.try_again) { _, _ ->
                scanWithSensor(sensorUsed)
            }
            setNegativeButton(R.string.app_support) { _, _ ->
                lifecycleScope.launch {
                    appSupportLauncher.launchSupport(this@MainActivity, ProblemCommunicatingSupportTopic)
                }
            }

            setCancelable(true)
        }.show()
    }

    /**
     * Each way out reports to the view model: try again sends true, support and cancel send false.
     * A button click dismisses but does not cancel the dialog, so each exit is reported once.
     */
    private fun showPullSaveNetworkErrorDialog(createPullRequest: CreatePullEventRequest) {
        AlertDialog.Builder(this).apply {
            // The message lists the codes from the failed request, or a no-codes text if all three
            // lists are empty.
            setMessage(createPullRequest.toPullRetryText(this@MainActivity))
            setPositiveButton(R.string.try_again) { _, _ ->
                mainPullViewModel.respondedToNetworkRetry(tryAgain = true)
            }

            setNegativeButton(R.string.app_support) { _, _ ->
                mainPullViewModel.respondedToNetworkRetry(tryAgain = false)
                lifecycleScope.launch {
                    appSupportLauncher.launchSupport(
                        this@MainActivity,
                        ProblemConnectingSupportTopic(lowVoltage = false)
                    )
                }
            }

            setOnCancelListener {
                mainPullViewModel.respondedToNetworkRetry(tryAgain = false)
            }
            setCancelable(true)
        }.show()
    }

    @AnyThread
    fun scanWithSensor(apiSensor: ApiSensor) {
        // scanWithSensor and clearCodes make the same call and differ only in the clearCodes flag.
        mainPullViewModel.attemptedResolveSensor(apiSensor, clearCodes = false)
    }

    @AnyThread
    fun clearCodes(apiSensor: ApiSensor) {
        mainPullViewModel.attemptedResolveSensor(apiSensor, clearCodes = true)
    }

    /**
     * Each exit maps to one NoCodesResult; cancelling counts the same as OK.
     */
    private fun showCelButNoCodesDialog() {
        AlertDialog.Builder(this).apply {
            setMessage(R.string.no_codes_dialog_message)
            setNegativeButton(R.string.app_support) { _, _ ->
                lifecycleScope.launch {
                    appSupportLauncher.launchSupport(this@MainActivity, CelOnButNoCodesSupportTopic)
                }
                // Reported at once; it does not wait for the support screen to open or close.
                mainPullViewModel.respondedToCelButNoCodes(NoCodesResult.CONTACT_SUPPORT)
            }

            setNeutralButton(R.string.no_codes_dialog_try_clear) { _, _ ->
                mainPullViewModel.respondedToCelButNoCodes(NoCodesResult.CLEAR_CODES)
            }

            setPositiveButton(R.string.ok) { _, _ ->
                mainPullViewModel.respondedToCelButNoCodes(NoCodesResult.NOTHING)
            }

            setOnCancelListener {
                mainPullViewModel.respondedToCelButNoCodes(NoCodesResult.NOTHING)
            }
        }.show()
    }

    /**
     * Created during construction and shared by the Bluetooth request, the diagnostic report and
     * scan prep; launch suspends until the result comes back.
     */
    override val activityLauncher = coroutineActivityResultLauncher()

    // Initialized once the activity is created
    private val permissionLauncher by lazy {
        // The Lazy is given to an observer added to the lifecycle, alongside the first read in
        // onMainPullEvent.
        getScanPermissionsLauncher(mixpanel)
    }.also { lifecycle.addObserver(OnCreateLazyInitLifecycleObserver(it)) }

    private suspend fun requestEnableBluetooth() {
        val enableBT = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)

        // The returned result is not read; the outcome is left to whatever the view model sees
        // next.
        activityLauncher.launch(enableBT)
    }

    enum class NoCodesResult {
        CONTACT_SUPPORT,
        CLEAR_CODES,
        NOTHING
    }

    private fun toDiagnosticReportIntent(
        event: MainPullViewModel.Event.ShowDiagnosticReport,
        context: Context
    ): Intent {
        // Only the pull event and the codes-remain-after-clear flag are taken from the live state.
        return DiagnosticReportActivity.intentForPullEvent(
            context, event.liveState.pullEvent, event.liveState.codesRemainAfterClear
        )
    }

    private fun showBluetoothUnavailableDialog() {
        AlertDialog.Builder(this).apply {
            setMessage(R.string.no_bluetooth_dialog_message)
            setTitle(R.string.no_bluetooth_dialog_title)
            setPositiveButton(R.string.ok, null)
        }.show()
    }

    @MainThread
    private suspend fun showScanPrepIfNeeded() {
        // Checked in order: the local timestamp first, then the two repository lookups, so a
        // recent showing skips the network calls.
        if (hasShownScanPrepRecently(persistenceService)) {
            return
        }

        // If they have a vehicle saved, don't show the intro dialog
        if (userHasVehicles(vehicleRepo, session)) {
            return
        }

        // If they have an API sensor saved, don't show the intro dialog
        if (userHasApiSensors(sensorRepo, session, device)) {
            return
        }

        // Suspends until the scan-prep activity returns a result.
        val result = showScanPrepForResult(this)
        // The timestamp is saved only after a result comes back, so a prompt that never returns is
        // not counted.
        onShownScanPrep(persistenceService)

        // A 500 ms pause before acting on the answer.
        delay(500)

        // Any response other than these three does nothing further.
        if (result == ScanPrepResponse.FindSensorAndScan) {
            resolveApiSensorAndScan()
        } else if (result is ScanPrepResponse.ScanWithSensor) {
            scanWithSensor(result.sensor)
        } else if (result == ScanPrepResponse.UserHasNoSensor) {
            runCreateVehicleFromVinEntryFlow(vehicleRepo)
        }
    }

    private suspend fun showScanPrepForResult(activity: MainActivity): ScanPrepResponse {
        val launchIntent = ScanPrepActivity.getLaunchIntent(activity)
        val result = activity.activityLauncher.launch(launchIntent)

        // The result is parsed with the injected Moshi instance.
        return ScanPrepActivity.parseResult(result, activity.moshi)
    }

    private suspend fun userHasVehicles(vehicleRepo: VehicleRepository, session: Session): Boolean =
        vehicleRepo.getVehiclesForUser(session.getUserId()).payloadIfSuccessful?.isNotEmpty() == true

    private suspend fun userHasApiSensors(
        sensorRepo: ApiSensorRepository,
        session: Session,
        device: Device
    ): Boolean =
        sensorRepo.getSensors(session.getUserId(), device.uniqueId).valueIfSuccessful?.isNotEmpty() == true

    @MainThread
    private fun CreatePullEventRequest.toPullRetryText(context: Context): String =
        if (hasCodes()) {
            toPullRetryTextWithCodes(context)
        } else {
            toPullRetryTextWithNoCodes(context)
        }

    private fun CreatePullEventRequest.toPullRetryTextWithNoCodes(context: Context): String =
        context.getString(R.string.pull_retry_no_codes)

    private fun CreatePullEventRequest.toPullRetryTextWithCodes(context: Context): String {
        // Codes are taken in stored, pending, permanent order, one per line.
        val codes = joinCodesToString()

        return context.getString(R.string.pull_retry_with_codes, codes)
    }

    private fun CreatePullEventRequest.joinCodesToString(): String =
        listOf(storedDtcs, pendingDtcs, permanentDtcs)
            .flatten()
            .map { it.code }
            .joinToString("\n") { it.toString() }

    private fun CreatePullEventRequest.hasCodes(): Boolean =
        storedDtcs.isNotEmpty() || pendingDtcs.isNotEmpty() || permanentDtcs.isNotEmpty()

    /**
     * -1 is the missing-value default, so an extra set to -1 is read as no push ID.
     */
    private fun parsePushId(intent: Intent): Int? = intent.getIntExtra(PUSH_ID_KEY, -1)
        .takeIf { it != -1 }

    private fun clearPushId(intent: Intent) {
        intent.removeExtra(PUSH_ID_KEY)
    }

    override fun closeDrawers() {
        binding.mainDrawerLayout.closeDrawers()
    }

    /**
     * Set first thing in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMainBinding

    companion object {
        /**
         * The same key is written by withPushId and read and removed by parsePushId and
         * clearPushId.
         */
        private const val PUSH_ID_KEY = "PUSH_ID_KEY"
        /**
         * Stores when scan prep was last shown, read by the one-hour check.
         */
        private const val SCAN_PREP_TIMESTAMP_KEY = "SCAN_PREP_TIMESTAMP_KEY"

        fun launch(context: Context) {
            context.startActivity(getBaseIntent(context))
        }

        private fun getBaseIntent(context: Context): Intent {
            val intent = Intent(context, MainActivity::class.java)
            // NEW_TASK with CLEAR_TASK clears the existing task so this activity becomes its new
            // root; CLEAR_TASK only works together with NEW_TASK.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TASK

            return intent
        }

        fun launchWithPush(context: Context, pushId: Int) {
            // The push ID travels as an int extra; onStart or onNewIntent picks it up.
            val intent = getBaseIntent(context).withPushId(pushId)

            context.startActivity(intent)
        }

        private fun Intent.withPushId(pushId: Int): Intent = this.putExtra(PUSH_ID_KEY, pushId)
    }
}
