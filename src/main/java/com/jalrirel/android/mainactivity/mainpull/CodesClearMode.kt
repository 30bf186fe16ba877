/*
 * Offers two clear modes, BASIC and ALTERNATE, visible only inside this module.
 */
package com.jalrirel.android.mainactivity.mainpull

internal enum class CodesClearMode {
    BASIC,
    ALTERNATE
}
