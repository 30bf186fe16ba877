/*
 * Turns the getMmyses response JSON into nested GetMmysesQuery objects and writes them back, with
 * one adapter per level. Data holds an array of GetMmyse entries, each a year plus an optional
 * list of Make; Make, Model and SubModel each carry an id, a name and an optional list of the next
 * level down, ending at Engine. Each fromJson collects fields into local nullable variables while
 * selectName matches keys from its RESPONSE_NAMES, then builds the object, going to missingField
 * for required fields that never arrived. Each toJson writes name and value pairs in a fixed order
 * and hands nested levels to the next adapter, wrapped by obj, list and nullable.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.GetMmysesQuery

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField

object GetMmysesQuery_ResponseAdapter {
  object Data : Adapter<GetMmysesQuery.Data> {
    /**
     * selectName returns the position of the matched key in this list, so the order here fixes
     * which branch of the when below handles each key; getMmyses is index 0.
     */
    private val RESPONSE_NAMES: List<String> = listOf("getMmyses")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMmysesQuery.Data {
      // This stays null only if getMmyses never appears, which sends it to missingField at the return.
      // An empty array gives an empty list and skips that fallback.
      var _getMmyses: MutableList<GetMmysesQuery.GetMmyse>? = null
      // Any selectName result other than 0 ends the loop, and whatever was collected so far goes
      // to the constructor.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            // Reads the array of entries one element at a time.
            val getMmyseAdapter = GetMmyse.obj(false)
            reader.beginArray()
            // A fresh ArrayList replaces any earlier value, so if the getMmyses key appears twice
            // only the last array read is kept.
            _getMmyses = ArrayList()
            while (reader.hasNext()) {
              _getMmyses.add(getMmyseAdapter.fromJson(reader, customScalarAdapters))
            }
            // reader.endArray() must follow the hasNext loop, closing what reader.beginArray() opened before
            // the first element was read.
            reader.endArray()
          }
          else -> break
        }
      }
      return GetMmysesQuery.Data(
        getMmyses = _getMmyses ?: missingField(reader, "getMmyses")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetMmysesQuery.Data
    ) {
      writer.name("getMmyses")
      // The obj(false) wrapper is built once here and reused for every element, so each entry is
      // written as its own JSON object.
      val getMmyseAdapter = GetMmyse.obj(false)
      // writer.beginArray() and writer.endArray() bracket the entries and must stay around the loop. An empty list
      // still writes both, with nothing between them.
      writer.beginArray()
      for (getMmyse in value.getMmyses) {
        getMmyseAdapter.toJson(writer, customScalarAdapters, getMmyse)
      }
      writer.endArray()
    }
  }

  object GetMmyse : Adapter<GetMmysesQuery.GetMmyse> {
    private val RESPONSE_NAMES: List<String> = listOf("year", "make")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMmysesQuery.GetMmyse {
      var _year: Int? = null
      var _make: List<GetMmysesQuery.Make>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nextInt needs a JSON value that reads as an Int, so year cannot arrive as a
          // non-numeric value.
          0 -> _year = reader.nextInt()
          // list().nullable() turns a JSON null for make into null, while an array is read element
          // by element through Make wrapped by obj(false); an empty array gives an empty list, not
          // null.
          1 -> _make = Make.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // year is required and falls to missingField with its field name when absent. make passes through
      // as read, possibly null.
      return GetMmysesQuery.GetMmyse(
        year = _year ?: missingField(reader, "year"),
        make = _make
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetMmysesQuery.GetMmyse
    ) {
      writer.name("year")
      // name names the key right before its value is written, so these calls must stay in pairs and
      // in this order.
      IntAdapter.toJson(writer, customScalarAdapters, value.year)
      writer.name("make")
      // A null make is written as a JSON null through the nullable wrapper rather than skipped, so
      // the make key is written every time.
      Make.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.make)
    }
  }

  /**
   * Reads and writes one make: a required id and name plus an optional list of models, each
   * element handled by the Model adapter.
   */
  object Make : Adapter<GetMmysesQuery.Make> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "model")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMmysesQuery.Make {
      var _id: Int? = null
      var _name: String? = null
      var _model: List<GetMmysesQuery.Model>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = reader.nextInt()
          // !! throws NullPointerException when nextString() returns null, so a null name fails here
          // instead of reaching the missingField fallback below.
          1 -> _name = reader.nextString()!!
          // A JSON null for model leaves _model null, which the constructor accepts; an array is
          // read element by element through Model.
          2 -> _model = Model.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id and name are required. model is optional and may be null.
      return GetMmysesQuery.Make(
        id = _id ?: missingField(reader, "id"),
        name = _name ?: missingField(reader, "name"),
        model = _model
      )
    }

    /**
     * Writes id, name and model in that order, with each name call right before its value; a null
     * model becomes a JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetMmysesQuery.Make
    ) {
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("model")
      Model.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.model)
    }
  }

  /**
   * Same shape as Make one level down: a required id and name, with subModel as an optional list
   * handed to SubModel.
   */
  object Model : Adapter<GetMmysesQuery.Model> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "subModel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMmysesQuery.Model {
      var _id: Int? = null
      var _name: String? = null
      var _subModel: List<GetMmysesQuery.SubModel>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = reader.nextInt()
          // As in Make, a null name fails at !! before the missingField fallback is reached.
          1 -> _name = reader.nextString()!!
          2 -> _subModel = SubModel.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetMmysesQuery.Model(
        id = _id ?: missingField(reader, "id"),
        name = _name ?: missingField(reader, "name"),
        subModel = _subModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetMmysesQuery.Model
    ) {
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("subModel")
      SubModel.obj(false).list().nullable().toJson(writer, customScalarAdapters,
          value.subModel)
    }
  }

  /**
   * Same pattern again, with engine as the optional list handed down to Engine.
   */
  object SubModel : Adapter<GetMmysesQuery.SubModel> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "engine")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMmysesQuery.SubModel {
      var _id: Int? = null
      var _name: String? = null
      var _engine: List<GetMmysesQuery.Engine>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = reader.nextInt()
          1 -> _name = reader.nextString()!!
          2 -> _engine = Engine.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetMmysesQuery.SubModel(
        id = _id ?: missingField(reader, "id"),
        name = _name ?: missingField(reader, "name"),
        engine = _engine
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetMmysesQuery.SubModel
    ) {
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("engine")
      Engine.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.engine)
    }
  }

  /**
   * Innermost level: only a required id and name and no nested list, so the nesting stops here.
   */
  object Engine : Adapter<GetMmysesQuery.Engine> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMmysesQuery.Engine {
      var _id: Int? = null
      var _name: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = reader.nextInt()
          1 -> _name = reader.nextString()!!
          else -> break
        }
      }
      // Example: an engine object with id 3 and no name key leaves the loop with _name still null
      // and fails at missingField for name.
      return GetMmysesQuery.Engine(
        id = _id ?: missingField(reader, "id"),
        name = _name ?: missingField(reader, "name")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetMmysesQuery.Engine
    ) {
      // id and name are both non-null, so the plain IntAdapter and StringAdapter are used with no
      // nullable wrapper.
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
