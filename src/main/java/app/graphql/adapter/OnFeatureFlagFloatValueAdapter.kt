/*
 * Converts the float-valued feature flag fragment between JSON fields and
 * GetFeatureFlagsByClientQuery.OnFeatureFlagFloatValue. fromJson walks the current object's keys
 * with selectName, sends each matched key to a typed scalar adapter chosen by its index in
 * RESPONSE_NAMES, and builds the value once the loop ends. toJson emits the same three names in
 * the same order. The object holds no mutable state, so one instance serves every call.
 */
package app.graphql.adapter

import app.api.operations.GetFeatureFlagsByClientQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OnFeatureFlagFloatValueAdapter : Adapter<GetFeatureFlagsByClientQuery.OnFeatureFlagFloatValue> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetFeatureFlagsByClientQuery.OnFeatureFlagFloatValue {
    // Each holder starts null, so a key that never appears can still be detected when the result
    // is built.
    var typename: String? = null
    var floatDefaultValue: Double? = null
    var floatValue: Double? = null
    while (true) {
      // Indices follow RESPONSE_NAMES order, and the JSON key "__typename" lands in typename. Any
      // other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // For "floatDefaultValue": 0.5, selectName returns 1 and DoubleAdapter stores 0.5 here
        // rather than in floatValue.
        1 -> floatDefaultValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
        2 -> floatValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All three fields are required. A missing key leaves its variable null and the !! throws
    // NullPointerException, so a partial object fails instead of yielding defaults.
    return GetFeatureFlagsByClientQuery.OnFeatureFlagFloatValue(
        __typename = typename!!,
        floatDefaultValue = floatDefaultValue!!,
        floatValue = floatValue!!
      )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetFeatureFlagsByClientQuery.OnFeatureFlagFloatValue
  ) {
    // Only the three fields are written, with __typename first. The caller opens and closes the
    // object.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("floatDefaultValue")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.floatDefaultValue)
    writer.name("floatValue")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.floatValue)
  }

  /**
   * The order here defines the indices matched in fromJson, so keys and branches must move
   * together.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "floatDefaultValue", "floatValue")
}
