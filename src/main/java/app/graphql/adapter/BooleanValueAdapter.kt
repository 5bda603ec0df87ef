package app.graphql.adapter

import app.api.operations.GetFeatureFlagsByClientQuery
import m5.b_2
import m5.d_2
import m5.o_2
import q5.f_2
import q5.g_2

/**
 * Reads and writes the boolean variant of a feature flag value. All three fields are required.
 */
object BooleanValueAdapter : b_2<GetFeatureFlagsByClientQuery.OnFeatureFlagBooleanValue> {
    override fun b(reader: f_2, customScalarAdapters: o_2): GetFeatureFlagsByClientQuery.OnFeatureFlagBooleanValue {
      var __typename: String? = null
      var __booleanDefaultValue: Boolean? = null
      var __booleanValue: Boolean? = null
      while(true) {
        when (reader.g1(RESPONSE_NAMES)) {
          // The key is "__typename" but it is stored in the typename property. Both read and write
          // use the double-underscore name.
          0 -> __typename = d_2.a.b(reader, customScalarAdapters)
          1 -> __booleanDefaultValue = d_2.f.b(reader, customScalarAdapters)
          2 -> __booleanValue = d_2.f.b(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing booleanDefaultValue or booleanValue throws NullPointerException rather than
      // defaulting to false.
      return GetFeatureFlagsByClientQuery.OnFeatureFlagBooleanValue(
        typename = __typename!!,
        booleanDefaultValue = __booleanDefaultValue!!,
        booleanValue = __booleanValue!!
      )
    }

    override fun a(
      writer: g_2,
      customScalarAdapters: o_2,
      `value`: GetFeatureFlagsByClientQuery.OnFeatureFlagBooleanValue
    ) {
      writer.u1("__typename")
      d_2.a.a(writer, customScalarAdapters, value.typename)
      writer.u1("booleanDefaultValue")
      d_2.f.a(writer, customScalarAdapters, value.booleanDefaultValue)
      writer.u1("booleanValue")
      d_2.f.a(writer, customScalarAdapters, value.booleanValue)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "booleanDefaultValue",
      "booleanValue",
    )
  }
