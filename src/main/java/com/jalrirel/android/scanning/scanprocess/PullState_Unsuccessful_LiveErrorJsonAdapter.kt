/*
 * Converts a LiveError to and from a JSON object with the keys "error" and "request". Each value
 * goes through a Moshi adapter for its type, fetched once at construction. Reading accepts the
 * keys in any order. Writing always emits error first, then request.
 */
package com.jalrirel.android.scanning.scanprocess

import com.jalrirel.android.main.condition.diagnostic.PullError
import com.jalrirel.android.mainactivity.interfaces.HandlesPullRequests
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class PullState_Unsuccessful_LiveErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PullState.Unsuccessful.LiveError>() {
  /**
   * The order here sets what selectName returns: 0 for error, 1 for request, and -1 for any other
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("error", "request")

  private val pullErrorAdapter: JsonAdapter<PullError> =
      moshi.adapter(PullError::class.java, emptySet(), "error")

  private val mainPullRequestAdapter:
      JsonAdapter<HandlesPullRequests.MainPullRequest> =
      moshi.adapter(HandlesPullRequests.MainPullRequest::class.java, emptySet(),
      "request")

  override fun fromJson(reader: JsonReader): PullState.Unsuccessful.LiveError {
    var error: PullError? = null
    var request: HandlesPullRequests.MainPullRequest? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for either key throws immediately instead of leaving the field
        // unset.
        0 -> error = pullErrorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error",
            reader)
        1 -> request = mainPullRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("request",
            "request", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the object throws missingProperty here. If a key appears twice, the last
    // value wins.
    return PullState.Unsuccessful.LiveError(
        error = error ?: throw Util.missingProperty("error", "error", reader),
        request = request ?: throw Util.missingProperty("request", "request", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PullState.Unsuccessful.LiveError?) {
    // A null value is rejected. Callers that must write null need to wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    pullErrorAdapter.toJson(writer, value.error)
    writer.name("request")
    mainPullRequestAdapter.toJson(writer, value.request)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PullState.Unsuccessful.LiveError)"
}
