package com.jalrirel.android.graphqlapi.internal.type

import x4.OptionalInput
import java.time.Instant

/**
 * No field has a default, so every OptionalInput must be passed. serviceTypes cannot hold null,
 * unlike the other optional fields.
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
  val notes: OptionalInput<String?>,
  val cost: OptionalInput<String?>,
  val serviceTypes: OptionalInput<List<String>>,
  val image: OptionalInput<String?>,
  /**
   * The mimeType of the image.
   */
  val mimeType: OptionalInput<String?>,
  /**
   * Remove the image in the log entry.
   */
  val removeImage: OptionalInput<Boolean?>,
)
