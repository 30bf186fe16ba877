/*
 * Records android.app.Activity as a non-erased type argument through TypeReference subclassing.
 */
package com.jalrirel.android.deeplink

import android.app.Activity
import org.kodein.type.TypeReference

internal class MechanicHotlineActivityScope : TypeReference<Activity>()
