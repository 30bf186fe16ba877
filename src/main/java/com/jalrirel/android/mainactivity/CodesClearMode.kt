/*
 * Declares two constants, BASIC and ALTERNATE, with no fields or behaviour.
 */
package com.jalrirel.android.mainactivity

enum class CodesClearMode {
    BASIC, ALTERNATE
}
