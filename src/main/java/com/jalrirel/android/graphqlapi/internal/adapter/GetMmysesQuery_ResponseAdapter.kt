package com.jalrirel.android.graphqlapi.internal.adapter

import A0.I_2

import B4.f_2
import B4.g_2

import T8.I5_2

import Uc.q_2

import com.jalrirel.android.graphqlapi.internal.GetMmysesQuery

import q1.F_2

import x4.a_2
import x4.c_2
import x4.h_2

object GetMmysesQuery_ResponseAdapter {
  object Data : a_2<GetMmysesQuery.Data> {
    private val RESPONSE_NAMES: List<String> = q_2.g("getMmyses")

    override fun fromJson(reader: f_2, customScalarAdapters: h_2):
        GetMmysesQuery.Data {
      // This stays null only if getMmyses never appears, which sends it to I5_2.a at the return.
      // An empty array gives an empty list and skips that fallback.
      var _getMmyses: MutableList<GetMmysesQuery.GetMmyse>? = null
      while(true) {
        // Any result other than 0 ends the loop, and the object is built from whatever was read
        // before that.
        when (reader.o0(RESPONSE_NAMES)) {
          0 -> {
            // Reads the array of entries one element at a time.
            val getMmyseAdapter = c_2.b(GetMmyse, false)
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
        getMmyses = _getMmyses ?: I5_2.a(reader, "getMmyses")
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: h_2,
      value: GetMmysesQuery.Data
    ) {
      writer.t0("getMmyses")
      val getMmyseAdapter = c_2.b(GetMmyse, false)
      // writer.j() and writer.h() bracket the entries and must stay around the loop. An empty list
      // still writes both, with nothing between them.
      writer.j()
      for (getMmyse in value.getMmyses) {
        getMmyseAdapter.toJson(writer, customScalarAdapters, getMmyse)
      }
      writer.h()
    }
  }

  object GetMmyse : a_2<GetMmysesQuery.GetMmyse> {
    private val RESPONSE_NAMES: List<String> = q_2.h("year", "make")

    override fun fromJson(reader: f_2, customScalarAdapters: h_2):
        GetMmysesQuery.GetMmyse {
      var _year: Int? = null
      // make has no fallback. If its key never appears, the result carries null.
      var _make: List<GetMmysesQuery.Make>? = null
      while(true) {
        when (reader.o0(RESPONSE_NAMES)) {
          0 -> _year = reader.nextInt()
          1 -> _make = I_2.l(c_2.b(Make, false), reader, customScalarAdapters) as
              List<GetMmysesQuery.Make>?
          else -> break
        }
      }
      // year is required and falls to I5_2.a with its field name when absent. make passes through
      // as read, possibly null.
      return GetMmysesQuery.GetMmyse(
        year = _year ?: I5_2.a(reader, "year"),
        make = _make
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: h_2,
      value: GetMmysesQuery.GetMmyse
    ) {
      writer.t0("year")
      // t0 names the key right before its value is written, so these calls must stay in pairs and
      // in this order.
      c_2.b.toJson(writer, customScalarAdapters, value.year)
      writer.t0("make")
      I_2.y(c_2.b(Make, false)).toJson(writer, customScalarAdapters, value.make)
    }
  }

  object Make : a_2<GetMmysesQuery.Make> {
    private val RESPONSE_NAMES: List<String> = q_2.h("id", "name", "model")

    override fun fromJson(reader: f_2, customScalarAdapters: h_2):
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
          // instead of reaching the I5_2.a fallback below.
          1 -> _name = reader.n()!!
          2 -> _model = I_2.l(c_2.b(Model, false), reader, customScalarAdapters) as
              List<GetMmysesQuery.Model?>?
          else -> break
        }
      }
      // id and name are required. model is optional and may be null or hold null entries.
      return GetMmysesQuery.Make(
        id = _id ?: I5_2.a(reader, "id"),
        name = _name ?: I5_2.a(reader, "name"),
        model = _model
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: h_2,
      value: GetMmysesQuery.Make
    ) {
      writer.t0("id")
      c_2.b.toJson(writer, customScalarAdapters, value.id)
      writer.t0("name")
      c_2.a.toJson(writer, customScalarAdapters, value.name)
      writer.t0("model")
      I_2.y(c_2.b(Model, false)).toJson(writer, customScalarAdapters, value.model)
    }
  }

  /**
   * This has the same shape as Make one level down: id and name are required, and subModel is
   * optional with nullable entries.
   */
  object Model : a_2<GetMmysesQuery.Model> {
    private val RESPONSE_NAMES: List<String> = q_2.h("id", "name", "subModel")

    override fun fromJson(reader: f_2, customScalarAdapters: h_2):
        GetMmysesQuery.Model {
      var _id: Int? = null
      var _name: String? = null
      var _subModel: List<GetMmysesQuery.SubModel?>? = null
      while(true) {
        when (reader.o0(RESPONSE_NAMES)) {
          0 -> _id = reader.nextInt()
          1 -> _name = reader.n()!!
          2 -> _subModel = I_2.l(c_2.b(SubModel, false), reader,
              customScalarAdapters) as List<GetMmysesQuery.SubModel?>?
          else -> break
        }
      }
      return GetMmysesQuery.Model(
        id = _id ?: I5_2.a(reader, "id"),
        name = _name ?: I5_2.a(reader, "name"),
        subModel = _subModel
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: h_2,
      value: GetMmysesQuery.Model
    ) {
      writer.t0("id")
      c_2.b.toJson(writer, customScalarAdapters, value.id)
      writer.t0("name")
      c_2.a.toJson(writer, customScalarAdapters, value.name)
      writer.t0("subModel")
      I_2.y(c_2.b(SubModel, false)).toJson(writer, customScalarAdapters,
          value.subModel)
    }
  }

  /**
   * Again, id and name are required, and the engine list is optional with nullable entries.
   */
  object SubModel : a_2<GetMmysesQuery.SubModel> {
    private val RESPONSE_NAMES: List<String> = q_2.h("id", "name", "engine")

    override fun fromJson(reader: f_2, customScalarAdapters: h_2):
        GetMmysesQuery.SubModel {
      var _id: Int? = null
      var _name: String? = null
      var _engine: List<GetMmysesQuery.Engine?>? = null
      while(true) {
        when (reader.o0(RESPONSE_NAMES)) {
          0 -> _id = reader.nextInt()
          1 -> _name = reader.n()!!
          2 -> _engine = I_2.l(c_2.b(Engine, false), reader, customScalarAdapters) as
              List<GetMmysesQuery.Engine?>?
          else -> break
        }
      }
      return GetMmysesQuery.SubModel(
        id = _id ?: I5_2.a(reader, "id"),
        name = _name ?: I5_2.a(reader, "name"),
        engine = _engine
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: h_2,
      value: GetMmysesQuery.SubModel
    ) {
      writer.t0("id")
      c_2.b.toJson(writer, customScalarAdapters, value.id)
      writer.t0("name")
      c_2.a.toJson(writer, customScalarAdapters, value.name)
      writer.t0("engine")
      I_2.y(c_2.b(Engine, false)).toJson(writer, customScalarAdapters, value.engine)
    }
  }

  /**
   * This is the leaf of the nesting, and both fields are required.
   */
  object Engine : a_2<GetMmysesQuery.Engine> {
    private val RESPONSE_NAMES: List<String> = q_2.h("id", "name")

    override fun fromJson(reader: f_2, customScalarAdapters: h_2):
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
        id = _id ?: I5_2.a(reader, "id"),
        name = _name ?: I5_2.a(reader, "name")
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: h_2,
      value: GetMmysesQuery.Engine
    ) {
      writer.t0("id")
      c_2.b.toJson(writer, customScalarAdapters, value.id)
      writer.t0("name")
      c_2.a.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
