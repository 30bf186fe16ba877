/*
 * Actions a warning broadcast can carry, matched by constant name.
 */
package com.jalrirel.android.bluetoothdisabled

enum class BluetoothWarningAction {
    ENABLE,
    NOT_AGAIN,
    CANCEL,
}
