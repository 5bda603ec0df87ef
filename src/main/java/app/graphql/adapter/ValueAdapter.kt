/*
 * Reads and writes one feature flag's value, whose shape depends on its GraphQL type. fromJson
 * makes a first pass for __typename alone. It then asks possibleTypes(...).evaluate, with the
 * operation variables and adapter context, whether each of six type names applies. For every match
 * it rewinds the reader and hands the whole object to that type's fragment adapter. toJson goes
 * through writeValue, which emits __typename and then the fields of every non-null fragment. The
 * reader must support rewind(), and the caller owns the enclosing object on both sides.
 */
package app.graphql.adapter

import app.api.operations.GetFeatureFlagsByClientQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

/**
 * Polymorphic flag value. __typename decides which of the six fragment fields get filled; the rest
 * stay null.
 */
object ValueAdapter : Adapter<GetFeatureFlagsByClientQuery.Value> {
   /**
    * Holds one name, so selectName gives 0 for __typename and any other result ends the first
    * pass.
    */
   private val RESPONSE_NAMES = listOf("__typename")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFeatureFlagsByClientQuery.Value {
      var __typename: String? = null
      var onFeatureFlagStringValue: GetFeatureFlagsByClientQuery.OnFeatureFlagStringValue? = null
      var onFeatureFlagBooleanValue: GetFeatureFlagsByClientQuery.OnFeatureFlagBooleanValue? = null
      var onFeatureFlagIntValue: GetFeatureFlagsByClientQuery.OnFeatureFlagIntValue? = null
      var onFeatureFlagFloatValue: GetFeatureFlagsByClientQuery.OnFeatureFlagFloatValue? = null
      var onFeatureFlagStringArrayValue: GetFeatureFlagsByClientQuery.OnFeatureFlagStringArrayValue? = null
      var onFeatureFlagObjectValue: GetFeatureFlagsByClientQuery.OnFeatureFlagObjectValue? = null

      while (true) {
         // This pass only looks for __typename. The fragment adapters read the remaining fields
         // after rewind().
         when (reader.selectName(RESPONSE_NAMES)) {
            // StringAdapter reads a non-null string, so a JSON null here fails inside the adapter
            // instead of reaching the check below.
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }

      // Without __typename no fragment can be chosen, so this throws IllegalStateException instead
      // of returning an empty value.
      check(__typename != null) {
         "__typename was not found"
      }

      // Each matching fragment re-reads the same object from the start
      if (
         possibleTypes("FeatureFlagStringValue")
               .evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      ) {
         // The fragment adapter needs __typename again because it reads it as a required field of
         // its own.
         reader.rewind()
         // The fragment adapter consumes fields from the rewound position, which is why every
         // later match rewinds again before reading.
         onFeatureFlagStringValue = OnFeatureFlagStringValueAdapter.fromJson(reader, customScalarAdapters)
      }

      // Each type name appears in only one check, so at most one fragment is filled for a given
      // __typename.
      if (
         possibleTypes("FeatureFlagBooleanValue")
               .evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      ) {
         reader.rewind()
         onFeatureFlagBooleanValue = OnFeatureFlagBooleanValueAdapter.fromJson(reader, customScalarAdapters)
      }

      if (
         possibleTypes("FeatureFlagIntValue")
               .evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      ) {
         reader.rewind()
         onFeatureFlagIntValue = OnFeatureFlagIntValueAdapter.fromJson(reader, customScalarAdapters)
      }

      if (
         possibleTypes("FeatureFlagFloatValue")
               .evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      ) {
         reader.rewind()
         onFeatureFlagFloatValue = OnFeatureFlagFloatValueAdapter.fromJson(reader, customScalarAdapters)
      }

      if (
         possibleTypes("FeatureFlagStringArrayValue")
               .evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      ) {
         reader.rewind()
         onFeatureFlagStringArrayValue = OnFeatureFlagStringArrayValueAdapter.fromJson(reader, customScalarAdapters)
      }

      // Because each block rewinds to the object's start first, the order of these six blocks does
      // not change what any fragment reads.
      if (
         possibleTypes("FeatureFlagObjectValue")
               .evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      ) {
         reader.rewind()
         onFeatureFlagObjectValue = OnFeatureFlagObjectValueAdapter.fromJson(reader, customScalarAdapters)
      }

      // A __typename that matches none of the six checks still returns, with every fragment null.
      return GetFeatureFlagsByClientQuery.Value(
         __typename = __typename,
         onFeatureFlagStringValue = onFeatureFlagStringValue,
         onFeatureFlagBooleanValue = onFeatureFlagBooleanValue,
         onFeatureFlagIntValue = onFeatureFlagIntValue,
         onFeatureFlagFloatValue = onFeatureFlagFloatValue,
         onFeatureFlagStringArrayValue = onFeatureFlagStringArrayValue,
         onFeatureFlagObjectValue = onFeatureFlagObjectValue
      )
   }

   /**
    * toJson adds nothing of its own. writeValue does all the writing, so both entry points produce
    * the same output.
    */
   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFeatureFlagsByClientQuery.Value) {
      writeValue(writer, customScalarAdapters, value)
   }

   /**
    * Fragment writers add their fields into this same object, so they must not open one of their
    * own.
    */
   fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFeatureFlagsByClientQuery.Value) {
      // __typename is written even when every fragment is null, so the output always carries the
      // type that fromJson needs. Without that key, fromJson would throw.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A Value holding several non-null fragments writes all of their fields one after another
      // into the single object, in the fixed order of these blocks.
      if (value.onFeatureFlagStringValue != null) {
         OnFeatureFlagStringValueAdapter.writeValue(writer, customScalarAdapters, value.onFeatureFlagStringValue)
      }

      if (value.onFeatureFlagBooleanValue != null) {
         OnFeatureFlagBooleanValueAdapter.toJson(writer, customScalarAdapters, value.onFeatureFlagBooleanValue)
      }

      if (value.onFeatureFlagIntValue != null) {
         OnFeatureFlagIntValueAdapter.toJson(writer, customScalarAdapters, value.onFeatureFlagIntValue)
      }

      if (value.onFeatureFlagFloatValue != null) {
         OnFeatureFlagFloatValueAdapter.toJson(writer, customScalarAdapters, value.onFeatureFlagFloatValue)
      }

      if (value.onFeatureFlagStringArrayValue != null) {
         OnFeatureFlagStringArrayValueAdapter.writeValue(writer, customScalarAdapters, value.onFeatureFlagStringArrayValue)
      }

      if (value.onFeatureFlagObjectValue != null) {
         OnFeatureFlagObjectValueAdapter.writeObjectValue(writer, customScalarAdapters, value.onFeatureFlagObjectValue)
      }
   }
}
