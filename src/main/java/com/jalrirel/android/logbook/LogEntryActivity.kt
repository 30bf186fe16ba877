/*
 * Builds the screen for creating or editing one log entry and hands the finished values to
 * LogEntryUIHelper. onCreate inflates the layout, hides every optional section, and reads an
 * optional Log from the intent under "EXTRA_LOG"; if one is present, loadLog fills the form and
 * turns on the delete and save actions. Taps go through onClick to dialogs or to uiHelper pickers,
 * which run in lifecycleScope; their results pass through updateLogType and updateServiceTypes,
 * which reset section visibility and re-check showSaveButton. Form state is kept in fields rather
 * than read back from views, except the date and notes, which are read when saving. Saving goes
 * from the menu to showSaveDialog, then to createLog or updateLog depending on whether a log was
 * passed in.
 */
package com.jalrirel.android.logbook

import android.app.Activity
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.activityresult.coroutineActivityResultLauncher
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.getStringOrEmpty
import com.jalrirel.android.extensions.hideKeyboard
import com.jalrirel.android.extensions.isEmpty
import com.jalrirel.android.logbook.databinding.ActivityLogEntryBinding
import com.jalrirel.android.logbookapi.models.Log
import com.jalrirel.android.logbookapi.models.Problem
import com.jalrirel.android.logbookapi.models.ServicePlace
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.models.Money
import com.jalrirel.android.serialization.deserializeFromIntent
import com.jalrirel.android.store.CurrencyStore
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Moshi
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.launch
import org.kodein.di.instance

/**
 * The activity is itself the listener for date-picker, editor-action, click and Google API
 * connection-failure callbacks, so `this` is what gets registered on views and dialogs.
 */
