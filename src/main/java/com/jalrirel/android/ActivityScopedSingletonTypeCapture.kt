/*
 * Captures the Activity type as a Kodein type reference token.
 */
package com.jalrirel.android

import android.app.Activity
import org.kodein.type.TypeReference

class ActivityScopedSingletonTypeCapture : TypeReference<Activity>()
