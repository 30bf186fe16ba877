package com.jalrirel.android.diylevel.api.repository

import com.jalrirel.android.diylevel.models.DiyLevel
import com.jalrirel.android.framework.Response

/**
 * Contract for manipulating a DiyLevel for an existing User
 */
interface DiyRepository {
    /**
     * Update the existing diy field for the user with the given object
     */
    suspend fun changeDiyLevel(userId: Int, diyLevel: DiyLevel): Response<Unit>
}
