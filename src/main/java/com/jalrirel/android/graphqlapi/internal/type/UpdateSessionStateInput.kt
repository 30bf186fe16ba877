package com.jalrirel.android.graphqlapi.internal.type

/**
 * The type also allows the fallback SessionState.UNKNOWN__ to be passed.
 */
data class UpdateSessionStateInput(
  val id: Int,
  /**
   * The current session state
   */
  val sessionState: SessionState,
)
