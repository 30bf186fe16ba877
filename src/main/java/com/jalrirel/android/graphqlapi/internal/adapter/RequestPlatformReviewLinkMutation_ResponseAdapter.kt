/*
 * Turns the mutation's JSON reply into Data and back. Data.fromJson reads the one payload key and
 * hands its value to the RequestPlatformReviewLink adapter, which reads the link string. toJson
 * writes the same keys in the same nesting.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.jalrirel.android.graphqlapi.internal.RequestPlatformReviewLinkMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.missingField

internal object RequestPlatformReviewLinkMutation_ResponseAdapter {
  object Data : Adapter<RequestPlatformReviewLinkMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("requestPlatformReviewLink")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RequestPlatformReviewLinkMutation.Data {
      var _requestPlatformReviewLink: RequestPlatformReviewLinkMutation.RequestPlatformReviewLink? =
          null

      while (true) {
        // selectName gives the index of the next wanted key, so 0 means requestPlatformReviewLink;
        // any other result ends the loop and keeps the value seen so far, which stays null if the
        // key never came.
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable lets a JSON null here become null, and obj reads the nested object's braces
          // around the inner adapter.
          0 -> _requestPlatformReviewLink =
              RequestPlatformReviewLink.obj(false).nullable().fromJson(reader,
                  customScalarAdapters)
          else -> break
        }
      }
      return RequestPlatformReviewLinkMutation.Data(
          requestPlatformReviewLink = _requestPlatformReviewLink
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RequestPlatformReviewLinkMutation.Data,
    ) {
      writer.name("requestPlatformReviewLink")
      // Writes the nested object, or JSON null when the payload is null.
      RequestPlatformReviewLink.obj(false).nullable().toJson(writer,
          customScalarAdapters, value.requestPlatformReviewLink)
    }
  }

  object RequestPlatformReviewLink :
      Adapter<RequestPlatformReviewLinkMutation.RequestPlatformReviewLink> {
    private val RESPONSE_NAMES: List<String> = listOf("link")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RequestPlatformReviewLinkMutation.RequestPlatformReviewLink {
      var _link: String? = null

      // Same loop as in Data: 0 means link, and anything else stops reading.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _link = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // link is required, so a reply whose object lacks it fails here instead of yielding an
      // object with a null link.
      if (_link == null) {
        // Reports the missing mandatory field
        missingField(reader, "link")
        throw NullPointerException()
      }
      return RequestPlatformReviewLinkMutation.RequestPlatformReviewLink(
          link = _link
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RequestPlatformReviewLinkMutation.RequestPlatformReviewLink,
    ) {
      writer.name("link")
      StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
  }
}
