/*
 * Maps a user's raw DIY level string through DiyLevel.fromApiString; the result is null when the
 * string is null.
 */
package com.jalrirel.android.user

import com.jalrirel.android.diylevel.models.DiyLevel

val User.diyLevel: DiyLevel? get() {
    return diyLevelString?.let {
        DiyLevel.fromApiString(it)
    }
}
