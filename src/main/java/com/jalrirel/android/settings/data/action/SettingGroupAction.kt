/*
 * Names the groups that settings entries are organised under.
 */
package com.jalrirel.android.settings.data.action

enum class SettingGroupAction {
    GENERAL,
    ACCOUNT,
    ADVANCED,
    LEGAL
}
