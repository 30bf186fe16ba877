/*
 * Another Activity type capture, a class distinct from the other Activity tokens.
 */
package com.jalrirel.android.deeplink

import android.app.Activity
import org.kodein.type.TypeReference

class ActivityScopedSingletonToken3 : TypeReference<Activity>()
