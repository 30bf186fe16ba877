/*
 * Turns the JSON response of the review-link mutation into RequestReviewLinkMutation.Data, and
 * writes it back out. Data reads one field, requestReviewLink, and passes that nested object to
 * the RequestReviewLink adapter through obj().nullable(), so a JSON null becomes a null field.
 * RequestReviewLink then reads its single required link string.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.RequestReviewLinkMutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

public object RequestReviewLinkMutation_ResponseAdapter {
  public object Data : Adapter<RequestReviewLinkMutation.Data> {
    /**
     * Index 0 from selectName maps to requestReviewLink, so the order of this list must match the
     * when branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf("requestReviewLink")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): RequestReviewLinkMutation.Data {
      var _requestReviewLink: RequestReviewLinkMutation.RequestReviewLink? = null
      // Reads names until selectName returns anything other than 0, then builds Data; if the key
      // never appears, the field stays null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _requestReviewLink =
              RequestReviewLink.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RequestReviewLinkMutation.Data(
        requestReviewLink = _requestReviewLink
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RequestReviewLinkMutation.Data
    ) {
      writer.name("requestReviewLink")
      // Writes only the name and value pair, leaving the caller to open and close the enclosing
      // object.
      RequestReviewLink.obj().nullable().toJson(writer, customScalarAdapters,
          value.requestReviewLink)
    }
  }

  public object RequestReviewLink : Adapter<RequestReviewLinkMutation.RequestReviewLink> {
    private val RESPONSE_NAMES: List<String> = listOf("link")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): RequestReviewLinkMutation.RequestReviewLink {
      var _link: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _link = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If no link value was read, !! throws a NullPointerException rather than returning an
      // object with a missing link.
      return RequestReviewLinkMutation.RequestReviewLink(
        link = _link!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RequestReviewLinkMutation.RequestReviewLink
    ) {
      writer.name("link")
      StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
  }
}
