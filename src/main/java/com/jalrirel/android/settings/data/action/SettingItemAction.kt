/*
 * Enumerates the individual settings entries that the settings state lists under each group and
 * that a converter turns into views.
 */
package com.jalrirel.android.settings.data.action

enum class SettingItemAction {
    MILEAGE_UNIT,
    CURRENCY,
    CAR_CARE_PREFERENCE,
    EMAIL_ADDRESS,
    PASSWORD,
    NAME,
    PHONE_NUMBER,
    LOGOUT,
    BLUETOOTH_TYPE,
    VEHICLE_PROTECTION,
    BETA,
    TOS,
    PRIVACY_POLICY,
    OPEN_SOURCE_LICENSES,
    ACTIVATE_PREMIUM
}
