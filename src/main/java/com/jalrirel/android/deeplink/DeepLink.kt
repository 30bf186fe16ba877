/*
 * Contract for a deep link: shouldFire checks link data, launch acts on it.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.main.MainActivity

interface DeepLink {

    val engagementName: String

    suspend fun launch(activity: MainActivity, data: Map<String, Any>)

    suspend fun shouldFire(data: Map<String, Any>): Boolean

}
