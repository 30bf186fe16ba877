/*
 * Kodein type token that captures FirstLaunchTracker without JVM wildcards.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.FirstLaunchTracker
import org.kodein.type.TypeReference

class FirstLaunchTrackerTypeCapture : TypeReference<@JvmSuppressWildcards FirstLaunchTracker>()
