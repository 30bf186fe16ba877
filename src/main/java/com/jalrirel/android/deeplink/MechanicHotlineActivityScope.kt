package com.jalrirel.android.deeplink

import android.app.Activity
import org.kodein.type.p_2

/**
 * Separate class from the other Activity scopes, though its type argument matches.
 */
internal class MechanicHotlineActivityScope : p_2<Activity>()
