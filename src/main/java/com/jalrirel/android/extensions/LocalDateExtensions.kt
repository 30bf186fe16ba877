/*
 * True when the date is strictly before today's date by the system-default-zone clock.
 */
package com.jalrirel.android.extensions

import java.time.LocalDate

val LocalDate.isInThePast: Boolean get() = this.isBefore(LocalDate.now())
