/*
 * Wraps the schedule form layout with three text fields: first name, last name and phone number. A
 * host fills the fields with the setters, checks them with validate and reads them back with
 * getFormInfo. The fields are found by id each time they are used, not cached. getFormInfo does
 * not validate, so callers run validate first. Phone input is cut down to its digits both when it
 * is checked and when it is returned.
 */
package com.jalrirel.android.findmechanic.internal

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalrirel.android.findmechanic.R
import com.jalrirel.android.utils.chainEditTexts

internal class ScheduleFormView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {}

    /**
     * The layout must be inflated before chainEditTexts runs, because the field getters look the
     * views up by id. The lambda casts context to Activity only when it runs, so hiding the
     * keyboard needs the view to sit in an Activity.
     */
    init {
        inflate(context, R.layout.view_repair_pal_form, this)
        chainEditTexts(
            listOf(
                firstNameForm,
                lastNameForm,
                phoneNumberForm
            )
        ) { (context as Activity).hideKeyboard() }
    }

    /**
     * Uses the window token of the focused view, or of a new unattached View when nothing has
     * focus.
     */
    private fun Activity.hideKeyboard() {
        val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
    }

    private val firstNameForm: AppCompatEditText get() = findViewById(R.id.first_name_form)

    private val lastNameForm: AppCompatEditText get() = findViewById(R.id.last_name_form)

    private val phoneNumberForm: AppCompatEditText get() = findViewById(R.id.phone_number_form)

    /**
     * A name made only of whitespace fails, as does an empty one. On failure the field shows the
     * error text and takes focus.
     */
    private fun validateFirstName(): Boolean =
        if(firstNameForm.text.toString().isEmpty() || firstNameForm.text.toString().isBlank()) {
            with(firstNameForm) {
                error = resources.getString(R.string.repair_pal_schedule_form_error_first_name)
                requestFocus()
            }

            false
        } else { true }

    private fun validateLastName(): Boolean =
        if(lastNameForm.text.toString().isEmpty() || lastNameForm.text.toString().isBlank()) {
            with(lastNameForm) {
                error = resources.getString(R.string.repair_pal_schedule_form_error_last_name)
                requestFocus()
            }

            false
        } else { true }

    private fun validatePhoneNumber(): Boolean =
        if(!isValidPhoneNumber(phoneNumberForm.text.toString())) {
            with(phoneNumberForm) {
                error = resources.getString(R.string.repair_pal_schedule_form_error_phone_number)
                requestFocus()
            }

            false
        } else { true }

    data class ScheduleFormData(val firstName: String, val lastName: String, val phoneNumber: String)

    /**
     * Names are trimmed at both ends, and the phone keeps only its digits, so "(123) 456-7890"
     * becomes "1234567890".
     */
    fun getFormInfo(): ScheduleFormData {
        return ScheduleFormData(
            "${firstNameForm.text}".trim(),
            "${lastNameForm.text}".trim(),
            toTrimmedPhoneNumber("${phoneNumberForm.text}")
        )
    }

    /**
     * Only digits are counted, so exactly 10 are needed: "123-456-7890" passes, while "+1 123 456
     * 7890" has 11 and fails.
     */
    private fun isValidPhoneNumber(s: String): Boolean =
        with(toTrimmedPhoneNumber(s)) {
            this.length == 10
        }

    private fun toTrimmedPhoneNumber(s: String): String =
        "[^\\d]".toRegex().replace(s, "")

    fun setFirstName(firstName: String) {
        firstNameForm.setText(firstName)
    }

    fun setLastName(lastName: String) {
        lastNameForm.setText(lastName)
    }

    fun setPhoneNumber(phoneNumber: String) {
        phoneNumberForm.setText(phoneNumber)
    }

    /**
     * && stops at the first false result, so only the first failing field gets an error message
     * and focus.
     */
    fun validate(): Boolean = validateFirstName() && validateLastName() && validatePhoneNumber()
}
