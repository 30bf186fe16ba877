/*
 * Records android.app.Activity as a non-erased type argument via TypeReference subclassing.
 */
package com.jalrirel.android.deeplink

import android.app.Activity
import org.kodein.type.TypeReference

internal class DeepLinkerActivityScope : TypeReference<Activity>()
