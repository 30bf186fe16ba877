/*
 * Three outcomes that getPermissionStatus reports for a runtime permission.
 */
package com.jalrirel.android.utils

enum class PermissionStatus { GRANTED, DENIED, NEVER }
