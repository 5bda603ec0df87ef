/*
 * Turns one id/title/subtitle JSON object into RemovableElement1 and back. fromJson collects
 * values into nullable locals while selectName matches keys against RESPONSE_NAMES, then checks
 * the required fields once the loop ends. toJson delegates to writeValue, which writes the three
 * pairs in list order. Opening and closing the object is left to the caller.
 */
package app.graphql.adapter

import app.api.operations.GetStoreViewModelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Maps an id/title/subtitle object to RemovableElement1. RemovableElementAdapter and
 * Removal1Adapter parse the same shape into other generated types.
 */
object RemovableElement1Adapter : Adapter<GetStoreViewModelQuery.RemovableElement1> {
   /**
    * Only fromJson uses this list. writeValue spells out the same names as literals, so a renamed
    * key must change in both places.
    */
   private val RESPONSE_NAMES = listOf("id", "title", "subtitle")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetStoreViewModelQuery.RemovableElement1 {
      // A local stays null until its key is read, which is how missing required fields are
      // detected later.
      var _id: String? = null
      var _title: String? = null
      var _subtitle: String? = null

      while (true) {
         // Branch numbers are positions in RESPONSE_NAMES, so both must stay in step. A repeated
         // key keeps the last value.
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> _subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }

      // id and title must be present or !! throws. A missing subtitle and an explicit null
      // subtitle both give null.
      return GetStoreViewModelQuery.RemovableElement1(
         id = _id!!,
         title = _title!!,
         subtitle = _subtitle
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetStoreViewModelQuery.RemovableElement1) {
      writeValue(writer, customScalarAdapters, value)
   }

   /**
    * Both toJson and direct callers end up here. For id "a", title "T" and a null subtitle, it
    * writes the pairs id:"a", title:"T", subtitle:null.
    */
   fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetStoreViewModelQuery.RemovableElement1) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("subtitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
   }
}
