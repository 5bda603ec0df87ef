/*
 * Converts the integer-valued feature flag fragment between JSON fields and
 * GetFeatureFlagsByClientQuery.OnFeatureFlagIntValue. Like the float adapter, a selectName loop
 * fills three nullable holders, and the required fields are then unwrapped into the result. toJson
 * writes the names in RESPONSE_NAMES order and does not open an object of its own.
 */
package app.graphql.adapter

import app.api.operations.GetFeatureFlagsByClientQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OnFeatureFlagIntValueAdapter : Adapter<GetFeatureFlagsByClientQuery.OnFeatureFlagIntValue> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetFeatureFlagsByClientQuery.OnFeatureFlagIntValue {
    var typename: String? = null
    var intDefaultValue: Int? = null
    var intValue: Int? = null
    while (true) {
      // Indices are positions in RESPONSE_NAMES, and "__typename" fills typename. Any other result
      // ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> intDefaultValue = IntAdapter.fromJson(reader, customScalarAdapters)
        // For "intValue": 3, selectName returns 2 and the 3 lands here rather than in
        // intDefaultValue.
        2 -> intValue = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every field is mandatory. If a key never appeared, its variable is still null and the !!
    // throws NullPointerException.
    return GetFeatureFlagsByClientQuery.OnFeatureFlagIntValue(
        __typename = typename!!,
        intDefaultValue = intDefaultValue!!,
        intValue = intValue!!
      )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetFeatureFlagsByClientQuery.OnFeatureFlagIntValue
  ) {
    // Writes just these three fields. The enclosing object is begun and ended by the caller.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("intDefaultValue")
    IntAdapter.toJson(writer, customScalarAdapters, value.intDefaultValue)
    writer.name("intValue")
    IntAdapter.toJson(writer, customScalarAdapters, value.intValue)
  }

  /**
   * Positions 0, 1 and 2 are the branch numbers in fromJson, and a name not in this list matches
   * none of them.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "intDefaultValue", "intValue")
}
