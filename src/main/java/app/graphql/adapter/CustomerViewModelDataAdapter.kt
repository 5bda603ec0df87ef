/*
 * Turns the JSON response of GetCustomerViewModelQuery into its Data object and back; Data carries
 * one nullable field. Reading scans response keys and hands the "getCustomerViewModel" value to
 * GetCustomerViewModelAdapter. Writing emits that same key and delegates the value to the same
 * adapter.
 */
package app.graphql.adapter

import app.api.operations.GetCustomerViewModelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CustomerViewModelDataAdapter : Adapter<GetCustomerViewModelQuery.Data> {
   private val RESPONSE_NAMES = listOf("getCustomerViewModel")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomerViewModelQuery.Data {
      var _getCustomerViewModel: GetCustomerViewModelQuery.GetCustomerViewModel? = null

      while (true) {
         // Index 0 is the only known key, and any other result ends the loop, so if the key never
         // appears the field stays null.
         when (reader.selectName(RESPONSE_NAMES)) {
            // Wrapping in nullable() turns a JSON null into a Kotlin null.
            0 -> _getCustomerViewModel = GetCustomerViewModelAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> break
         }
      }

      return GetCustomerViewModelQuery.Data(
         customerViewModel = _getCustomerViewModel
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCustomerViewModelQuery.Data) {
      writeValue(writer, customScalarAdapters, value)
   }

   /**
    * Only writes a name and value without opening or closing an object, so the writer must already
    * be inside one.
    */
   fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCustomerViewModelQuery.Data) {
      writer.name("getCustomerViewModel")
      GetCustomerViewModelAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.customerViewModel)
   }
}
