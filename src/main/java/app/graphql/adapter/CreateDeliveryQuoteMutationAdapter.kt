/*
 * Reads and writes the top-level data of DeliveryQuoteMutation, which holds a single
 * createDeliveryQuote object. The nested object is delegated to CreateDeliveryQuoteAdapter wrapped
 * by obj() and nullable(). A JSON null or an absent key therefore leaves createDeliveryQuote null.
 */
package app.graphql.adapter

import app.api.operations.DeliveryQuoteMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
object CreateDeliveryQuoteDataAdapter : Adapter<DeliveryQuoteMutation.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryQuoteMutation.Data {
    var createDeliveryQuote: DeliveryQuoteMutation.CreateDeliveryQuote? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // unbuffered object adapter (obj() with its default arguments)
        0 -> createDeliveryQuote = CreateDeliveryQuoteAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return DeliveryQuoteMutation.Data(
      createDeliveryQuote = createDeliveryQuote
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryQuoteMutation.Data) {
    writer.name("createDeliveryQuote")
    // This uses the same obj().nullable() chain as fromJson, so a null createDeliveryQuote is
    // written as a JSON null under its key.
    CreateDeliveryQuoteAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.createDeliveryQuote)
  }

  private val FIELD_NAMES = listOf("createDeliveryQuote")
}
