package com.jalrirel.android.deeplink

import android.app.Activity
import org.kodein.type.p_2

/**
 * The subclass records Activity as its superclass type argument, so it survives erasure.
 */
internal class EmissionsPrecheckActivityScope : p_2<Activity>()
