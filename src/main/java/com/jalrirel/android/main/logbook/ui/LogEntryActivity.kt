/*
 * Hosts the screen for creating a new logbook entry or editing an existing one. An entry passed in
 * the intent extra switches the screen to edit mode, and loadLog copies its values into the
 * widgets and fields. Picking a log type reveals the sections for that type. Choosing a date or
 * service type runs showSaveButton, which decides whether saving is allowed. Saving goes through a
 * confirmation dialog to createLog or updateLog, which read the mutable fields set by the click
 * and editor listeners and pass the result to uiHelper.
 */
package com.jalrirel.android.main.logbook.ui

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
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

import com.jalrirel.android.extensions.nullIfBlank
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.main.logbook.engagement.LogbookEngagementService
import com.jalrirel.android.main.logbook.models.Log
import com.jalrirel.android.main.logbook.places.PlacesLogbookClient
import com.jalrirel.android.models.Coordinate
import com.jalrirel.android.models.Money
import com.jalrirel.android.pullevent.models.Problem
import com.jalrirel.android.store.CurrencyStore
import com.jalrirel.two.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.libraries.places.api.model.Place

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Currency
import java.util.Locale

import kotlinx.android.synthetic.main.activity_log_entry.*

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/**
 * One activity acts as the listener for the date picker, keyboard actions, clicks and Google API
 * connection failures. onClick and onEditorAction work out which widget fired by comparing the
 * view with each synthetic widget reference.
 */
