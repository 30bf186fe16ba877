/*
 * String helpers that check name length, split a full name on spaces and strip phone formatting.
 */
package com.jalrirel.android.findmechanic.internal

internal fun String.isValidNameLength() = this.length >= 2

internal fun String.toFirstNameOrEmpty() = this.split(" ").firstOrNull().orEmpty()

internal fun String.toLastNameOrEmpty() =
    if (this.split(" ").size > 1) {
        this.split(" ").lastOrNull().orEmpty()
    } else {
        ""
    }

/**
 * Keeps only digits and dots, so "(555) 123-4567" becomes "5551234567".
 */
internal fun String.toTrimmedPhoneNumber() = replace("[^\\d.]".toRegex(), "")
