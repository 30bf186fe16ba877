/*
 * Tries to launch a deep link, then flags the activity as deep-linked whatever the outcome of that
 * attempt.
 */
package com.jalrirel.android.main

internal suspend fun MainActivity.launchDeepLinkIfAvailable() {
    deepLinker.launchIfAvailable(this)
    this.hasDeepLinked = true
}
