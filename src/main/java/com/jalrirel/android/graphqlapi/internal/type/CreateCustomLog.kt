package com.jalrirel.android.graphqlapi.internal.type

import x4.z_2
import java.time.Instant

/**
 * occurredAt and kind are plain; the other fields are z_2 without defaults.
 */
data class CreateCustomLog(
  val occurredAt: Instant,
  val kind: String,
  val notes: z_2<String>,
  val cost: z_2<Int>,
  val serviceTypes: z_2<List<String>>,
  val image: z_2<String>,
  val mimeType: z_2<String>,
)
