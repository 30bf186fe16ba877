package com.jalrirel.android.permissions

import android.content.Context

/**
 * Abstraction over permission checks so tracking wrappers can decorate the real check.
 */
interface PermissionChecker {

    /**
     * Check if the current application has a given permission by calling
     * [Context#checkSelfPermission].
     *
     * @return true if the application has a given permission, false otherwise
     * */
    fun hasPermission(
        context: Context,
        permissionString: String
    ): Boolean
}
