/*
 * Holds Activity in its superclass signature so Kodein can read it.
 */
package com.jalrirel.android.deeplink

import android.app.Activity
import org.kodein.type.TypeReference

class ActivityScopedSingletonToken5 : TypeReference<Activity>()
