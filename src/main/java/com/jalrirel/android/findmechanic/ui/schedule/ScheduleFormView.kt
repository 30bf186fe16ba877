/*
 * A custom layout that inflates a three-field form for first name, last name and phone number,
 * fills the fields on request, checks them and hands back cleaned values. The fields are found by
 * id each time they are read, so nothing may touch them before init has inflated the layout. In
 * init the three fields are passed in order to chainEditTexts, along with a callback that hides
 * the keyboard. validate checks the fields in order and stops at the first bad one, which gets the
 * error text and the focus.
 */
package com.jalrirel.android.findmechanic.ui.schedule

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalrirel.android.utils.ChainEditTextActionsMixin
import com.jalrirel.two.R

class ScheduleFormView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr),
        ChainEditTextActionsMixin {

    /**
     * Each read calls findViewById again rather than caching the view, and it only resolves once
     * the layout is inflated into this view.
     */
    private val firstNameForm: AppCompatEditText get() = findViewById(R.id.first_name_form)
    private val lastNameForm: AppCompatEditText get() = findViewById(R.id.last_name_form)
    private val phoneNumberForm: AppCompatEditText get() = findViewById(R.id.phone_number_form)

    /**
     * Names are trimmed; the phone keeps only digits, e.g. "(555) 123-4567" becomes
     * "5551234567".
     */
    val formInfo: ScheduleFormData get() = ScheduleFormData(
            firstNameForm.text.toString().trim(),
            lastNameForm.text.toString().trim(),
            phoneNumberForm.text.toString().toTrimmedPhoneNumber()
    )

    init {
        // This must run before chainEditTexts, because the field getters below need the inflated
        // children.
        View.inflate(context, R.layout.view_repair_pal_form, this)

        chainEditTexts(listOf(firstNameForm, lastNameForm, phoneNumberForm)) {
            // The cast requires that this view be created with an Activity as its context.
            hideKeyboard(context as Activity)
        }
    }

    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // When no view has focus, a new View stands in so that there is still a view to take the
        // window token from.
        val view = activity.currentFocus ?: View(activity)
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun isValidPhoneNumber(str: String): Boolean {
        // Only digits count toward the length: "555.123.4567" gives 10 and passes, while "+1 555 123 4567"
        // gives 11 and fails.
        return str.toTrimmedPhoneNumber().length == 10
    }

    fun setFirstName(firstName: String) {
        firstNameForm.setText(firstName)
    }

    fun setLastName(lastName: String) {
        lastNameForm.setText(lastName)
    }

    fun setPhoneNumber(phoneNumber: String) {
        phoneNumberForm.setText(phoneNumber)
    }

    // Keeps only digits.
    fun String.toTrimmedPhoneNumber(): String = Regex("[^\\d]").replace(this, "")

    /**
     * Because && short-circuits, a blank first name stops the checks there, and the later fields
     * get no error text.
     */
    fun validate(): Boolean {
        return validateFirstName() && validateLastName() && validatePhoneNumber()
    }

    fun validateFirstName(): Boolean {
        // Whitespace-only input such as "   " is blank and fails.
        if (firstNameForm.text.toString().isNotBlank()) {
            return true
        }

        firstNameForm.error = resources.getString(R.string.repair_pal_schedule_form_error_first_name)
        firstNameForm.requestFocus()

        return false
    }

    fun validateLastName(): Boolean {
        if (lastNameForm.text.toString().isNotBlank()) {
            return true
        }

        lastNameForm.error = resources.getString(R.string.repair_pal_schedule_form_error_last_name)
        lastNameForm.requestFocus()

        return false
    }


    fun validatePhoneNumber(): Boolean {
        // "555-1234" keeps 7 digits, so it fails here and the phone field gets the error and
        // focus.
        if (isValidPhoneNumber(phoneNumberForm.text.toString())) {
            return true
        }

        phoneNumberForm.error = resources.getString(R.string.repair_pal_schedule_form_error_phone_number)
        phoneNumberForm.requestFocus()

        return false
    }

    /**
     * formInfo fills this in, and callers can destructure it in the order firstName, lastName,
     * phoneNumber.
     */
    data class ScheduleFormData (
        val firstName: String,
        val lastName: String,
        val phoneNumber: String
    )

    companion object
}
