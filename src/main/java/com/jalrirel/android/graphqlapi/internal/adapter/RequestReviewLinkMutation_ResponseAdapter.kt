package com.jalrirel.android.graphqlapi.internal.adapter

import F3.a_2
import F3.c_2
import F3.h_2
import J3.f_2
import J3.g_2
import M7.F_2
import com.jalrirel.android.graphqlapi.internal.RequestReviewLinkMutation

public object RequestReviewLinkMutation_ResponseAdapter {
  /**
   * Reads and writes the mutation's top-level data object, which has the single field
   * "requestReviewLink".
   */
  public object Data : a_2<RequestReviewLinkMutation.Data> {
    private val RESPONSE_NAMES: List<String> = F_2.g("requestReviewLink")

    public override fun fromJson(reader: f_2,
        customScalarAdapters: h_2): RequestReviewLinkMutation.Data {
      var _requestReviewLink: RequestReviewLinkMutation.RequestReviewLink? = null
      while (true) {
        // Y gives an index into RESPONSE_NAMES, and 0 means "requestReviewLink". Any other result
        // ends the loop, so the field stays null if it never matched.
        when (reader.Y(RESPONSE_NAMES)) {
          0 -> _requestReviewLink =
              c_2.a(c_2.b(RequestReviewLink)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RequestReviewLinkMutation.Data(
        requestReviewLink = _requestReviewLink
      )
    }

    public override fun toJson(
      writer: g_2,
      customScalarAdapters: h_2,
      `value`: RequestReviewLinkMutation.Data
    ) {
      writer.r0("requestReviewLink")
      c_2.a(c_2.b(RequestReviewLink)).toJson(writer, customScalarAdapters,
          value.requestReviewLink)
    }
  }

  public object RequestReviewLink : a_2<RequestReviewLinkMutation.RequestReviewLink> {
    private val RESPONSE_NAMES: List<String> = F_2.g("link")

    public override fun fromJson(reader: f_2,
        customScalarAdapters: h_2): RequestReviewLinkMutation.RequestReviewLink {
      var _link: String? = null
      while (true) {
        when (reader.Y(RESPONSE_NAMES)) {
          0 -> _link = c_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws NullPointerException when no "link" field was read, so a response without it
      // fails here instead of producing a null link.
      return RequestReviewLinkMutation.RequestReviewLink(
        link = _link!!
      )
    }

    public override fun toJson(
      writer: g_2,
      customScalarAdapters: h_2,
      `value`: RequestReviewLinkMutation.RequestReviewLink
    ) {
      writer.r0("link")
      c_2.a.toJson(writer, customScalarAdapters, value.link)
    }
  }
}
