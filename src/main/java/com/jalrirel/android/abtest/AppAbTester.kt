package com.jalrirel.android.ab

interface AppAbTester {
    /**
     * Returns null when there is no value for the key.
     */
    fun getAbValue(key: String): String?
}
