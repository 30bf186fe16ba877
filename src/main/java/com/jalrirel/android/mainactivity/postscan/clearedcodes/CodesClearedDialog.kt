/*
 * Enumerates six distinct dialog values; declaration order fixes each ordinal.
 */
package com.jalrirel.android.mainactivity.postscan.clearedcodes

enum class CodesClearedDialog {
    CODES_CLEARED_LIGHT_TYPE,
    CODES_CLEARED_WAS_ENGINE_RUNNING,
    CODES_CLEARED_MILES_DRIVEN,
    CODES_CLEARED_CEL_ONLY,
    CODES_CLEARED_TURN_ENGINE_OFF,
    CODES_CLEARED_TURN_ENGINE_ON
}
