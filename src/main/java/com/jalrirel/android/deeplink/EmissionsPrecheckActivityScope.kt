/*
 * Records android.app.Activity as a non-erased type argument through Kodein's TypeReference.
 */
package com.jalrirel.android.deeplink

import android.app.Activity
import org.kodein.type.TypeReference

internal class EmissionsPrecheckActivityScope : TypeReference<Activity>()
