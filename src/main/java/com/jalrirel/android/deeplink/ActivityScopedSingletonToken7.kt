/*
 * Activity type capture; its type matches the other Activity tokens exactly.
 */
package com.jalrirel.android.deeplink

import android.app.Activity
import org.kodein.type.TypeReference

class ActivityScopedSingletonToken7 : TypeReference<Activity>()
