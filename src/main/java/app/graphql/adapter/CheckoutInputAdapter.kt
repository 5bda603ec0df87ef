/*
 * Serializes the variables of the promotion evaluation query into JSON: the codes, store id,
 * client type and cart items. Only the write direction works; fromJson always throws
 * IllegalStateException.
 */
package app.graphql.adapter

import adapters.CartItemInputAdapter
import adapters.ClientTypeAdapter
import app.api.operations.EvaluatePromotionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object EvaluatePromotionsVariablesAdapter : Adapter<EvaluatePromotionsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EvaluatePromotionsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EvaluatePromotionsQuery
  ) {
    writer.name("codes")
    // list() writes the codes as a JSON array, one string per element.
    StringAdapter.list().toJson(writer, customScalarAdapters, value.codes)
    writer.name("storeId")
    StringAdapter.toJson(writer, customScalarAdapters, value.storeId)
    writer.name("clientType")
    ClientTypeAdapter.toJson(writer, customScalarAdapters, value.clientType)
    writer.name("items")
    // Each cart item is written as its own JSON object through obj(), inside the array that list()
    // produces, in list order.
    CartItemInputAdapter.obj().list().toJson(writer, customScalarAdapters, value.items)
  }
}
