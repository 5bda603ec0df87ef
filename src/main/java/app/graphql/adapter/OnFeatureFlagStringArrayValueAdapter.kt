/*
 * Converts the string-array feature flag fragment between JSON and
 * GetFeatureFlagsByClientQuery.OnFeatureFlagStringArrayValue. fromJson fills three nullable
 * holders in a selectName loop and unwraps them once the loop ends. Both arrays go through
 * StringAdapter.nullable().list(), so the arrays themselves are required while their elements may
 * be null. toJson delegates to writeValue, which uses the same composed adapters, so reading and
 * writing agree on element nullability.
 */
package app.graphql.adapter

import app.api.operations.GetFeatureFlagsByClientQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

/**
 * Reads and writes the string-array flag fragment. Every field, including __typename, is required.
 */
object OnFeatureFlagStringArrayValueAdapter : Adapter<GetFeatureFlagsByClientQuery.OnFeatureFlagStringArrayValue> {
   /**
    * Index 1 is the default array and index 2 is the current one. Swapping them here without
    * swapping the branches would exchange the two arrays.
    */
   private val RESPONSE_NAMES = listOf("__typename", "stringArrayDefaultValue", "stringArrayValue")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFeatureFlagsByClientQuery.OnFeatureFlagStringArrayValue {
      var _typename: String? = null
      var _stringArrayDefaultValue: List<String?>? = null
      var _stringArrayValue: List<String?>? = null

      while (true) {
         // Branch numbers are positions in RESPONSE_NAMES, so reordering that list without
         // renumbering the branches puts values in the wrong fields. A repeated name overwrites
         // the earlier value.
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
            // For ["a", null, "b"] this yields a three-element list with null in the middle.
            // list() has no outer nullable(), so the array itself cannot be JSON null.
            1 -> _stringArrayDefaultValue = StringAdapter.nullable().list().fromJson(reader, customScalarAdapters)
            2 -> _stringArrayValue = StringAdapter.nullable().list().fromJson(reader, customScalarAdapters)
            else -> break
         }
      }

      // A field never seen leaves its variable null, and the !! then throws NullPointerException.
      // An empty array is accepted.
      return GetFeatureFlagsByClientQuery.OnFeatureFlagStringArrayValue(
         __typename = _typename!!,
         stringArrayDefaultValue = _stringArrayDefaultValue!!,
         stringArrayValue = _stringArrayValue!!
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFeatureFlagsByClientQuery.OnFeatureFlagStringArrayValue) {
      writeValue(writer, customScalarAdapters, value)
   }

   /**
    * Writes only name/value pairs with no object braces, so ValueAdapter can merge them into
    * the object it has already opened.
    */
   fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFeatureFlagsByClientQuery.OnFeatureFlagStringArrayValue) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("stringArrayDefaultValue")
      StringAdapter.nullable().list().toJson(writer, customScalarAdapters, value.stringArrayDefaultValue)
      writer.name("stringArrayValue")
      // Null elements are written back as JSON null and keep their positions.
      StringAdapter.nullable().list().toJson(writer, customScalarAdapters, value.stringArrayValue)
   }
}
