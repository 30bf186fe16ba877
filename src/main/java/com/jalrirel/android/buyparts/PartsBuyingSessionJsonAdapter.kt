/*
 * Reads and writes PartsBuyingSession as a JSON object using Moshi. Keys are matched by position
 * in a fixed options table. Each value is handed to an adapter fetched once from Moshi: Int,
 * String, the State enum, HttpUrl, or a List of PartsBuyingSearch. Values collect in nullable
 * locals, and the session is built after the object ends, so the order of keys in the input does
 * not matter. checkout_url is the only field that may be absent or null; any other gap throws.
 */
package com.jalrirel.android.buyparts

import com.jalrirel.android.buyparts.PartsBuyingSession.State
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import okhttp3.HttpUrl

/**
 * ```
 * @JsonClass(generateAdapter = true)
 * data class PartsBuyingSession(
 *     @Json(name = "id") val id: Int,
 *     @Json(name = "user_id") val userId: Int,
 *     @Json(name = "device_unique_id") val deviceUniqueId: String,
 *     @Json(name = "state") val state: State,
 *     @Json(name = "checkout_url") val checkoutUrl: HttpUrl?,
 *     @Json(name = "searches") val searches: List<PartsBuyingSearch>
 * ) {
 *     enum class State {
 *         @Json(name = "open") OPEN,
 *         @Json(name = "checked_out") CHECKED_OUT,
 *         @Json(name = "abandoned") ABANDONED
 *     }
 * }
 * ```
 */
class PartsBuyingSessionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PartsBuyingSession>() {
  /**
   * Index order here must stay in step with the when branches 0 to 5 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "user_id",
      "device_unique_id",
      "state",
      "checkout_url",
      "searches"
  )

  private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(
      Int::class.java,
      emptySet(),
      "id"
  )

  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "deviceUniqueId"
  )

  private val nullableStateAdapter: JsonAdapter<State> = moshi.adapter(
      State::class.java,
      emptySet(),
      "state"
  )

  /**
   * This is the only adapter whose type admits null, matching the one optional field.
   */
  private val nullableHttpUrlAdapter: JsonAdapter<HttpUrl?> = moshi.adapter(
      HttpUrl::class.java,
      emptySet(),
      "checkoutUrl"
  )

  /**
   * Built from a parameterized List<PartsBuyingSearch> type so Moshi resolves an adapter for the
   * element type rather than for a raw List.
   */
  private val nullableListOfPartsBuyingSearchAdapter: JsonAdapter<List<PartsBuyingSearch>> =
      moshi.adapter(
      Types.newParameterizedType(List::class.java, PartsBuyingSearch::class.java),
      emptySet(),
      "searches"
  )

  override fun fromJson(reader: JsonReader): PartsBuyingSession {
    var id: Int? = null
    var userId: Int? = null
    var deviceUniqueId: String? = null
    var state: State? = null
    var checkoutUrl: HttpUrl? = null
    var searches: List<PartsBuyingSearch>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> userId = nullableIntAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("userId", "user_id", reader)
        2 -> deviceUniqueId = nullableStringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("deviceUniqueId", "device_unique_id", reader)
        // Only a JSON null is rejected here. Any other unusable state string is left to the State
        // adapter.
        3 -> state = nullableStateAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("state", "state", reader)
        // There is no null check here, so an explicit "checkout_url": null and an absent key both
        // leave checkoutUrl null.
        4 -> checkoutUrl = nullableHttpUrlAdapter.fromJson(reader)
        5 -> searches = nullableListOfPartsBuyingSearchAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("searches", "searches", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are reported in this order: id, user_id, device_unique_id, state,
    // searches. An empty searches array passes and yields an empty list.
    return PartsBuyingSession(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
        deviceUniqueId = deviceUniqueId ?: throw Util.missingProperty("deviceUniqueId",
      "device_unique_id", reader),
        state = state ?: throw Util.missingProperty("state", "state", reader),
        checkoutUrl = checkoutUrl,
        searches = searches ?: throw Util.missingProperty("searches", "searches", reader)
    )
  }

  /**
   * All six keys are written in a fixed order. The checkout_url key is emitted even when the URL
   * is null, and the null is handed to the HttpUrl adapter instead of skipping the key.
   */
  override fun toJson(writer: JsonWriter, value_: PartsBuyingSession?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("user_id")
    nullableIntAdapter.toJson(writer, value_.userId)
    writer.name("device_unique_id")
    nullableStringAdapter.toJson(writer, value_.deviceUniqueId)
    writer.name("state")
    nullableStateAdapter.toJson(writer, value_.state)
    writer.name("checkout_url")
    nullableHttpUrlAdapter.toJson(writer, value_.checkoutUrl)
    writer.name("searches")
    nullableListOfPartsBuyingSearchAdapter.toJson(writer, value_.searches)
    writer.endObject()
  }

  /**
   * Returns a fixed label for debugging. The 40 is only an initial capacity hint for the builder.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("PartsBuyingSession").append(')')
  }
}
