/*
 * Converts the id/title/subtitle object named RemovableElement between JSON and its Kotlin form.
 * fromJson stores each key in a nullable local as selectName reports its index, then builds the
 * value once no further listed name is returned. toJson hands off to writeValue. The caller
 * handles the braces of the enclosing object.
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
 * Same id/title/subtitle shape as RemovableElement1Adapter, bound to RemovableElement.
 */
object RemovableElementAdapter : Adapter<GetStoreViewModelQuery.RemovableElement> {
   /**
    * Only fromJson reads this list. writeValue writes the same three names as literals, so a key
    * rename touches both places.
    */
   private val RESPONSE_NAMES = listOf("id", "title", "subtitle")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetStoreViewModelQuery.RemovableElement {
      // A null here means the key has not been seen yet. id and title must hold real strings by
      // the time the result is built.
      var _id: String? = null
      var _title: String? = null
      var _subtitle: String? = null

      while (true) {
         // Indices follow the order of RESPONSE_NAMES. A repeated key overwrites the earlier
         // value.
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> _subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }

      // id and title are required and throw through !! if absent. subtitle stays null when absent
      // or null.
      return GetStoreViewModelQuery.RemovableElement(
         id = _id!!,
         title = _title!!,
         subtitle = _subtitle
      )
   }

   /**
    * Delegating keeps the output of toJson and of direct writeValue calls identical.
    */
   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetStoreViewModelQuery.RemovableElement) {
      writeValue(writer, customScalarAdapters, value)
   }

   /**
    * Writes fields in RESPONSE_NAMES order and always emits subtitle, as null when it is unset.
    */
   fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetStoreViewModelQuery.RemovableElement) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("subtitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
   }
}
