// Stand-in for the BuildConfig that the Android Gradle plugin generates for the revenuecat
// package (the Maven build generates none): the build type the module reads.
package com.jalrirel.android.revenuecat

object BuildConfig {
    const val BUILD_TYPE = "debug"
}
