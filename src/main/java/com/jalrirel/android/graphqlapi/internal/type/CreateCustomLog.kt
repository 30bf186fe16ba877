package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional
import java.time.Instant

/**
 * occurredAt and kind are plain; the other fields are Optional without defaults.
 */
data class CreateCustomLog(
  val occurredAt: Instant,
  val kind: String,
  val notes: Optional<String?>,
  val cost: Optional<MoneyInput?>,
  val serviceTypes: Optional<List<String>?>,
  val image: Optional<String?>,
  val mimeType: Optional<InspectMime?>,
)
