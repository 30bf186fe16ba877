package com.jalrirel.android.deeplink

import android.app.Activity
import org.kodein.type.p_2

/**
 * Another Activity-typed class with the same argument, kept distinct from the others.
 */
internal class DeepLinkerActivityScope : p_2<Activity>()
