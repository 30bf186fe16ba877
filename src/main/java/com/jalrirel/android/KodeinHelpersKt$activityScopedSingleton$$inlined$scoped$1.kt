package com.jalrirel.android

import android.app.Activity
import ch.o_2

/**
 * Only fixes the type argument to Activity; it adds no members.
 */
class `KodeinHelpersKt$activityScopedSingleton$$inlined$scoped$1` : o_2<Activity>()
