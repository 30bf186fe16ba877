/*
 * The outcome of a permission request; only GRANTED counts as permitted.
 */
package com.jalrirel.android.permission

enum class PermissionResponse {
    GRANTED, SOFT_DENIED, HARD_DENIED;

    val isPermitted
        get() = this == GRANTED
}
