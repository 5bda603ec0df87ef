/*
 * Reads and writes Removal1, an object with an id, a title and an optional subtitle. fromJson
 * calls selectName in a loop until it returns an index with no branch, storing each matched value.
 * toJson delegates to writeValue. The caller opens and closes the object.
 */
package app.graphql.adapter

import app.api.operations.GetStoreViewModelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object Removal1Adapter : Adapter<GetStoreViewModelQuery.Removal1> {
   /**
    * Positions 0, 1 and 2 are the branch numbers in fromJson, so this list and the when must
    * change together.
    */
   private val RESPONSE_NAMES = listOf("id", "title", "subtitle")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetStoreViewModelQuery.Removal1 {
      var _id: String? = null
      var _title: String? = null
      var _subtitle: String? = null

      while (true) {
         // A repeated key overwrites the earlier value, and any index not listed ends the loop.
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> _subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }

      // A missing id or title throws NullPointerException through !!. subtitle is null whether it
      // is absent or an explicit null.
      return GetStoreViewModelQuery.Removal1(
         id = _id!!,
         title = _title!!,
         subtitle = _subtitle
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetStoreViewModelQuery.Removal1) {
      writeValue(writer, customScalarAdapters, value)
   }

   fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetStoreViewModelQuery.Removal1) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("subtitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
   }
}
