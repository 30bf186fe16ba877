/*
 * Converts UpdatePushRequest to and from a JSON object with the keys state and timestamp, passing
 * each value to Moshi's adapter for its type. Reading accepts the keys in any order and builds the
 * request only after the object is closed, so both keys must have appeared by then.
 */
package com.jalrirel.android.pushnotificationapi.internal

import com.jalrirel.android.pushnotificationapi.PushNotification
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Instant

internal class PushNotificationApi_UpdatePushRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PushNotificationApi.UpdatePushRequest>() {
  /**
   * The index order here must match the when branches in fromJson, where 0 is state and 1 is
   * timestamp.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("state", "timestamp")

  private val stateAdapter: JsonAdapter<PushNotification.State> =
      moshi.adapter<PushNotification.State>(PushNotification.State::class.java, emptySet(), "state")

  private val instantAdapter: JsonAdapter<Instant> =
      moshi.adapter<Instant>(Instant::class.java, emptySet(), "timestamp")

  override fun fromJson(reader: JsonReader): PushNotificationApi.UpdatePushRequest {
    var state: PushNotification.State? = null
    var timestamp: Instant? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice keeps its last value, and an explicit JSON null throws at once instead of
      // leaving the field unset.
      when (reader.selectName(options)) {
        0 -> state = stateAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("state", "state", reader)
        1 -> timestamp = instantAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("timestamp", "timestamp", reader)
        else -> {
          // Unknown keys, for which selectName returns -1, are skipped along with their values, so
          // extra fields in the input are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PushNotificationApi.UpdatePushRequest(
        state = state ?: throw Util.missingProperty("state", "state", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
    )
  }

  /**
   * Both keys are written every time, and a null request is refused, so callers that want null
   * output must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: PushNotificationApi.UpdatePushRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    stateAdapter.toJson(writer, value_.state)
    writer.name("timestamp")
    instantAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PushNotificationApi.UpdatePushRequest)"
}
