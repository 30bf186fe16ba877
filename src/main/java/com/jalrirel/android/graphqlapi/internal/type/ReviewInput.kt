/*
 * Holds review details: email is required, while name and uuid are Optional.
 */
package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional

data class ReviewInput(
  val name: Optional<String?>,
  val email: String,
  val uuid: Optional<String?>
)
