package com.jalrirel.android.graphqlapi.internal.type

import l6.Absent
import l6.Optional

/**
 * clientMutationId defaults to Absent, so callers may leave it out; id is required.
 */
data class FindCfcInput(val clientMutationId: Optional<String?> = Absent, val id: String)
