/*
 * Opens a URI in a browser, preferring a Custom Tab and otherwise falling back to a plain
 * ACTION_VIEW activity. launch first logs the caller's URI with Mixpanel. It then adds utm_source
 * (the app's package name) and utm_medium ("app"), each only when absent. Finally it asks the
 * package manager for activities that handle the URL and also expose a Custom Tabs service. That
 * check also warms up each matching browser, so it has a side effect as well as an answer.
 */
package com.jalrirel.android.utils

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri

import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.core.R
import com.jalrirel.android.mixpanel.Mixpanel
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent

interface BrowserLauncher {

    fun launch(context: Context, uri: Uri)

    class Impl(private val mixpanel: Mixpanel) : BrowserLauncher {
        override fun launch(context: Context, uri: Uri) {
            val url = uri.alsoTrack().addDefaultUtmSourceIfNone(context).addDefaultUtmMediumIfNone()
            if (areCustomTabsSupported(context, url)) {
                doCustomTabLaunch(context, url)
            } else {
                doBasicActivityLaunch(context, url)
            }
        }

        private fun Uri.alreadyHasUtmSource(): Boolean = queryParameterNames.contains("utm_source")

        private fun Uri.alreadyHasUtmMedium(): Boolean = queryParameterNames.contains("utm_medium")

        // appendQueryParameter adds a key rather than replacing one, so callers check
        // alreadyHasUtmMedium first to avoid a second utm_medium.
        private fun Uri.setUtmMedium(mediumName: String): Uri = this.buildUpon().appendQueryParameter("utm_medium", mediumName).build()

        // An existing utm_source value is kept as is; only a missing key gets the package name.
        private fun Uri.addDefaultUtmSourceIfNone(context: Context): Uri =
            if (this.alreadyHasUtmSource()) this else addPackageNameAsUtmSource(context)

        private fun Uri.addDefaultUtmMediumIfNone(): Uri =
            if (this.alreadyHasUtmMedium()) this else this.setUtmMedium("app")

        private fun Uri.addPackageNameAsUtmSource(context: Context): Uri =
            this.buildUpon().appendQueryParameter("utm_source", context.packageName).build()

        private fun doCustomTabLaunch(context: Context, uri: Uri) {
            CustomTabsIntent.Builder()
                .setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left)
                .setExitAnimations(context, R.anim.enter_from_left, R.anim.exit_to_right)
                .build()
                .launchUrl(context, uri)
        }

        private fun areCustomTabsSupported(context: Context, uri: Uri): Boolean {
            val packageManager = context.packageManager
            // The same VIEW intent used by the fallback launch is queried, so support is judged
            // against the handlers that would open the URL; flag 0 applies no match filter.
            val activityIntent = packageManager.queryIntentActivities(uri.toBasicActivityIntent(), 0)
            val serviceIntents = ArrayList<ResolveInfo>()
            for (resolveInfo in activityIntent) {
                val serviceIntent = customTabsConnectionIntent(resolveInfo)
                // A handler counts only if its own package also resolves a service for the Custom
                // Tabs action.
                if (packageManager.resolveService(serviceIntent, 0) != null) {
                    serviceIntents += resolveInfo
                }
            }

            // This check runs on every launch, so matching browsers are connected and initialized
            // each time one of them is found.
            if (!serviceIntents.isEmpty()) {
                for (resolveInfo in serviceIntents) {
                    // Entries with a null package name are skipped and do not stop the loop.
                    val packageName = resolveInfo.activityInfo.packageName ?: continue
                    CustomTabsClient.connectAndInitialize(context, packageName)
                }
                return true
            } else {
                return false
            }
        }

        private fun customTabsConnectionIntent(info: ResolveInfo): Intent {
            val serviceIntent = Intent()
            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService")
            serviceIntent.setPackage(info.activityInfo.packageName)
            return serviceIntent
        }

        private fun doBasicActivityLaunch(context: Context, uri: Uri) {
            context.startActivity(uri.toBasicActivityIntent())
        }

        private fun Uri.toBasicActivityIntent(): Intent {
            return Intent(Intent.ACTION_VIEW, this)
        }

        // Returns the same URI unchanged, so it can start the extension chain in launch.
        private fun Uri.alsoTrack(): Uri {
            mixpanel.trackEvent("opened URL", buildPrimitiveArgs { put("url", this@alsoTrack.toString()) })
            return this@alsoTrack
        }

        companion object
    }
}
