/*
 * Records android.app.Activity as a non-erased type argument via Kodein's TypeReference.
 */
package com.jalrirel.android.deeplink

import android.app.Activity
import org.kodein.type.TypeReference

internal class IssueForecastActivityScope : TypeReference<Activity>()
