package com.jalrirel.android.graphqlapi.internal.type

import l6.Absent
import l6.Optional

/**
 * Defaulting clientMutationId to Absent keeps that key out of the written input.
 */
data class RequestCfcInput(val clientMutationId: Optional<String?> = Absent,
                           val params: RequestCfcParamsInput)
