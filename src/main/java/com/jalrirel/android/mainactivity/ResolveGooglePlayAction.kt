/*
 * Exposes MainActivity's Google Play resolution as a suspending no-argument function object.
 */
package com.jalrirel.android.mainactivity

internal class ResolveGooglePlayAction(
    private val activity: MainActivity,
) : suspend () -> Unit {
    override suspend fun invoke() = activity.resolveGooglePlay()
}
