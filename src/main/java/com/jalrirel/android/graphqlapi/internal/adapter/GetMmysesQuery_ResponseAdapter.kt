package com.jalrirel.android.graphqlapi.internal.adapter

import A0.I_2

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.Assertions

import kotlin.collections.CollectionsKt

import com.jalrirel.android.graphqlapi.internal.GetMmysesQuery

import q1.F_2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

object GetMmysesQuery_ResponseAdapter {
  object Data : Adapter<GetMmysesQuery.Data> {
    private val RESPONSE_NAMES: List<String> = CollectionsKt.g("getMmyses")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMmysesQuery.Data {
      // This stays null only if getMmyses never appears, which sends it to Assertions.a at the return.
      // An empty array gives an empty list and skips that fallback.
      var _getMmyses: MutableList<GetMmysesQuery.GetMmyse>? = null
      while(true) {
        // Any result other than 0 ends the loop, and the object is built from whatever was read
        // before that.
        when (reader.o0(RESPONSE_NAMES)) {
          0 -> {
            // Reads the array of entries one element at a time.
            val getMmyseAdapter = Adapters.b(GetMmyse, false)
            _getMmyses = F_2.d(reader)
            while (reader.hasNext()) {
              _getMmyses.add(getMmyseAdapter.fromJson(reader, customScalarAdapters))
            }
            // reader.h() must follow the hasNext loop, closing what F_2.d(reader) opened before
            // the first element was read.
            reader.h()
          }
          else -> break
        }
      }
      return GetMmysesQuery.Data(
        getMmyses = _getMmyses ?: Assertions.a(reader, "getMmyses")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetMmysesQuery.Data
    ) {
      writer.t0("getMmyses")
      val getMmyseAdapter = Adapters.b(GetMmyse, false)
      // writer.j() and writer.h() bracket the entries and must stay around the loop. An empty list
      // still writes both, with nothing between them.
      writer.j()
      for (getMmyse in value.getMmyses) {
        getMmyseAdapter.toJson(writer, customScalarAdapters, getMmyse)
      }
      writer.h()
    }
  }

  object GetMmyse : Adapter<GetMmysesQuery.GetMmyse> {
    private val RESPONSE_NAMES: List<String> = CollectionsKt.h("year", "make")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMmysesQuery.GetMmyse {
      var _year: Int? = null
      // make has no fallback. If its key never appears, the result carries null.
      var _make: List<GetMmysesQuery.Make>? = null
      while(true) {
        when (reader.o0(RESPONSE_NAMES)) {
          0 -> _year = reader.nextInt()
          1 -> _make = I_2.l(Adapters.b(Make, false), reader, customScalarAdapters) as
              List<GetMmysesQuery.Make>?
          else -> break
        }
      }
      // year is required and falls to Assertions.a with its field name when absent. make passes through
      // as read, possibly null.
      return GetMmysesQuery.GetMmyse(
        year = _year ?: Assertions.a(reader, "year"),
        make = _make
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetMmysesQuery.GetMmyse
    ) {
      writer.t0("year")
      // t0 names the key right before its value is written, so these calls must stay in pairs and
      // in this order.
      Adapters.b.toJson(writer, customScalarAdapters, value.year)
      writer.t0("make")
      I_2.y(Adapters.b(Make, false)).toJson(writer, customScalarAdapters, value.make)
    }
  }

  object Make : Adapter<GetMmysesQuery.Make> {
    private val RESPONSE_NAMES: List<String> = CollectionsKt.h("id", "name", "model")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMmysesQuery.Make {
      var _id: Int? = null
      var _name: String? = null
      // Elements are typed Model?, so a null entry inside the array is kept, unlike the non-null
      // elements of the getMmyses list.
      var _model: List<GetMmysesQuery.Model?>? = null
      while(true) {
        when (reader.o0(RESPONSE_NAMES)) {
          0 -> _id = reader.nextInt()
          // !! throws NullPointerException when n() returns null, so a null name fails here
          // instead of reaching the Assertions.a fallback below.
          1 -> _name = reader.n()!!
          2 -> _model = I_2.l(Adapters.b(Model, false), reader, customScalarAdapters) as
              List<GetMmysesQuery.Model?>?
          else -> break
        }
      }
      // id and name are required. model is optional and may be null or hold null entries.
      return GetMmysesQuery.Make(
        id = _id ?: Assertions.a(reader, "id"),
        name = _name ?: Assertions.a(reader, "name"),
        model = _model
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetMmysesQuery.Make
    ) {
      writer.t0("id")
      Adapters.b.toJson(writer, customScalarAdapters, value.id)
      writer.t0("name")
      Adapters.a.toJson(writer, customScalarAdapters, value.name)
      writer.t0("model")
      I_2.y(Adapters.b(Model, false)).toJson(writer, customScalarAdapters, value.model)
    }
  }

