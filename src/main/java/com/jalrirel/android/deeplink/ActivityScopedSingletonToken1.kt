/*
 * Subclassing TypeReference keeps Activity readable as a runtime type argument.
 */
package com.jalrirel.android.deeplink

import android.app.Activity
import org.kodein.type.TypeReference

class ActivityScopedSingletonToken1 : TypeReference<Activity>()
