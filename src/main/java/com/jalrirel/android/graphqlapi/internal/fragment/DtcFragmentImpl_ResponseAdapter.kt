package com.jalrirel.android.graphqlapi.internal.fragment

import app.compose.HashHelper
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Assertions
import com.jalrirel.android.graphqlapi.internal.type.Commonality
import com.jalrirel.android.graphqlapi.internal.type.DtcState
import com.jalrirel.android.graphqlapi.internal.type.Link
import com.jalrirel.android.graphqlapi.internal.type.adapter.Commonality_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.type.adapter.DtcState_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.type.adapter.Link_ResponseAdapter
import lists.ListHelpers
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

object DtcFragmentImpl_ResponseAdapter {
  object DtcFragment : Adapter<com.jalrirel.android.graphqlapi.internal.fragment.DtcFragment> {
    /**
     * A name's position in this list is the index the when branches in fromJson match on.
     * Reordering entries without renumbering the branches reads values into the wrong fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "title",
        "state",
        "severity",
        "code",
        "commonality",
        "consequences",
        "description",
        "module",
        "resourceLinks",
        "freezeFrames",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.jalrirel.android.graphqlapi.internal.fragment.DtcFragment {
      var id: Int? = null
      var title: String? = null
      var state: DtcState? = null
      var severity: Int? = null
      var code: String? = null
      var commonality: Commonality? = null
      var consequences: MutableList<String>? = null
      var description: String? = null
      var module: String? = null
      var resourceLinks: List<com.jalrirel.android.graphqlapi.internal.fragment.DtcFragment.ResourceLink>? = null
      var freezeFrames: List<com.jalrirel.android.graphqlapi.internal.fragment.DtcFragment.FreezeFrame>? = null
      // Fields may arrive in any order. Any result outside 0..10 ends the loop, and a field read
      // twice keeps its last value.
      while (true) {
        when (reader.o0(RESPONSE_NAMES)) {
          0 -> id = Adapters.b.fromJson(reader, customScalarAdapters)
          1 -> title = Adapters.a.fromJson(reader, customScalarAdapters)
          2 -> state = DtcState_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> severity = Adapters.b.fromJson(reader, customScalarAdapters)
          4 -> code = Adapters.a.fromJson(reader, customScalarAdapters)
          5 -> commonality = Commonality_ResponseAdapter.fromJson(reader, customScalarAdapters)
          6 -> {
            // An empty array yields an empty, non-null list, which passes the required check
            // below.
            consequences = ListHelpers.beginList(reader)
            while (reader.hasNext()) {
              consequences.add(Adapters.a.fromJson(reader, customScalarAdapters))
            }
            // Called only after hasNext reports no further elements.
            reader.h()
          }
          7 -> description = Adapters.h.fromJson(reader, customScalarAdapters)
          8 -> module = Adapters.a.fromJson(reader, customScalarAdapters)
          // Keep this wrapping identical to the one in toJson so both directions agree.
          9 -> resourceLinks =
              HashHelper.readNullableList(Adapters.b(ResourceLink, false), reader,
              customScalarAdapters)
          10 -> freezeFrames =
              HashHelper.readNullableList(Adapters.b(FreezeFrame, true), reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Required fields are checked in declaration order, so the first missing one is the one
      // reported. description, resourceLinks and freezeFrames stay null when absent.
      if (id == null) {
        Assertions.a(reader, "id")
        throw NullPointerException()
      }
      if (title == null) {
        Assertions.a(reader, "title")
        throw NullPointerException()
      }
      if (state == null) {
        Assertions.a(reader, "state")
        throw NullPointerException()
      }
      if (severity == null) {
        Assertions.a(reader, "severity")
        throw NullPointerException()
      }
      if (code == null) {
        Assertions.a(reader, "code")
        throw NullPointerException()
      }
      if (commonality == null) {
        Assertions.a(reader, "commonality")
        throw NullPointerException()
      }
      if (consequences == null) {
        Assertions.a(reader, "consequences")
        throw NullPointerException()
      }
      if (module == null) {
        Assertions.a(reader, "module")
        throw NullPointerException()
      }
      return com.jalrirel.android.graphqlapi.internal.fragment.DtcFragment(
              id,
              title,
              state,
              severity,
              code,
              commonality,
              consequences,
              description,
              module,
              resourceLinks,
              freezeFrames
          )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.jalrirel.android.graphqlapi.internal.fragment.DtcFragment,
    ) {
      // Every key is written in a fixed order, including a null description, resourceLinks and
      // freezeFrames, so the output always carries all eleven keys.
      writer.t0("id")
      Adapters.b.toJson(writer, customScalarAdapters, value.id)
      writer.t0("title")
      Adapters.a.toJson(writer, customScalarAdapters, value.title)
      writer.t0("state")
      DtcState_ResponseAdapter.toJson(writer, customScalarAdapters, value.state)
      writer.t0("severity")
      Adapters.b.toJson(writer, customScalarAdapters, value.severity)
      writer.t0("code")
      Adapters.a.toJson(writer, customScalarAdapters, value.code)
      writer.t0("commonality")
      Commonality_ResponseAdapter.toJson(writer, customScalarAdapters, value.commonality)
      writer.t0("consequences")
      // consequences has no adapter of its own, so its elements are written one by one between
      // these two calls.
      writer.j()
      for (consequence in value.consequences) {
        Adapters.a.toJson(writer, customScalarAdapters, consequence)
      }
      writer.h()
      writer.t0("description")
      Adapters.h.toJson(writer, customScalarAdapters, value.description)
      writer.t0("module")
      Adapters.a.toJson(writer, customScalarAdapters, value.module)
      writer.t0("resourceLinks")
      HashHelper.nullableList(Adapters.b(ResourceLink, false)).toJson(writer, customScalarAdapters, value.resourceLinks)
      writer.t0("freezeFrames")
      HashHelper.nullableList(Adapters.b(FreezeFrame, true)).toJson(writer, customScalarAdapters, value.freezeFrames)
    }
  }

  object ResourceLink : Adapter<com.jalrirel.android.graphqlapi.internal.fragment.DtcFragment.ResourceLink> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "kind",
        "title",
        "url",
    )

    /**
     * Same pattern as above: kind and url are required, and title stays null when absent.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.jalrirel.android.graphqlapi.internal.fragment.DtcFragment.ResourceLink {
      var kind: Link? = null
      var title: String? = null
      var url: String? = null
      while (true) {
        when (reader.o0(RESPONSE_NAMES)) {
          0 -> kind = Link_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = Adapters.h.fromJson(reader, customScalarAdapters)
          2 -> url = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (kind == null) {
        Assertions.a(reader, "kind")
        throw NullPointerException()
      }
      if (url == null) {
        Assertions.a(reader, "url")
        throw NullPointerException()
      }
      return com.jalrirel.android.graphqlapi.internal.fragment.DtcFragment.ResourceLink(
              kind,
              title,
              url
          )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.jalrirel.android.graphqlapi.internal.fragment.DtcFragment.ResourceLink,
    ) {
      writer.t0("kind")
      Link_ResponseAdapter.toJson(writer, customScalarAdapters, value.kind)
      writer.t0("title")
      Adapters.h.toJson(writer, customScalarAdapters, value.title)
      writer.t0("url")
      Adapters.a.toJson(writer, customScalarAdapters, value.url)
    }
  }

  object FreezeFrame : Adapter<com.jalrirel.android.graphqlapi.internal.fragment.DtcFragment.FreezeFrame> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.jalrirel.android.graphqlapi.internal.fragment.DtcFragment.FreezeFrame {
      var __typename: String? = null
      while (true) {
        when (reader.o0(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is read first, then the fragment adapter reads from the same reader. Its fields
      // therefore sit beside __typename rather than under a nested key.
      reader.p0()
      val freezeFrameFragment = FreezeFrameFragmentImpl_ResponseAdapter.FreezeFrameFragment.fromJson(reader, customScalarAdapters)
      // This is checked only after the fragment has been read, so a fragment error surfaces before
      // a missing __typename does.
      if (__typename == null) {
        Assertions.a(reader, "__typename")
        throw NullPointerException()
      }
      return com.jalrirel.android.graphqlapi.internal.fragment.DtcFragment.FreezeFrame(
              __typename,
              freezeFrameFragment
          )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.jalrirel.android.graphqlapi.internal.fragment.DtcFragment.FreezeFrame,
    ) {
      writer.t0("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)
      // No key is written before this call, so the fragment's fields land in the same object as
      // __typename.
      FreezeFrameFragmentImpl_ResponseAdapter.FreezeFrameFragment.toJson(writer, customScalarAdapters, value.freezeFrameFragment)
    }
  }
}
