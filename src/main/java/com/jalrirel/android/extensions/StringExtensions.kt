package com.jalrirel.android.extensions

import android.text.Editable
import android.util.Patterns
import java.util.Locale

/**
 * Null for blank text, so `name?.nullIfBlank() ?: fallback` falls back on "   " too.
 */
fun <T : CharSequence> T.nullIfBlank(): T? = takeIf { it.isNotBlank() }

/**
 * The first letter upper-cased: "english" gives "English".
 */
fun String.capitalized(): String = replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)

/**
 * [substring] with both ends clamped into the string, so it never throws.
 */
fun String.substringSafe(startIndex: Int, endIndex: Int): String {
    val start = startIndex.coerceIn(0, length)
    return substring(start, endIndex.coerceIn(start, length))
}

/**
 * Drops HTML link tags and keeps the link text: `see <a href="x">help</a>` gives "see help".
 */
fun String.removeHtmlLinkTag(): String = replace(HTML_LINK_TAG, "")

private val HTML_LINK_TAG = Regex("</?a\\b[^>]*>", RegexOption.IGNORE_CASE)

fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

/**
 * At least 8 characters.
 */
fun String.isValidPassword(): Boolean = length >= 8

/**
 * A one-time sign-in code: six digits.
 */
fun String.isValidCode(): Boolean = length == 6 && all(Char::isDigit)

/**
 * A phone number in any common notation with 10 to 15 digits.
 */
fun String.isValidPhoneNumber(): Boolean =
    Patterns.PHONE.matcher(this).matches() && count(Char::isDigit) in 10..15

/**
 * Digits only, at most 10 of them; a number being typed passes while it stays that way.
 */
fun String.isValidSimplePhoneNumber(): Boolean = length in 1..10 && all(Char::isDigit)