class LogEntryActivity : BaseActivity(), DatePickerDialog.OnDateSetListener,
    TextView.OnEditorActionListener, View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {
    /**
     * uiHelper opens the type, problem, service and place pickers and performs the create, update
     * and remove calls; the activity only gathers the values.
     */
    private val uiHelper by bindPresenter<LogEntryUIHelper>()
    private val currencyStore by bindPresenter<CurrencyStore>()
    private val logbookEngagement by bindEventTracking<LogbookEngagementService>()
    private val placesLogbookClient by bindPresenter<PlacesLogbookClient>()

    /**
     * Holds the picked date between the date dialog and saving; determineOccurredAt overwrites it
     * by parsing the date text again.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Uses the same pattern and locale as loadDate's formatter, so text written by either one can
     * be parsed back by determineOccurredAt.
     */
    private val dateFormat = SimpleDateFormat("MMM d, yyyy", Locale.US)

    /**
     * Stays null until a typed amount parses as a number or a loaded entry supplies one; currency
     * is assigned in onCreate before any listener can read it.
     */
    private var cost: Money? = null
    private lateinit var currency: Currency
    /**
     * Null means neither radio button has been chosen, and it is saved as null.
     */
    private var isDiy: Boolean? = null
    /**
     * latitude, longitude and serviceId are set together by the place picker, and a ServicePlace
     * is built only when all three are non-null.
     */
    private var latitude: Double? = null
    private var log: Log? = null
    private var logTypeItem: LogTypeItem? = null
    private var longitude: Double? = null
    private var problems: List<Problem> = emptyList()
    private var serviceId: String? = null
    /**
     * Never holds the generic "other" picker entry itself; updateServiceTypes filters it out
     * before storing.
     */
    private var serviceTypeItems: List<ServiceTypeItem>? = null
    /**
     * showDeleteButton is read by onCreateOptionsMenu. showSaveButton decides between the save and
     * invalid-save dialogs; it is only ever set to true.
     */
    private var showDeleteButton = false
    private var showSaveButton = false
    /**
     * Connection failures are only logged as a warning and do not change the screen.
     */
    override fun onConnectionFailed(result: ConnectionResult) {
        logger.w(result.errorMessage)
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume; the page is Edit when an entry arrived through the extra and
        // Create otherwise.
        logbookEngagement.viewedPage(
            if (log == null) LogbookEngagementService.Page.CREATE_LOG else LogbookEngagementService.Page.EDIT_LOG)
    }

    override fun onBackPressed() {
        // Back always asks for confirmation first; showBackDialog performs the actual back
        // navigation.
        showBackDialog()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_log_entry)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Every optional section starts hidden; a type picked by the user or by loadLogType
        // reveals the ones it needs.
        hideUIElements()

        log = serializationService.deserializeExtra(intent, EXTRA_LOG, Log::class.java)
        // An edited entry keeps its own currency; otherwise the store's current or default
        // currency applies.
        currency = log?.cost?.currency ?: currencyStore.currentValueOrDefault
        log_entry_cost_button.text = currency.currencyCode
        // problems is still empty here, so this shows the zero count until loadProblems or the
        // picker replaces it.
        log_entry_problems_text.text = resources.getQuantityString(R.plurals.problems_added, problems.size, problems.size)
        // An existing entry already has the values saving needs, so save is enabled and delete is
        // shown from the start.
        log?.let {
            loadLog(it)
            title = getString(R.string.log_entry_activity_title_edit)
            showDeleteButton = true
            showSaveButton = true
        }

        log_entry_cost_button.setOnClickListener(this)
        log_entry_cost_text.setOnClickListener(this)
        log_entry_cost_text.setOnEditorActionListener(this)
        // Leaving the cost field commits the typed amount, just like the keyboard action does.
        log_entry_cost_text.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) updateCostAmount() }
        log_entry_date_text.setOnClickListener(this)
        log_entry_location_layout_layout.setOnClickListener(this)
        log_entry_log_type_text.setOnClickListener(this)
        log_entry_other_log_type_text.setOnEditorActionListener(this)
        log_entry_other_service_type_text.setOnEditorActionListener(this)
        // Leaving the custom service field adds its text as a service type, just like the keyboard
        // action.
        log_entry_other_service_type_text.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) updateOtherServiceType() }
        log_entry_problems_layout.setOnClickListener(this)
        log_entry_service_type_text.setOnClickListener(this)
        // The plus sign is hidden while typing and comes back on focus loss only if the notes are
        // empty.
        log_entry_notes_text.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                log_entry_notes_plus_sign.visibility = View.GONE
            } else {
                log_entry_notes_plus_sign.visibility = if (log_entry_notes_text.text.isEmpty()) View.VISIBLE else View.GONE
            }
        }
        // Both radio buttons share one handler that maps the checked button to isDiy.
        log_entry_who_diy_button.setOnClickListener { onRadioButtonClicked(it) }
        log_entry_who_mechanic_button.setOnClickListener { onRadioButtonClicked(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_log_entry, menu)
        // Delete is only visible for an existing entry.
        menu.findItem(R.id.action_delete).isVisible = showDeleteButton
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_save -> {
                // The invalid-save dialog only explains the problem and offers cancel, so nothing
                // is saved.
                if (showSaveButton) showSaveDialog()
                else showInvalidSaveDialog()
                true
            }
            R.id.action_delete -> {
                showDeleteDialog()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onClick(v: View) {
        if (v == log_entry_cost_button) {
            val inflater = LayoutInflater.from(this)
            CurrencyDialog(this, inflater, currency).show()
        } else if (v == log_entry_cost_text) {
            // Clears the field for new input. If the user leaves it empty, updateCostAmount finds
            // no number and keeps the previous cost, then writes its formatted value back.
            log_entry_cost_text.setText("")
        } else if (v == log_entry_date_text) {
            // The dialog opens on the date currently held in calendar.
            DatePickerDialog(this,
                this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show()
        } else if (v == log_entry_location_layout_layout) {
            // A cancelled picker returns null and leaves the earlier choice as it was. A place
            // without latLng sets the coordinates to null, so no ServicePlace is built.
            uiHelper.showPlacePicker { place: Place? ->
                place?.let {
                    log_entry_location_name_text.text = it.name
                    serviceId = it.id
                    val latLng = it.latLng
                    latitude = latLng?.latitude
                    longitude = latLng?.longitude
                }
            }
        } else if (v == log_entry_log_type_text) {
            uiHelper.selectLogType(logTypeItem) { updateLogType(it) }
        } else if (v == log_entry_problems_layout) {
            // The callback receives the full new selection, which replaces the old list and its
            // count label.
            uiHelper.selectProblem(problems) {
                log_entry_problems_text.text = resources.getQuantityString(R.plurals.problems_added, it.size, it.size)
                problems = it
            }
        } else if (v == log_entry_service_type_text) {
            uiHelper.selectServiceType(serviceTypeItems) { updateServiceTypes(it) }
        }
    }

    /**
     * DatePicker's month is zero-based, like Calendar.MONTH, so it can be stored without
     * adjustment.
     */
    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, day: Int) {
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        log_entry_date_text.setBackgroundResource(R.drawable.background_black_border_rounded_corners)
        log_entry_date_text.text = dateFormat.format(calendar.time)
        // Re-checks the save requirements now that a date is present.
        showSaveButton()
    }

    /**
     * Returns true to consume the action for the three handled fields; any other view returns
     * false and the action is left unhandled.
     */
    override fun onEditorAction(textView: TextView, i: Int, keyEvent: KeyEvent?): Boolean {
        hideKeyboard()
        if (textView == log_entry_cost_text) updateCostAmount()
        else if (textView == log_entry_other_log_type_text) logTypeItem = LogTypeItem(
            "Other",
            log_entry_other_log_type_text.text.toString())
        else if (textView == log_entry_other_service_type_text) updateOtherServiceType()
        else return false
        return true
    }

    /**
     * isDiy is only assigned when the clicked button is checked, so the two buttons overwrite each
     * other.
     */
    fun onRadioButtonClicked(view: View) {
        val isDiyChecked = (view as RadioButton).isChecked
        if (view == log_entry_who_diy_button) {
            if (isDiyChecked) isDiy = true
        } else if (view == log_entry_who_mechanic_button) {
            if (isDiyChecked) isDiy = false
        }
    }

    /**
     * Re-tags the current amount with the new currency without converting it; if there is no cost
     * yet, only the button's code changes.
     */
    fun setCurrency(currency: Currency) {
        this.currency = currency
        cost = cost?.copy(currency = currency)
        updateCostText()
    }

    private fun createLog() {
        val occurredAt = determineOccurredAt()
        // A custom type saves its typed text, a known type saves its English name, and no
        // selection falls back to the localized "other" string.
        val logTypeName = logTypeItem?.let {
            if (it.englishName == "Other") it.localizedName else it.englishName
        } ?: getString(R.string.log_type_other)
        val logServiceTypes = serviceTypeItems?.map {
            if (it.englishName == "Other") it.localizedName else it.englishName
        }
        // The nested lets give null unless latitude, longitude and serviceId were all set by the
        // place picker.
        val servicePlace = latitude?.let { lat ->
            longitude?.let { lng ->
                serviceId?.let { place ->
                    com.jalrirel.android.main.logbook.models.ServicePlace(
                        com.jalrirel.android.main.logbook.models.ServicePlace.Service.GOOGLE,
                        place,
                        Coordinate(lat, lng))
                }
            }
        }
        // Blank notes are saved as null rather than as whitespace.
        val logNotes = log_entry_notes_text.text?.nullIfBlank()?.toString()

        uiHelper.attemptCreateLog(occurredAt,
            logTypeName,
            isDiy,
            logServiceTypes,
            servicePlace,
            cost,
            logNotes,
            problems)
    }

    /**
     * Depends on the date text being in dateFormat's pattern, which both onDateSet and loadDate
     * write. Calendar months are zero-based, so a Calendar month of 2 becomes LocalDate month 3.
     * The result is local midnight of that day in the system zone, as an Instant.
     */
    private fun determineOccurredAt(): Instant {
        calendar.time = dateFormat.parse(log_entry_date_text.text.toString())
        return LocalDate.of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
            .atStartOfDay().atZone(ZoneId.systemDefault()).toInstant()
    }

    /**
     * Hides all the type-dependent sections; the log type row itself always stays visible.
     */
    private fun hideUIElements() {
        log_entry_other_log_type_layout.visibility = View.GONE
        log_entry_who_layout.visibility = View.GONE
        log_entry_service_type_layout.visibility = View.GONE
        log_entry_other_service_type_layout.visibility = View.GONE
        log_entry_date_layout.visibility = View.GONE
        log_entry_cost_layout.visibility = View.GONE
        log_entry_location_layout.visibility = View.GONE
        log_entry_problems_layout.visibility = View.GONE
        log_entry_notes_layout.visibility = View.GONE
    }

    private fun loadCost(log: Log) {
        cost = log.cost
        updateCostText()
    }

    /**
     * Formats in the system zone, which is the same zone determineOccurredAt uses to convert back.
     */
    private fun loadDate(log: Log) {
        log_entry_date_text.setBackgroundResource(R.drawable.background_black_border_rounded_corners)
        val formatter = DateTimeFormatter.ofPattern("MMM d, yyyy")
            .withLocale(Locale.US).withZone(ZoneId.systemDefault())
        log_entry_date_text.text = formatter.format(log.occurredAt)
    }

    private fun loadLocation(log: Log) {
        log.servicePlace?.let {
            // The place name and address arrive later through the callback. The coordinate fields
            // are not set here, so updateLog keeps the stored place unless a new one is picked.
            placesLogbookClient.getPlaceFromId(it.serviceId) { place ->
                log_entry_location_name_text.text = place.name
                // resources.getDimension returns pixels, so dividing by density gives the value
                // setTextSize expects by default.
                log_entry_location_name_text.textSize = resources.getDimension(R.dimen.font_normal) / resources.displayMetrics.density
                place.address?.let { address ->
                    log_entry_location_address_text.text = address
                    log_entry_location_address_text.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The log type must load before the service types: updateLogType calls hideUIElements, which
     * would otherwise hide the custom service field that loadServiceType may have just shown.
     */
    private fun loadLog(log: Log) {
        loadLogType(log)
        loadServiceButton(log)
        loadServiceType(log)
        loadDate(log)
        loadCost(log)
        loadLocation(log)
        loadProblems(log)
        loadNotes(log)
    }

    private fun loadLogType(log: Log) {
        val logTypeItem = LogTypeItem.getAll(this)[log.type]
        // A stored type that matches no known item is treated as a custom "Other" type carrying
        // the stored name.
        updateLogType(logTypeItem ?: LogTypeItem("Other", log.type))
    }

    private fun loadNotes(log: Log) {
        log.notes?.let { log_entry_notes_text.setText(it) }
    }

    private fun loadProblems(log: Log) {
        log.problems?.let {
            log_entry_problems_text.text = resources.getQuantityString(R.plurals.problems_added, it.size, it.size)
            problems = it
        }
    }

    private fun loadServiceButton(log: Log) {
        // A null value leaves both radio buttons unchecked.
        log.isDiy?.let {
            isDiy = it
            if (it) log_entry_who_diy_button.isChecked = true
            else log_entry_who_mechanic_button.isChecked = true
        }
    }

    private fun loadServiceType(log: Log) {
        val serviceTypeItems = log.serviceTypes?.let { itemCodes ->
            val allItems = ServiceTypeItem.getAll(this)
            // Stored names with no matching item become custom "Other" items, so they still
            // display with their stored text.
            itemCodes.map { allItems[it] ?: ServiceTypeItem("Other", it) }.toList()
        }
        updateServiceTypes(serviceTypeItems)
    }

    private fun showBackDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.log_entry_back_log)
        builder.setMessage(getString(R.string.log_entry_back_message))
        // This uses super.onBackPressed because calling the overridden onBackPressed would open
        // this dialog again.
        builder.setPositiveButton(R.string.log_entry_dont_save) { _, _ ->
            setResult(Activity.RESULT_OK)
            super.onBackPressed()
        }
        builder.setNegativeButton(R.string.cancel, null)
        builder.create().show()
    }

    private fun showDeleteDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.log_entry_delete_log)
        builder.setMessage(getString(R.string.log_entry_delete_message))
        builder.setPositiveButton(R.string.delete) { _: DialogInterface, _: Int ->
            uiHelper.attemptRemoveLog(log)
        }
        builder.setNegativeButton(R.string.cancel) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
        builder.create().show()
    }

    private fun showInvalidSaveDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.log_entry_invalid_save_log)
        builder.setMessage(getString(R.string.log_entry_invalid_save_message))
        builder.setNegativeButton(R.string.cancel, null)
        builder.create().show()
    }

    private fun showSaveButton() {
        // Compares the shown text with the placeholder strings. Saving needs a date, and for
        // Maintenance & Repair also a service type: with a date but the service placeholder still
        // shown, save stays disabled.
        val dateSelected = log_entry_date_text.text != getString(R.string.log_entry_tap_to_enter_date)
        if (dateSelected) {
            if (log_entry_log_type_text.text == getString(R.string.log_type_maintenance_repair)) {
                if (log_entry_service_type_text.text != getString(R.string.log_entry_tap_to_enter_service_type)) {
                    showSaveButton = true
                    // Rebuilds the options menu so the new flag takes effect.
                    invalidateOptionsMenu()
                }
            } else {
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
            if (log == null) {
                createLog()
            } else {
                updateLog()
            }
        }
        builder.setNegativeButton(R.string.cancel, null)
        builder.create().show()
    }

    private fun showUIElements(item: LogTypeItem) {
        // Maintenance & Repair adds the who, service type and problems sections, and "Other" adds
        // the custom type field. The four sections after this block appear for every type.
        if (item.englishName == "Maintenance & Repair") {
            log_entry_who_layout.visibility = View.VISIBLE
            log_entry_service_type_layout.visibility = View.VISIBLE
            log_entry_problems_layout.visibility = View.VISIBLE
        } else if (item.englishName == "Other") {
            log_entry_other_log_type_layout.visibility = View.VISIBLE
        }
        log_entry_date_layout.visibility = View.VISIBLE
        log_entry_cost_layout.visibility = View.VISIBLE
        log_entry_location_layout.visibility = View.VISIBLE
        log_entry_notes_layout.visibility = View.VISIBLE
    }

    private fun updateCostAmount() {
        val costString = log_entry_cost_text.text.toString()
        // Text that does not parse leaves cost unchanged. With an earlier cost, the field is reset
        // to it; with no cost yet, the typed text stays in the field.
        costString.toDoubleOrNull()?.let {
            cost = Money(it, currency)
        }
        updateCostText()
    }

    private fun updateCostText() {
        cost?.let {
            // The field is rewritten only when there is a cost whose format() returns a value.
            it.format()?.let { value ->
                log_entry_cost_text.setText(value)
            }
        }
        // Always re-shows the currency code, even when no cost exists yet.
        log_entry_cost_button.text = currency.currencyCode
    }

    private fun updateLog() {
        // Uses the same type, service and notes mapping as createLog, but copies the loaded entry
        // so fields this screen does not edit keep their stored values.
        log?.let {
            val occurredAt = determineOccurredAt()
            val logTypeName = logTypeItem?.let { logType ->
                if (logType.englishName == "Other") logType.localizedName else logType.englishName
            } ?: getString(R.string.log_type_other)
            val logServiceTypes = serviceTypeItems?.map { serviceType ->
                if (serviceType.englishName == "Other") serviceType.localizedName else serviceType.englishName
            }
            val servicePlace = latitude?.let { lat ->
                longitude?.let { lng ->
                    serviceId?.let { place ->
                        com.jalrirel.android.main.logbook.models.ServicePlace(
                            com.jalrirel.android.main.logbook.models.ServicePlace.Service.GOOGLE,
                            place,
                            Coordinate(lat, lng))
                    }
                }
            } ?: it.servicePlace // No place picked on this page: keep the stored one.
            val logNotes = log_entry_notes_text.text.toString().takeIf { it.isNotBlank() }

            val newLog = it.copy(occurredAt = occurredAt,
                type = logTypeName,
                isDiy = isDiy,
                serviceTypes = logServiceTypes,
                servicePlace = servicePlace,
                cost = cost,
                notes = logNotes,
                problems = problems)

            uiHelper.attemptUpdateLog(newLog)
        }
    }

    private fun updateLogType(item: LogTypeItem) {
        logTypeItem = item
        log_entry_log_type_text.setBackgroundResource(R.drawable.background_black_border_rounded_corners)
        // A custom type shows blank text here because its name is typed in the separate "other"
        // field.
        log_entry_log_type_text.text = if (item.englishName == "Other") "" else item.localizedName
        // Hiding everything before showing makes switching types remove the sections of the
        // previous type.
        hideUIElements()
        showUIElements(item)
        showSaveButton()
    }

    private fun updateOtherServiceType() {
        // Empty input is ignored. Otherwise the text is appended as a custom item and the field is
        // cleared for the next entry.
        if (log_entry_other_service_type_text.text.toString() != "") {
            // Copy first: the stored list may be read-only
            val updatedTypes = serviceTypeItems?.toMutableList() ?: mutableListOf()
            updatedTypes.add(ServiceTypeItem("Other", log_entry_other_service_type_text.text.toString()))
            updateServiceTypes(updatedTypes)
            log_entry_other_service_type_text.setText("")
        }
    }

    private fun updateServiceTypes(serviceTypes: List<ServiceTypeItem>?) {
        // Removes the generic "other" picker entry by matching its localized label. Custom entries
        // carry their typed text, so they are kept.
        val noOtherServiceTypes = serviceTypes?.filter { it.localizedName != getString(R.string.service_type_other) }?.toList()
        serviceTypeItems = noOtherServiceTypes
        log_entry_service_type_text.setBackgroundResource(R.drawable.background_black_border_rounded_corners)
        log_entry_service_type_text.text = serviceTypeItems?.joinToString(", ") {
            it.localizedName
        } ?: ""
        // Checked on the unfiltered list. For example, a picker result of [A, generic Other]
        // stores [A] and shows "A", yet the custom service field still appears.
        val containsOther = serviceTypes?.find { it.englishName == "Other" } != null
        log_entry_other_service_type_layout.visibility = if (containsOther) View.VISIBLE else View.GONE
        showSaveButton()
    }

    companion object {

        /**
         * Key of the serialized entry that onCreate reads to decide between create and edit mode.
         */
        const val EXTRA_LOG = "EXTRA_LOG"
    }
}