internal class LogEntryActivity :
    AppCompatActivity(),
    DatePickerDialog.OnDateSetListener,
    TextView.OnEditorActionListener,
    View.OnClickListener,
    GoogleApiClient.OnConnectionFailedListener {

    /**
     * Back never leaves at once; it always asks first, and only the dialog's "don't save" button
     * actually finishes.
     */
    override fun onBackPressed() {
        showBackDialog()
    }

    /**
     * Parses the shown date text back into the shared calendar, then rebuilds it as midnight in
     * the device zone. Calendar.MONTH is zero-based, hence the +1: for "Mar 5, 2024", MONTH is 2,
     * giving LocalDate 2024-03-05 and then the Instant for 00:00 local time.
     */
    @Suppress("FDP-AB-KD-TIME-01")
    private fun determineOccurredAt(): Instant {
        // The text must match dateFormat's pattern, because SimpleDateFormat.parse throws
        // ParseException otherwise; this also moves calendar, so the next date picker opens on
        // this date.
        calendar.time = dateFormat.parse(binding.logEntryDateText.text.toString())
        return LocalDate
            .of(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            .atStartOfDay()
            .atZone(ZoneId.systemDefault())
            .toInstant()
    }

    /**
     * Resets every optional section to GONE; callers then call showUIElements so that only the
     * sections for the chosen type come back. The log-type field is not in this list and always
     * stays visible.
     */
    private fun hideUIElements() {
        binding.logEntryOtherLogTypeLayout.visibility = View.GONE
        binding.logEntryWhoLayout.visibility = View.GONE
        binding.logEntryServiceTypeLayout.visibility = View.GONE
        binding.logEntryOtherServiceTypeLayout.visibility = View.GONE
        binding.logEntryDateLayout.visibility = View.GONE
        binding.logEntryCostLayout.visibility = View.GONE
        binding.logEntryLocationLayout.visibility = View.GONE
        binding.logEntryProblemsLayout.visibility = View.GONE
        binding.logEntryNotesLayout.visibility = View.GONE
    }

    /**
     * Sets the cost through updateCostText, which also refreshes the currency button.
     */
    private fun loadCost(log: Log) {
        cost = log.cost
        updateCostText()
    }

    /**
     * Uses the same "MMM d, yyyy" pattern and US locale as dateFormat, so determineOccurredAt can
     * parse this text back; the device zone turns the Instant into a calendar day.
     */
    private fun loadDate(log: Log) {
        binding.logEntryDateText.setBackgroundResource(R.drawable.background_black_border_rounded_corners)
        @Suppress("FDP-AB-KD-TIME-02")
        val format = DateTimeFormatter
            .ofPattern("MMM d, yyyy")
            .withLocale(Locale.US)
            .withZone(ZoneId.systemDefault())
        binding.logEntryDateText.text = format.format(log.occurredAt)
    }

    /**
     * Runs only when the log has a servicePlace, and only fills the views from the place lookup
     * callback; latitude, longitude and serviceId stay null, so updateLog keeps log.servicePlace
     * unless the user picks a new place.
     */
    private fun loadLocation(log: Log) {
        log.servicePlace?.let {
            placesLogbookClient.getPlaceFromId(it.serviceId) { place ->
                binding.logEntryLocationNameText.text = place.name
                // textSize expects scaled units, so the pixel dimension is divided by density; for
                // example, 32px at density 2.0 gives 16.
                binding.logEntryLocationNameText.textSize = resources
                    .getDimension(R.dimen.font_normal) / resources.displayMetrics.density
                // With no address, the address view keeps whatever visibility the layout gives it.
                if (place.address != null) {
                    binding.logEntryLocationAddressText.text = place.address
                    binding.logEntryLocationAddressText.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Order matters: loadLogType calls updateLogType, which runs hideUIElements, so service types
     * must load afterwards or their "Other" free-text section would be hidden again.
     */
    private fun loadLog(currentLog: Log) {
        loadLogType(currentLog)
        loadServiceButton(currentLog)
        loadServiceType(currentLog)
        loadDate(currentLog)
        loadCost(currentLog)
        loadLocation(currentLog)
        loadProblems(currentLog)
        loadNotes(currentLog)
    }

    /**
     * Looks up the stored type string; an unknown string becomes an "Other" item carrying that
     * string. This matches createLog, which stores the localized name of an "Other" item as the
     * type.
     */
    private fun loadLogType(log: Log) {
        val logTypeItem = LogTypeItem.getAll(this)[log.type]
        updateLogType(logTypeItem ?: LogTypeItem("Other", log.type))
    }

    /**
     * A null list leaves problems empty and keeps the zero count that onCreate set.
     */
    private fun loadProblems(log: Log) {
        log.problems?.also {
            binding.logEntryProblemsText.text = resources
                .getQuantityString(R.plurals.problems_added, it.size, it.size)
            problems = it
        }
    }

    /**
     * A null isDiy leaves both radio buttons unchecked and the field null.
     */
    private fun loadServiceButton(log: Log) {
        log.isDiy?.let {
            isDiy = it
            if (it) {
                binding.logEntryWhoDiyButton.isChecked = true
            } else {
                binding.logEntryWhoMechanicButton.isChecked = true
            }
        }
    }

    /**
     * Each stored string maps to its known item, or to an "Other" item holding the string. The
     * trailing `.also` runs even when serviceTypes is null, so updateServiceTypes(null) still
     * clears the text and hides the free-text section.
     */
    private fun loadServiceType(log: Log) {
        log.serviceTypes
            ?.let { serviceTypes ->
                val all = ServiceTypeItem.getAll(this)
                serviceTypes.map { serviceType ->
                    all[serviceType] ?: ServiceTypeItem("Other", serviceType)
                }.toMutableList()
            }
            .also {
                updateServiceTypes(it)
            }
    }

    /**
     * Dispatches by comparing the clicked view with binding views. A registered view with no
     * branch here, such as logEntryOtherServiceTypeText, does nothing on click.
     */
    override fun onClick(view: View?) {
        if (view == binding.logEntryCostButton) {
            val inflater = LayoutInflater.from(this)
            CurrencyDialog(this, inflater, currency).show()
        } else if (view == binding.logEntryCostText) {
            // Clears the field for fresh input; cost itself changes only when updateCostAmount
            // parses a number.
            binding.logEntryCostText.setText("")
        } else if (view == binding.logEntryDateText) {
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            // DatePickerDialog also counts months from zero, so calendar's fields are passed
            // through unchanged.
            DatePickerDialog(this, this, year, month, day).show()
        } else if (view == binding.logEntryLocationLayoutLayout) {
            // Picker coroutines run in lifecycleScope, and a null result leaves every field
            // untouched. A place without latLng nulls latitude and longitude, so saving then skips
            // the new place.
            lifecycleScope.launch {
                uiHelper.showPlacePicker(this@LogEntryActivity, activityResultLauncher)?.also { place ->
                    binding.logEntryLocationNameText.text = place.name
                    serviceId = place.id
                    latitude = place.latLng?.latitude
                    longitude = place.latLng?.longitude
                }
            }
        } else if (view == binding.logEntryLogTypeText) {
            lifecycleScope.launch {
                // The current logTypeItem is passed in, and a non-null choice goes through
                // updateLogType so sections and the save flag refresh.
                uiHelper.selectLogType(this@LogEntryActivity, logTypeItem)?.also { logTypeItem ->
                    updateLogType(logTypeItem)
                }
            }
        } else if (view == binding.logEntryProblemsLayout) {
            lifecycleScope.launch {
                // The current problems list is passed in, and the returned list replaces it whole;
                // the count text uses the plural resource.
                uiHelper.selectProblem(this@LogEntryActivity, activityResultLauncher, problems)?.also {
                    binding.logEntryProblemsText.text = resources
                        .getQuantityString(R.plurals.problems_added, it.size, it.size)
                    problems = it
                }
            }
        } else if (view == binding.logEntryServiceTypeText) {
            lifecycleScope.launch {
                uiHelper.selectServiceType(this@LogEntryActivity, serviceTypeItems)?.also { serviceTypeItems ->
                    updateServiceTypes(serviceTypeItems)
                }
            }
        }
    }

    /**
     * A click on a radio button leaves it checked, so each tap sets isDiy; nothing here sets it
     * back to null.
     */
    private fun onRadioButtonClicked(view: View) {
        val checked = (view as RadioButton).isChecked
        if (view == binding.logEntryWhoDiyButton) {
            if (checked) {
                isDiy = true
            }
        } else if (view == binding.logEntryWhoMechanicButton) {
            if (checked) {
                isDiy = false
            }
        }
    }

    private fun showBackDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.log_entry_back_log)
        builder.setMessage(getString(R.string.log_entry_back_message))
        // RESULT_OK is set before finishing; super.onBackPressed calls the base behaviour,
        // bypassing the override that would show this dialog again.
        builder.setPositiveButton(R.string.log_entry_dont_save) { _, _ ->
            setResult(Activity.RESULT_OK)
            super.onBackPressed()
        }
        // A null listener means cancel only dismisses.
        builder.setNegativeButton(R.string.cancel, null)
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * The delete action is visible only when a log came in with the intent, so log is normally
     * non-null here.
     */
    private fun showDeleteDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.log_entry_delete_log)
        builder.setMessage(getString(R.string.log_entry_delete_message))
        builder.setPositiveButton(R.string.delete) { _, _ ->
            lifecycleScope.launch {
                uiHelper.attemptRemoveLog(this@LogEntryActivity, log)
            }
        }
        builder.setNegativeButton(R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Offers only cancel; the user has to complete the date and type first.
     */
    private fun showInvalidSaveDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.log_entry_invalid_save_log)
        builder.setMessage(getString(R.string.log_entry_invalid_save_message))
        builder.setNegativeButton(R.string.cancel, null)
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Only ever sets the flag to true, never back to false. It needs a date that is not the
     * placeholder, then either a log type other than maintenance (compared by displayed, localized
     * text) or free-text service-type text that differs from its placeholder string.
     */
    private fun showSaveButton() {
        if (binding.logEntryDateText.text != getString(R.string.log_entry_tap_to_enter_date)) {
            if (binding.logEntryLogTypeText.text != getString(R.string.log_type_maintenance_repair)) {
                showSaveButton = true
                // Rebuilds the menu; onOptionsItemSelected reads the flag when save is tapped.
                invalidateOptionsMenu()
            } else if (binding.logEntryOtherServiceTypeText.text.toString() != getString(R.string.log_entry_tap_to_enter_service_type)) {
                showSaveButton = true
                invalidateOptionsMenu()
            }
        }
    }

    private fun showSaveDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.log_entry_save_log)
        builder.setMessage(getString(R.string.log_entry_save_message))
        builder.setPositiveButton(R.string.save) { _, _ ->
            lifecycleScope.launch {
                // Whether a log arrived in the intent decides create or update.
                if (log == null) {
                    createLog()
                } else {
                    updateLog()
                }
            }
        }
        builder.setNegativeButton(R.string.cancel, null)
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Chooses sections by englishName, so it does not depend on the locale: maintenance adds who,
     * service type and problems; "Other" adds the free-text type field; every type gets date,
     * cost, location and notes. It assumes hideUIElements ran first.
     */
    private fun showUIElements(selectedLogTypeItem: LogTypeItem) {
        if (selectedLogTypeItem.englishName == "Maintenance & Repair") {
            binding.logEntryWhoLayout.visibility = View.VISIBLE
            binding.logEntryServiceTypeLayout.visibility = View.VISIBLE
            binding.logEntryProblemsLayout.visibility = View.VISIBLE
        } else if (selectedLogTypeItem.englishName == "Other") {
            binding.logEntryOtherLogTypeLayout.visibility = View.VISIBLE
        }
        binding.logEntryDateLayout.visibility = View.VISIBLE
        binding.logEntryCostLayout.visibility = View.VISIBLE
        binding.logEntryLocationLayout.visibility = View.VISIBLE
        binding.logEntryNotesLayout.visibility = View.VISIBLE
    }

    /**
     * Set true in onCreate only when editing; read by onCreateOptionsMenu.
     */
    private var showDeleteButton = false
    /**
     * Set true by showSaveButton or when editing; once true it stays true.
     */
    private var showSaveButton = false

    /**
     * Dependencies below come from Kodein `by instance()` delegates, resolved on first access.
     */
    private val diAware = bindDiAware()

    internal val uiHelper: LogEntryUIHelper by diAware.instance()

    private val currencyStore: CurrencyStore by diAware.instance()

    private val mixpanel: Mixpanel by diAware.instance()

    private val placesLogbookClient: PlacesLogbookClient by diAware.instance()

    private val moshi: Moshi by diAware.instance()

    /**
     * Shared by the place and problem pickers, which need it to get results back.
     */
    internal val activityResultLauncher = coroutineActivityResultLauncher()

    private val logger: Logger by diAware.instance()

    // VIEWS

    internal lateinit var binding: ActivityLogEntryBinding

    // DATA

    private val calendar = Calendar.getInstance()

    /**
     * A fixed US locale keeps month abbreviations parseable whatever the device language.
     */
    private val dateFormat = SimpleDateFormat("MMM d, yyyy", Locale.US)

    /**
     * Null until a valid amount is entered or a stored cost loads.
     */
    private var cost: Money? = null

    /**
     * Assigned in onCreate before any view can be tapped, from the stored cost or the store
     * default.
     */
    private lateinit var currency: Currency

    /**
     * Null means no choice yet and is passed through as-is when saving.
     */
    private var isDiy: Boolean? = null

    /**
     * latitude, longitude and serviceId are set only by the place picker, and all three must be
     * non-null to build a new ServicePlace.
     */
    internal var latitude: Double? = null

    internal var longitude: Double? = null

    internal var serviceId: String? = null

    internal var problems: List<Problem> = emptyList()

    internal var logTypeItem: LogTypeItem? = null

    /**
     * Mutable because updateOtherServiceType appends to it.
     */
    internal var serviceTypeItems: MutableList<ServiceTypeItem>? = null

    /**
     * The entry being edited, or null when creating.
     */
    internal var log: Log? = null

    // LIFECYCLE

    override fun onConnectionFailed(result: ConnectionResult) {
        // Connection failures are only logged as warnings.
        logger.w(result.errorMessage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLogEntryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Hides all sections first, so a new entry shows only the log-type field until a type is
        // chosen.
        hideUIElements()

        log = moshi.deserializeFromIntent(intent, "EXTRA_LOG", Log::class.java)
        // Editing keeps the stored cost's currency; otherwise the store's current currency
        // applies.
        currency = log?.cost?.currency ?: currencyStore.currency
        binding.logEntryCostButton.text = currency.currencyCode
        // problems is still empty here, so this shows the zero form; loadProblems overwrites it.
        binding.logEntryProblemsText.text = resources.getQuantityString(R.plurals.problems_added, problems.size, problems.size)
        log?.also {
            loadLog(it)
            title = getString(R.string.log_entry_activity_title_edit)
            showDeleteButton = true
            showSaveButton = true
        }

        binding.logEntryCostButton.setOnClickListener(this)
        binding.logEntryCostText.setOnClickListener(this)
        binding.logEntryCostText.setOnEditorActionListener(this)
        // Leaving the cost field commits the typed amount, just as the editor action does.
        binding.logEntryCostText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                updateCostAmount()
            }
        }
        binding.logEntryDateText.setOnClickListener(this)
        binding.logEntryLocationLayoutLayout.setOnClickListener(this)
        binding.logEntryLogTypeText.setOnClickListener(this)
        binding.logEntryOtherLogTypeText.setOnEditorActionListener(this)
        binding.logEntryOtherServiceTypeText.setOnEditorActionListener(this)
        // Leaving the free-text service field commits it as an "Other" service type.
        binding.logEntryOtherServiceTypeText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                updateOtherServiceType()
            }
        }
        binding.logEntryProblemsLayout.setOnClickListener(this)
        binding.logEntryOtherServiceTypeText.setOnClickListener(this)
        binding.logEntryServiceTypeText.setOnClickListener(this)
        // The plus sign hides while typing and comes back only if the notes are left empty.
        binding.logEntryNotesText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.logEntryNotesPlusSign.visibility = View.GONE
            } else {
                if (binding.logEntryNotesText.isEmpty()) {
                    binding.logEntryNotesPlusSign.visibility = View.VISIBLE
                } else {
                    binding.logEntryNotesPlusSign.visibility = View.GONE
                }
            }
        }
        binding.logEntryWhoDiyButton.setOnClickListener {
            onRadioButtonClicked(it)
        }
        binding.logEntryWhoMechanicButton.setOnClickListener {
            onRadioButtonClicked(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_log_entry, menu)
        // Only delete is toggled; save stays in the menu, and tapping it is gated by
        // showSaveButton.
        menu.findItem(R.id.action_delete).isVisible = showDeleteButton
        return true
    }

    // CALLBACKS

    override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // The picker's zero-based month goes straight into Calendar.MONTH, which uses the same
        // convention.
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        binding.logEntryDateText.setBackgroundResource(R.drawable.background_black_border_rounded_corners)
        binding.logEntryDateText.text = dateFormat.format(calendar.time)
        showSaveButton()
    }

    /**
     * Hides the keyboard for any action. It returns true for the three handled fields, consuming
     * the action; for any other view it returns false.
     */
    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        hideKeyboard()
        when (textView) {
            binding.logEntryCostText -> updateCostAmount()
            binding.logEntryOtherLogTypeText -> {
                val localizedName = binding.logEntryOtherLogTypeText.text.toString()
                // Stores the typed text as an "Other" item without calling updateLogType, so
                // visibility and the save flag do not change.
                logTypeItem = LogTypeItem("Other", localizedName)
            }
            binding.logEntryOtherServiceTypeText -> {
                updateOtherServiceType()
            }
            else -> return false
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_delete -> {
                showDeleteDialog()
                true
            }
            R.id.action_save -> {
                // The dialog is chosen by the flag, not by re-checking the form.
                if (showSaveButton) {
                    showSaveDialog()
                } else {
                    showInvalidSaveDialog()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Tracking fires on every resume, not only the first.
     */
    override fun onResume() {
        super.onResume()
        if (log == null) {
            mixpanel.trackViewedCreateLogPage()
        } else {
            mixpanel.trackViewedEditLogPage()
        }
    }

    /**
     * Changes the currency but keeps the amount: Money(12.5, USD) becomes Money(12.5, EUR), with
     * no conversion.
     */
    fun setCurrency(currency: Currency) {
        this.currency = currency
        cost = cost?.copy(currency = currency)
        updateCostText()
    }

    // HELPER

    private fun loadNotes(log: Log) {
        log.notes?.also {
            binding.logEntryNotesText.setText(it)
        }
    }

    private fun updateCostAmount() {
        val text = binding.logEntryCostText.text.toString()
        val amount = text.toDoubleOrNull()
        amount?.let {
            cost = Money(amount, currency)
        }
        updateCostText()
    }

    private fun updateCostText() {
        // With no cost yet, the field keeps whatever was typed.
        cost?.format()?.also { text ->
            binding.logEntryCostText.setText(text)
        }
        binding.logEntryCostButton.text = currency.currencyCode
    }

    internal suspend fun createLog() {
        val occurredAt: Instant = determineOccurredAt()
        // An "Other" item contributes its localized (typed or stored) name; known items contribute
        // englishName. With no type chosen, the localized "Other" string is used.
        val type = logTypeItem?.run {
             if (englishName == "Other") localizedName else englishName
        } ?: getString(R.string.log_type_other)
        val serviceTypes = serviceTypeItems?.map { serviceTypeItem ->
            if (serviceTypeItem.englishName == "Other") serviceTypeItem.localizedName else serviceTypeItem.englishName
        }
        // A new place needs all three picker fields; otherwise no place is sent.
        val place = if (latitude != null && longitude != null && serviceId != null) {
            ServicePlace(
                ServicePlace.Service.GOOGLE,
                serviceId!!,
                LatLng(latitude!!, longitude!!)
            )
        } else {
            null
        }
        val notes = binding.logEntryNotesText.getStringOrEmpty()
        uiHelper.attemptCreateLog(this, occurredAt, type, isDiy, serviceTypes, place, cost, notes, problems)
    }

    /**
     * Rebuilds the Log, keeping id, userId, vehicleVin and deviceUniqueId from the original and
     * taking every other field from the form.
     */
    internal suspend fun updateLog() {
        log ?: return

        val occurredAt: Instant = determineOccurredAt()
        val type = logTypeItem?.run {
            if (englishName == "Other") localizedName else englishName
        } ?: getString(R.string.log_type_other)
        val serviceTypes = serviceTypeItems?.map { serviceTypeItem ->
            if (serviceTypeItem.englishName == "Other") serviceTypeItem.localizedName else serviceTypeItem.englishName
        }
        val place = if (latitude != null && longitude != null && serviceId != null) {
            ServicePlace(
                ServicePlace.Service.GOOGLE,
                serviceId!!,
                LatLng(latitude!!, longitude!!)
            )
        } else {
            // Without a newly picked place, the stored place is kept.
            log!!.servicePlace
        }
        // Blank notes become null here, whereas createLog sends the field's string.
        val notes = binding.logEntryNotesText.text.toString().takeIf { it.isNotBlank() }

        // A local variable is not in scope in its own initializer, so the `log!!` reads below
        // refer to the property.
        val log = Log(
            id = log!!.id,
            userId = log!!.userId,
            vehicleVin = log!!.vehicleVin,
            deviceUniqueId = log!!.deviceUniqueId,
            occurredAt = occurredAt,
            type = type,
            isDiy = isDiy,
            serviceTypes = serviceTypes,
            cost = cost,
            notes = notes,
            problems = problems,
            servicePlace = place
        )
        uiHelper.attemptUpdateLog(this, log)
    }

    internal fun updateLogType(selectedLogTypeItem: LogTypeItem) {
        logTypeItem = selectedLogTypeItem
        binding.logEntryLogTypeText.setBackgroundResource(R.drawable.background_black_border_rounded_corners)
        binding.logEntryLogTypeText.text =
            if (selectedLogTypeItem.englishName == "Other") "" else selectedLogTypeItem.localizedName
        hideUIElements()
        showUIElements(selectedLogTypeItem)
        showSaveButton()
    }

    private fun updateOtherServiceType() {
        // Empty input does nothing; repeated input is appended again, since there is no duplicate
        // check.
        if (binding.logEntryOtherServiceTypeText.text.toString() != "") {
            // When a list exists, this appends to that same instance; updateServiceTypes then
            // stores a filtered copy.
            val serviceTypeItems: MutableList<ServiceTypeItem> = serviceTypeItems ?: mutableListOf()
            val englishName = binding.logEntryOtherServiceTypeText.text.toString()
            serviceTypeItems.add(ServiceTypeItem("Other", englishName))
            updateServiceTypes(serviceTypeItems)
            binding.logEntryOtherServiceTypeText.setText("")
        }
    }

    /**
     * Stores a copy without the selector's own "Other" entry (matched by its localized label) and
     * shows the remaining localized names joined by ", ". The free-text section is shown if any
     * incoming item, before filtering, has englishName "Other". For example, picking oil change
     * plus Other stores only oil change, shows "Oil change" and reveals the free-text field.
     */
    internal fun updateServiceTypes(selectedServiceTypeItems: List<ServiceTypeItem>?) {
        serviceTypeItems =
            selectedServiceTypeItems?.filter { serviceTypeItem ->
                serviceTypeItem.localizedName != getString(R.string.service_type_other)
            }?.toMutableList()
        binding.logEntryServiceTypeText.setBackgroundResource(R.drawable.background_black_border_rounded_corners)
        binding.logEntryServiceTypeText.text =
            serviceTypeItems?.joinToString(", ") { serviceTypeItem -> serviceTypeItem.localizedName }
                ?: ""
        selectedServiceTypeItems?.find { serviceTypeItem -> serviceTypeItem.englishName == "Other" }.also {
            binding.logEntryOtherServiceTypeLayout.visibility =
                if (it != null) View.VISIBLE else View.GONE
        }
        showSaveButton()
    }

}
