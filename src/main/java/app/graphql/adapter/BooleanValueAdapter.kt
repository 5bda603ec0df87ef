/*
 * Reads and writes the boolean variant of a feature-flag value, which holds a typename and two
 * booleans. fromJson accepts the three fields in any order and requires all of them; toJson writes
 * them in list order, typename first, inside an object the caller has opened.
 */
package app.graphql.adapter

import app.api.operations.GetFeatureFlagsByClientQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OnFeatureFlagBooleanValueAdapter : Adapter<GetFeatureFlagsByClientQuery.OnFeatureFlagBooleanValue> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFeatureFlagsByClientQuery.OnFeatureFlagBooleanValue {
      var __typename: String? = null
      var __booleanDefaultValue: Boolean? = null
      var __booleanValue: Boolean? = null
      while(true) {
        // selectName returns the index of the next name found in RESPONSE_NAMES, so "booleanValue"
        // takes branch 2; any other result, reached at the end of the object, leaves the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __booleanDefaultValue = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> __booleanValue = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A field missing from the input keeps its null local, and the !! here then throws
      // NullPointerException instead of building the object.
      return GetFeatureFlagsByClientQuery.OnFeatureFlagBooleanValue(
        __typename = __typename!!,
        booleanDefaultValue = __booleanDefaultValue!!,
        booleanValue = __booleanValue!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetFeatureFlagsByClientQuery.OnFeatureFlagBooleanValue
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("booleanDefaultValue")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.booleanDefaultValue)
      writer.name("booleanValue")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.booleanValue)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "booleanDefaultValue",
      "booleanValue",
    )
  }
