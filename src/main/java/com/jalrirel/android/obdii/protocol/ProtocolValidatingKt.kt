@file:JvmName("ProtocolValidatingKt")

package com.jalrirel.android.obdii.protocol

import okio.ByteString
import okio.ByteString.Companion.decodeHex

import java.util.Locale

/**
 * Check if a string contains any one of provided `strings`. Returns `false` if no string is found.
 */
internal fun String.containsAny(vararg strings: String): Boolean {
    return strings.any { this.contains(it) }
}

/**
 * Return whether the receiver is a valid hexadecimal byte string. Hex strings are allowed to be
 * lowercase, contain spaces, or contain an odd number of digits.
 */
internal fun String.isUnsanitaryHex(): Boolean {
    // The check runs after sanitizing, so lowercase, spaced or odd-length hex passes. Input that
    // is empty once whitespace is removed fails, because the pattern needs at least one digit.
    return sanitizeHex().contains(Regex("^[0-9A-F]+\$"))
}

/**
 * Parse a `String` into a `ByteString`. The `String` will be treated as a hex `String`.
 */
internal fun String.parseHexString(): ByteString {
    return sanitizeHex().decodeHex()
}

/**
 * Remove all occurrences of each of `strings` from a text string.
 */
internal fun String.remove(vararg strings: String): String {
    var result = this
    for (string in strings)
        // Removals run in argument order, so removing one string can join text into a match for a
        // later one.
        result = result.replace(string, "")
    return result
}

/**
 * Convert a `String` into an upper case, have an even number of digits,
 * and contain no spaces.
 * @return the formatted string.
 */
internal fun String.sanitizeHex(): String {
    // Whitespace is stripped before the length check, so only digits are counted. An odd count
    // gets a leading zero: "A1 B" becomes "A1B" and then "0A1B". Locale.ROOT keeps the uppercasing
    // the same on every device locale.
    return uppercase(Locale.ROOT)
        .replace("\\s".toRegex(), "").let { if (it.length % 2 == 0) it else "0$it" }
}
