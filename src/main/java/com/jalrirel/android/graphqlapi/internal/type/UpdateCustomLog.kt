package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional
import java.time.Instant

/**
 * No field has a default, so every Optional must be passed.
 */
data class UpdateCustomLog(
  /**
   * The ID of the log entry.
   */
  val id: Int,
  /**
   * Date and time this log was occurred at.
   */
  val occurredAt: Instant,
  /**
   * The kind of log.
   */
  val kind: String,
  /**
   * Additional notes about the log entry.
   */
  val notes: Optional<String?>,
  val cost: Optional<MoneyInput?>,
  val serviceTypes: Optional<List<String>?>,
  val image: Optional<String?>,
  /**
   * The mimeType of the image.
   */
  val mimeType: Optional<InspectMime?>,
  /**
   * Remove the image in the log entry.
   */
  val removeImage: Optional<Boolean?>,
)
