/*
 * `EditText` helpers that read trimmed text and validate it, putting a field error and focus on
 * the field when a check fails.
 */
package com.jalrirel.android.extensions

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatEditText
import com.jalrirel.android.core.R

/**
 * Trims surrounding whitespace, so a field holding only spaces yields "" and counts as empty.
 */
fun AppCompatEditText.getStringOrEmpty() = text?.toString()?.trim() ?: ""

fun AppCompatEditText.isEmpty() = getStringOrEmpty().isEmpty()

/**
 * Throws only when the text itself is null; an empty or blank field returns "".
 */
fun AppCompatEditText.requireNonNullString() = text?.toString()?.trim()
  ?: throw IllegalStateException("There is nothing in this edit text!!!")

fun AppCompatEditText.checkContainsValidEmail(): Boolean {

  @StringRes val error = R.string.error_invalid_email
  // `also` returns the validity result unchanged, while showing the error and focusing the field
  // as a side effect when it is false.
  return getStringOrEmpty().isValidEmail().also { valid ->

    if (!valid) {

      setError(context.getString(error))

      requestFocus()
    }
  }
}

fun AppCompatEditText.checkContainsValidPassword(): Boolean {

  @StringRes val error = R.string.error_invalid_password
  return getStringOrEmpty().isValidPassword().also { valid ->

    if (!valid) {

      setError(context.getString(error))

      requestFocus()
    }
  }
}