  /**
   * This has the same shape as Make one level down: id and name are required, and subModel is
   * optional with nullable entries.
   */
  object Model : Adapter<GetMmysesQuery.Model> {
    private val RESPONSE_NAMES: List<String> = CollectionsKt.h("id", "name", "subModel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMmysesQuery.Model {
      var _id: Int? = null
      var _name: String? = null
      var _subModel: List<GetMmysesQuery.SubModel?>? = null
      while(true) {
        when (reader.o0(RESPONSE_NAMES)) {
          0 -> _id = reader.nextInt()
          1 -> _name = reader.n()!!
          2 -> _subModel = I_2.l(Adapters.b(SubModel, false), reader,
              customScalarAdapters) as List<GetMmysesQuery.SubModel?>?
          else -> break
        }
      }
      return GetMmysesQuery.Model(
        id = _id ?: Assertions.a(reader, "id"),
        name = _name ?: Assertions.a(reader, "name"),
        subModel = _subModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetMmysesQuery.Model
    ) {
      writer.t0("id")
      Adapters.b.toJson(writer, customScalarAdapters, value.id)
      writer.t0("name")
      Adapters.a.toJson(writer, customScalarAdapters, value.name)
      writer.t0("subModel")
      I_2.y(Adapters.b(SubModel, false)).toJson(writer, customScalarAdapters,
          value.subModel)
    }
  }

  /**
   * Again, id and name are required, and the engine list is optional with nullable entries.
   */
  object SubModel : Adapter<GetMmysesQuery.SubModel> {
    private val RESPONSE_NAMES: List<String> = CollectionsKt.h("id", "name", "engine")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMmysesQuery.SubModel {
      var _id: Int? = null
      var _name: String? = null
      var _engine: List<GetMmysesQuery.Engine?>? = null
      while(true) {
        when (reader.o0(RESPONSE_NAMES)) {
          0 -> _id = reader.nextInt()
          1 -> _name = reader.n()!!
          2 -> _engine = I_2.l(Adapters.b(Engine, false), reader, customScalarAdapters) as
              List<GetMmysesQuery.Engine?>?
          else -> break
        }
      }
      return GetMmysesQuery.SubModel(
        id = _id ?: Assertions.a(reader, "id"),
        name = _name ?: Assertions.a(reader, "name"),
        engine = _engine
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetMmysesQuery.SubModel
    ) {
      writer.t0("id")
      Adapters.b.toJson(writer, customScalarAdapters, value.id)
      writer.t0("name")
      Adapters.a.toJson(writer, customScalarAdapters, value.name)
      writer.t0("engine")
      I_2.y(Adapters.b(Engine, false)).toJson(writer, customScalarAdapters, value.engine)
    }
  }

  /**
   * This is the leaf of the nesting, and both fields are required.
   */
  object Engine : Adapter<GetMmysesQuery.Engine> {
    private val RESPONSE_NAMES: List<String> = CollectionsKt.h("id", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMmysesQuery.Engine {
      var _id: Int? = null
      var _name: String? = null
      while(true) {
        when (reader.o0(RESPONSE_NAMES)) {
          0 -> _id = reader.nextInt()
          1 -> _name = reader.n()!!
          else -> break
        }
      }
      return GetMmysesQuery.Engine(
        id = _id ?: Assertions.a(reader, "id"),
        name = _name ?: Assertions.a(reader, "name")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetMmysesQuery.Engine
    ) {
      writer.t0("id")
      Adapters.b.toJson(writer, customScalarAdapters, value.id)
      writer.t0("name")
      Adapters.a.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
