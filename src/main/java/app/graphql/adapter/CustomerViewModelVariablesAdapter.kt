/*
 * Writes the variables of GetCustomerViewModelQuery as JSON, taking userId from the query object
 * itself.
 */
package app.graphql.adapter

import app.api.operations.GetCustomerViewModelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Serialises only the query's userId variable; this type has no response form.
 */
object CustomerViewModelVariablesAdapter : Adapter<GetCustomerViewModelQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetCustomerViewModelQuery {
    // Always throws, because reading this type from JSON is not supported.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetCustomerViewModelQuery
  ) {
    // Writes only the key and value; the surrounding object belongs to the caller.
    writer.name("userId")
    // StringAdapter accepts only a non-null String, so userId is always written as a string value
    // and never as JSON null.
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)
  }
}
