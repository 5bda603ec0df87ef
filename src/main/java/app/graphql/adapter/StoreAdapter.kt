/*
 * Converts the customer view model query's Store object between Apollo JSON and the Store type.
 * fromJson gathers fields into nullable locals before building a Store, and toJson writes the same
 * four fields in a fixed order.
 */
package app.graphql.adapter

import app.api.operations.GetCustomerViewModelQuery.Store
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StoreAdapter : Adapter<Store> {
  /**
   * selectName returns an index into this list, so the when branches in fromJson depend on
   * positions 0 to 3.
   */
  private val FIELD_NAMES = listOf("id", "name", "location", "open")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Store {
    var id: String? = null
    var name: String? = null
    var location: String? = null
    var open: Boolean? = null

    // Any result outside 0 to 3 ends the loop, so reading stops once selectName no longer matches
    // a listed name.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> location = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> open = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Each !! throws NullPointerException if its field was never read, for example JSON lacking
    // "open".
    return Store(
      id = id!!,
      name = name!!,
      location = location!!,
      open = open!!,
    )
  }

  /**
   * Only name/value pairs are written; no object start or end is emitted here.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Store) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("location")
    StringAdapter.toJson(writer, customScalarAdapters, value.location)
    writer.name("open")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.open)
  }
}
