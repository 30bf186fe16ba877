/*
 * Converts a GraphQL OmniResponseInput back to OmniResponse, taking id from instructionId; no
 * other input fields are carried over.
 */
package com.jalrirel.android.obdii.models

import com.jalrirel.android.graphqlapi.internal.type.OmniResponseInput

fun OmniResponseInput.toInternal(): OmniResponse {
    return OmniResponse(
        id = instructionId,
        request = request,
        response = response,
        startTime = startTime,
        endTime = endTime
    )
}
