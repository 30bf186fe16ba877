package com.jalrirel.android.utils

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils

import service.TabsServiceConnection

import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.core.R
import com.jalrirel.android.mixpanel.Mixpanel

import customtabs.ActivityOptionsApi34
import customtabs.DefaultLocale
import customtabs.EncoderField

interface BrowserLauncher {

    fun launch(context: Context, uri: Uri)

    class Impl(private val mixpanel: Mixpanel) : BrowserLauncher {
        override fun launch(context: Context, uri: Uri) {
            // Tracking runs first, so the event records the URI as passed in, before any UTM
            // parameters are added.
            val url = uri.alsoTrack().addDefaultUtmSourceIfNone(context).addDefaultUtmMediumIfNone()
            // A URI with no UTM parameters gains "utm_source=<package name>&utm_medium=app".
            // Values already present are never overwritten.
            if (areCustomTabsSupported(context, url)) {
                doCustomTabLaunch(context, url)
            } else {
                doBasicActivityLaunch(context, url)
            }
        }

        private fun Uri.alreadyHasUtmSource(): Boolean = queryParameterNames.contains("utm_source")

        private fun Uri.alreadyHasUtmMedium(): Boolean = queryParameterNames.contains("utm_medium")

        private fun Uri.setUtmMedium(mediumName: String): Uri = this.buildUpon().appendQueryParameter("utm_medium", mediumName).build()

        private fun Uri.addDefaultUtmSourceIfNone(context: Context): Uri =
            if (this.alreadyHasUtmSource()) this else addPackageNameAsUtmSource(context)

        private fun Uri.addDefaultUtmMediumIfNone(): Uri =
            if (this.alreadyHasUtmMedium()) this else this.setUtmMedium("app")

        private fun Uri.addPackageNameAsUtmSource(context: Context): Uri =
            this.buildUpon().appendQueryParameter("utm_source", context.packageName).build()

        private fun doCustomTabLaunch(context: Context, uri: Uri) {
            val intent = Intent(Intent.ACTION_VIEW)
            var activityOptions: ActivityOptions? = ActivityOptions.makeCustomAnimation(
                context,
                R.anim.enter_from_right,
                R.anim.exit_to_left,
            )

            val options = ActivityOptions.makeCustomAnimation(
                context,
                R.anim.enter_from_left,
                R.anim.exit_to_right,
            )
            intent.putExtra(
                "android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE",
                options.toBundle(),
            )

            // The Custom Tabs protocol treats a VIEW intent as a Custom Tab only when the SESSION
            // extra is present. A null binder meets that without a session.
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                val sessionBundle = Bundle()
                sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null)
                intent.putExtras(sessionBundle)
            }

            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
            intent.putExtras(Bundle())
            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
            val activityIntent = intent
            val targetSdkVersion = Build.VERSION.SDK_INT
            val acceptLanguage = DefaultLocale.tag()
            // An empty locale tag adds no header.
            if (!TextUtils.isEmpty(acceptLanguage)) {
                val bundle: Bundle
                if (activityIntent.hasExtra("com.android.browser.headers")) {
                    bundle = activityIntent.getBundleExtra("com.android.browser.headers") ?: Bundle()
                } else {
                    bundle = Bundle()
                }

                // An Accept-Language header already on the intent is kept as is.
                if (!bundle.containsKey("Accept-Language")) {
                    bundle.putString("Accept-Language", acceptLanguage)
                    activityIntent.putExtra("com.android.browser.headers", bundle)
                }
            }
            // This compares the device's running API level, so it applies only on API 34 and
            // above.
            if (targetSdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if (activityOptions == null) {
                    activityOptions = EncoderField.create()
                }
                ActivityOptionsApi34.setEnabled(activityOptions, false)
            }
            val optionsBundle = if (activityOptions != null) {
                activityOptions.toBundle()
            } else {
                null
            }
            // The data is set last. Everything before only adds extras and options.
            activityIntent.setData(uri)
            context.startActivity(activityIntent, optionsBundle)
        }

        // Returns true when at least one activity that handles the plain VIEW intent comes from a
        // package that also exposes the CustomTabsService action. As a side effect, it binds to
        // each such service before the launch.
        private fun areCustomTabsSupported(context: Context, uri: Uri): Boolean {
            val packageManager = context.packageManager
            val activityIntent = packageManager.queryIntentActivities(uri.toBasicActivityIntent(), 0)
            val serviceIntents = ArrayList<ResolveInfo>()
            for (resolveInfo in activityIntent) {
                val serviceIntent = customTabsConnectionIntent(resolveInfo)
                if (packageManager.resolveService(serviceIntent, 0) != null) {
                    serviceIntents += resolveInfo
                }
            }

            if (!serviceIntents.isEmpty()) {
                for (resolveInfo in serviceIntents) {
                    // A match with no package name is skipped, but it still counts toward the true
                    // result.
                    val packageName = resolveInfo.activityInfo.packageName ?: continue
                    val appContext = context.applicationContext
                    val connection = TabsServiceConnection(appContext)
                    try {
                        connection.applicationContext = appContext.applicationContext
                        val serviceIntent = Intent("android.support.customtabs.action.CustomTabsService")
                        if (!TextUtils.isEmpty(packageName)) {
                            serviceIntent.setPackage(packageName)
                        }
                        // This binds through the application context, so the binding isn't tied to
                        // the calling component. BIND_WAIVE_PRIORITY keeps this app's importance
                        // from being passed to the browser's process.
                        appContext.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE or Context.BIND_WAIVE_PRIORITY)
                    } catch (e: SecurityException) {
                    }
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

        private fun Uri.alsoTrack(): Uri {
            mixpanel.trackEvent("opened URL", buildPrimitiveArgs { put("url", this@alsoTrack.toString()) })
            return this@alsoTrack
        }

        companion object
    }
}
