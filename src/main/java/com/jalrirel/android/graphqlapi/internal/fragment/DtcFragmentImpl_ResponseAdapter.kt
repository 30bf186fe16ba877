/*
 * Converts DtcFragment and its nested items between Apollo JSON streams and Kotlin values. The
 * DtcFragment adapter reads keys in whatever order they arrive into nullable locals, checks that
 * every non-null field was seen, then builds the value. Its toJson writes the same keys back in a
 * fixed order. The list fields go through the ResourceLink and FreezeFrame adapters, wrapped with
 * obj, list and nullable. The FreezeFrame adapter reads one JSON object twice: once for __typename
 * and again, after rewinding, through the FreezeFrameFragment adapter.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.Commonality
import com.jalrirel.android.graphqlapi.internal.type.DtcState
import com.jalrirel.android.graphqlapi.internal.type.Link
import com.jalrirel.android.graphqlapi.internal.type.adapter.Commonality_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.type.adapter.DtcState_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.type.adapter.Link_ResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField

object DtcFragmentImpl_ResponseAdapter {
  object DtcFragment : Adapter<com.jalrirel.android.graphqlapi.internal.fragment.DtcFragment> {
    /**
     * Order matters here: selectName returns an index into this list, and the branches in fromJson
     * are numbered to match, so adding or moving a name means renumbering them.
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
      // Loops until selectName gives an index no branch handles; a key that appears twice simply
      // overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> state = DtcState_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> severity = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> commonality = Commonality_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // consequences is read item by item. An empty array yields an empty list, which passes
          // the null check below, while a missing key leaves null and fails the read.
          6 -> {
            reader.beginArray()
            consequences = ArrayList()
            while (reader.hasNext()) {
              consequences.add(StringAdapter.fromJson(reader, customScalarAdapters))
            }
            reader.endArray()
          }
          7 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> module = StringAdapter.fromJson(reader, customScalarAdapters)
          // resourceLinks and freezeFrames may be null or absent, and neither is checked below.
          // freezeFrames uses obj(true) while resourceLinks uses obj(false); the FreezeFrame
          // adapter rewinds the reader to read each of its objects a second time.
          9 -> resourceLinks =
              ResourceLink.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
          10 -> freezeFrames =
              FreezeFrame.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required fields are checked one by one in declaration order, so the first one missing is
      // the one reported by name through missingField. description, resourceLinks and freezeFrames
      // have no check and may stay null.
      if (id == null) {
        missingField(reader, "id")
        throw NullPointerException()
      }
      if (title == null) {
        missingField(reader, "title")
        throw NullPointerException()
      }
      if (state == null) {
        missingField(reader, "state")
        throw NullPointerException()
      }
      if (severity == null) {
        missingField(reader, "severity")
        throw NullPointerException()
      }
      if (code == null) {
        missingField(reader, "code")
        throw NullPointerException()
      }
      if (commonality == null) {
        missingField(reader, "commonality")
        throw NullPointerException()
      }
      if (consequences == null) {
        missingField(reader, "consequences")
        throw NullPointerException()
      }
      if (module == null) {
        missingField(reader, "module")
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

    /**
     * Writes only names and values, never beginObject or endObject, so the surrounding object must
     * already be open. Nullable fields are still written with their key, as JSON null when unset.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.jalrirel.android.graphqlapi.internal.fragment.DtcFragment,
    ) {
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("state")
      DtcState_ResponseAdapter.toJson(writer, customScalarAdapters, value.state)
      writer.name("severity")
      IntAdapter.toJson(writer, customScalarAdapters, value.severity)
      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("commonality")
      Commonality_ResponseAdapter.toJson(writer, customScalarAdapters, value.commonality)
      writer.name("consequences")
      // The array is opened and closed here directly, matching the manual read in fromJson; an
      // empty list writes [].
      writer.beginArray()
      for (consequence in value.consequences) {
        StringAdapter.toJson(writer, customScalarAdapters, consequence)
      }
      writer.endArray()
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("module")
      StringAdapter.toJson(writer, customScalarAdapters, value.module)
      writer.name("resourceLinks")
      ResourceLink.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.resourceLinks)
      writer.name("freezeFrames")
      FreezeFrame.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.freezeFrames)
    }
  }

  object ResourceLink : Adapter<com.jalrirel.android.graphqlapi.internal.fragment.DtcFragment.ResourceLink> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "kind",
        "title",
        "url",
    )

    /**
     * Follows the same pattern as the outer adapter: kind and url are required, while title may be
     * absent or null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.jalrirel.android.graphqlapi.internal.fragment.DtcFragment.ResourceLink {
      var kind: Link? = null
      var title: String? = null
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> kind = Link_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (kind == null) {
        missingField(reader, "kind")
        throw NullPointerException()
      }
      if (url == null) {
        missingField(reader, "url")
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
      writer.name("kind")
      Link_ResponseAdapter.toJson(writer, customScalarAdapters, value.kind)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  object FreezeFrame : Adapter<com.jalrirel.android.graphqlapi.internal.fragment.DtcFragment.FreezeFrame> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    /**
     * Only __typename is looked up in the first pass; the rest of the object is left to the
     * FreezeFrameFragment adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.jalrirel.android.graphqlapi.internal.fragment.DtcFragment.FreezeFrame {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves the reader back to the start of this object so the fragment adapter sees every key,
      // __typename included. Without it, that adapter would start wherever the first pass stopped.
      reader.rewind()
      val freezeFrameFragment = FreezeFrameFragmentImpl_ResponseAdapter.FreezeFrameFragment.fromJson(reader, customScalarAdapters)
      // The __typename check runs after the fragment is parsed, so a fragment parse failure
      // surfaces before a missing __typename does.
      if (__typename == null) {
        missingField(reader, "__typename")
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
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into this same object right after __typename, not under
      // a nested key, mirroring how fromJson reads both from one object.
      FreezeFrameFragmentImpl_ResponseAdapter.FreezeFrameFragment.toJson(writer, customScalarAdapters, value.freezeFrameFragment)
    }
  }
}
