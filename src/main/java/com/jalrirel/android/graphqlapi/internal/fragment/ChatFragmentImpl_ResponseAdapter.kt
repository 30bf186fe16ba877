package com.jalrirel.android.graphqlapi.internal.fragment

import A0.I_2
import B4.f_2
import B4.g_2
import T8.I5_2
import com.jalrirel.android.graphqlapi.internal.type.Generation
import com.jalrirel.android.graphqlapi.internal.type.ISO8601DateTime
import com.jalrirel.android.graphqlapi.internal.type.Mime
import com.jalrirel.android.graphqlapi.internal.type.SessionState
import com.jalrirel.android.graphqlapi.internal.type.adapter.Generation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.type.adapter.Mime_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.type.adapter.SessionState_ResponseAdapter
import java.time.Instant
import x4.a_2
import x4.c_2
import x4.h_2

// JSON adapters for the ChatFragment fragment and its nested Message and Document types.
public object ChatFragmentImpl_ResponseAdapter {
  public object ChatFragment :
      a_2<com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment> {
    override public fun fromJson(reader: f_2, customScalarAdapters: h_2):
        com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment {
      var id: Int? = null
      var createdAt: Instant? = null
      var updatedAt: Instant? = null
      var sessionState: SessionState? = null
      var previewText: String? = null
      var subjectText: String? = null
      var scanId: Int? = null
      var scanGeneration: Generation? = null
      var issueId: Int? = null
      var vehicleId: Int? = null
      var messages: List<com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment.Message>? =
          null
      // The loop ends at the first value outside 0..10. A key seen twice keeps its last value,
      // because each branch simply reassigns.
      while(true) {
        // Branch numbers are positions in RESPONSE_NAMES, so keep the two in the same order when
        // adding or moving a field.
        when(reader.o0(RESPONSE_NAMES)) {
          0 -> id = c_2.b.fromJson(reader, customScalarAdapters)
          // Timestamps use the adapter found under ISO8601DateTime.type. toJson does the same
          // lookup, so reads and writes share one Instant format.
          1 -> createdAt = customScalarAdapters.e<Instant>(ISO8601DateTime.type).fromJson(reader,
              customScalarAdapters)
          2 -> updatedAt = customScalarAdapters.e<Instant>(ISO8601DateTime.type).fromJson(reader,
              customScalarAdapters)
          3 -> sessionState = SessionState_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> previewText = c_2.h.fromJson(reader, customScalarAdapters)
          5 -> subjectText = c_2.h.fromJson(reader, customScalarAdapters)
          6 -> scanId = c_2.j.fromJson(reader, customScalarAdapters)
          7 -> scanGeneration =
              c_2.a(Generation_ResponseAdapter).fromJson(reader, customScalarAdapters)
          8 -> issueId = c_2.j.fromJson(reader, customScalarAdapters)
          9 -> vehicleId = c_2.j.fromJson(reader, customScalarAdapters)
          // Each element goes through the Message adapter below. The list itself has no fallback
          // and stays null when its key is absent.
          10 -> messages =
              I_2.l(c_2.b(Message, false), reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id, createdAt, updatedAt and sessionState have a fallback when missing. Every other
      // field stays null if its key never appeared.
      return com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment(
        id = id ?: I5_2.a(reader, "id"),
        createdAt = createdAt ?: I5_2.a(reader, "createdAt"),
        updatedAt = updatedAt ?: I5_2.a(reader, "updatedAt"),
        sessionState = sessionState ?: I5_2.a(reader, "sessionState"),
        previewText = previewText,
        subjectText = subjectText,
        scanId = scanId,
        scanGeneration = scanGeneration,
        issueId = issueId,
        vehicleId = vehicleId,
        messages = messages,
      )
    }

    /**
     * Every key is written, nullable ones included, in the same order as RESPONSE_NAMES.
     */
    override public fun toJson(
      writer: g_2,
      customScalarAdapters: h_2,
      `value`: com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment,
    ) {
      writer.t0("id")
      c_2.b.toJson(writer, customScalarAdapters, value.id)
      writer.t0("createdAt")
      customScalarAdapters.e<Instant>(ISO8601DateTime.type).toJson(writer, customScalarAdapters,
          value.createdAt)
      writer.t0("updatedAt")
      customScalarAdapters.e<Instant>(ISO8601DateTime.type).toJson(writer, customScalarAdapters,
          value.updatedAt)
      writer.t0("sessionState")
      SessionState_ResponseAdapter.toJson(writer, customScalarAdapters, value.sessionState)
      writer.t0("previewText")
      c_2.h.toJson(writer, customScalarAdapters, value.previewText)
      writer.t0("subjectText")
      c_2.h.toJson(writer, customScalarAdapters, value.subjectText)
      writer.t0("scanId")
      c_2.j.toJson(writer, customScalarAdapters, value.scanId)
      writer.t0("scanGeneration")
      c_2.a(Generation_ResponseAdapter).toJson(writer, customScalarAdapters,
          value.scanGeneration)
      writer.t0("issueId")
      c_2.j.toJson(writer, customScalarAdapters, value.issueId)
      writer.t0("vehicleId")
      c_2.j.toJson(writer, customScalarAdapters, value.vehicleId)
      writer.t0("messages")
      I_2.y(c_2.b(Message, false)).toJson(writer, customScalarAdapters,
          value.messages)
    }

    /**
     * Order matters here, because fromJson's branch numbers index into this list.
     */
    private val RESPONSE_NAMES: List<String> =
        listOf<String>("id", "createdAt", "updatedAt", "sessionState", "previewText", "subjectText",
        "scanId", "scanGeneration", "issueId", "vehicleId", "messages")
  }

  public object Document :
      a_2<com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment.Document> {
    override public fun fromJson(reader: f_2, customScalarAdapters: h_2):
        com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment.Document {
      var createdAt: Instant? = null
      var url: String? = null
      var mimeType: Mime? = null
      // This loop has the same shape as ChatFragment's. Branch numbers match RESPONSE_NAMES, and a
      // repeated key keeps its last value.
      while(true) {
        when(reader.o0(RESPONSE_NAMES)) {
          0 -> createdAt = customScalarAdapters.e<Instant>(ISO8601DateTime.type).fromJson(reader,
              customScalarAdapters)
          1 -> url = c_2.a.fromJson(reader, customScalarAdapters)
          2 -> mimeType = Mime_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike most chat fields, every Document field has a fallback here, so none of them is
      // optional.
      return com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment.Document(
        createdAt = createdAt ?: I5_2.a(reader, "createdAt"),
        url = url ?: I5_2.a(reader, "url"),
        mimeType = mimeType ?: I5_2.a(reader, "mimeType"),
      )
    }

    override public fun toJson(
      writer: g_2,
      customScalarAdapters: h_2,
      `value`: com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment.Document,
    ) {
      writer.t0("createdAt")
      customScalarAdapters.e<Instant>(ISO8601DateTime.type).toJson(writer, customScalarAdapters,
          value.createdAt)
      writer.t0("url")
      c_2.a.toJson(writer, customScalarAdapters, value.url)
      writer.t0("mimeType")
      Mime_ResponseAdapter.toJson(writer, customScalarAdapters, value.mimeType)
    }

    private val RESPONSE_NAMES: List<String> = listOf<String>("createdAt", "url", "mimeType")
  }

  public object Message :
      a_2<com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment.Message> {
    override public fun fromJson(reader: f_2, customScalarAdapters: h_2):
        com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment.Message {
      var id: Int? = null
      var createdAt: Instant? = null
      var documents: List<com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment.Document>? =
          null
      var message: String? = null
      var role: String? = null
      while(true) {
        when(reader.o0(RESPONSE_NAMES)) {
          0 -> id = c_2.b.fromJson(reader, customScalarAdapters)
          1 -> createdAt = customScalarAdapters.e<Instant>(ISO8601DateTime.type).fromJson(reader,
              customScalarAdapters)
          // Each element is read through the Document adapter above.
          2 -> documents =
              I_2.l(c_2.b(Document, false), reader, customScalarAdapters)
          3 -> message = c_2.a.fromJson(reader, customScalarAdapters)
          4 -> role = c_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // documents is the only Message field without a fallback, so a message with no documents key
      // decodes with documents null.
      return com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment.Message(
        id = id ?: I5_2.a(reader, "id"),
        createdAt = createdAt ?: I5_2.a(reader, "createdAt"),
        documents = documents,
        message = message ?: I5_2.a(reader, "message"),
        role = role ?: I5_2.a(reader, "role"),
      )
    }

    override public fun toJson(
      writer: g_2,
      customScalarAdapters: h_2,
      `value`: com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment.Message,
    ) {
      writer.t0("id")
      c_2.b.toJson(writer, customScalarAdapters, value.id)
      writer.t0("createdAt")
      customScalarAdapters.e<Instant>(ISO8601DateTime.type).toJson(writer, customScalarAdapters,
          value.createdAt)
      writer.t0("documents")
      I_2.y(c_2.b(Document, false)).toJson(writer, customScalarAdapters,
          value.documents)
      writer.t0("message")
      c_2.a.toJson(writer, customScalarAdapters, value.message)
      writer.t0("role")
      c_2.a.toJson(writer, customScalarAdapters, value.role)
    }

    /**
     * This list must stay in step with the branch numbers in Message.fromJson.
     */
    private val RESPONSE_NAMES: List<String> =
        listOf<String>("id", "createdAt", "documents", "message", "role")
  }
}
