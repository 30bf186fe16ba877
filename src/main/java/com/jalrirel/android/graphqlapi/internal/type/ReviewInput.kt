package com.jalrirel.android.graphqlapi.internal.type

import k4.Optional

/**
 * Only email is required; name and uuid have no defaults, so callers pass Optional.Absent to omit
 * them.
 */
data class ReviewInput(
  val name: Optional<String?>,
  val email: String,
  val uuid: Optional<String?>
)
