/*
 * Converts the string feature flag fragment between JSON and
 * GetFeatureFlagsByClientQuery.OnFeatureFlagStringValue. fromJson reads keys through selectName
 * into three nullable holders and unwraps them after the loop, so the three keys may arrive in any
 * order. toJson and writeValue write the same three names in RESPONSE_NAMES order, and writeValue
 * holds the actual logic.
 */
package app.graphql.adapter

import app.api.operations.GetFeatureFlagsByClientQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Fragment fields for a string flag. __typename and both the default and the current value are
 * required.
 */
object OnFeatureFlagStringValueAdapter : Adapter<GetFeatureFlagsByClientQuery.OnFeatureFlagStringValue> {
   /**
    * Positions here are the branch numbers in fromJson: 0 for __typename, 1 for the default and 2
    * for the current value.
    */
   private val RESPONSE_NAMES = listOf("__typename", "stringDefaultValue", "stringValue")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFeatureFlagsByClientQuery.OnFeatureFlagStringValue {
      var _typename: String? = null
      var _stringDefaultValue: String? = null
      var _stringValue: String? = null

      while (true) {
         // Branch numbers are positions in RESPONSE_NAMES. A repeated name keeps the last value
         // read.
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
            // StringAdapter is not nullable, so a JSON null here fails while reading rather than
            // reaching the !! below.
            1 -> _stringDefaultValue = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> _stringValue = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }

      // Any field never seen stays null, and its !! throws NullPointerException, which fails the
      // whole flag.
      return GetFeatureFlagsByClientQuery.OnFeatureFlagStringValue(
         __typename = _typename!!,
         stringDefaultValue = _stringDefaultValue!!,
         stringValue = _stringValue!!
      )
   }

   /**
    * Delegates to writeValue, so the Adapter entry point and a direct call emit identical fields.
    */
   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFeatureFlagsByClientQuery.OnFeatureFlagStringValue) {
      writeValue(writer, customScalarAdapters, value)
   }

   /**
    * No beginObject or endObject here, because ValueAdapter calls this inside an object it
    * has already opened.
    */
   fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFeatureFlagsByClientQuery.OnFeatureFlagStringValue) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("stringDefaultValue")
      StringAdapter.toJson(writer, customScalarAdapters, value.stringDefaultValue)
      writer.name("stringValue")
      StringAdapter.toJson(writer, customScalarAdapters, value.stringValue)
   }
}
