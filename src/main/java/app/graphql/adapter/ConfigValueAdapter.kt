package app.graphql.adapter

import adapters.ScalarAdapter11
import app.api.operations.GetFeatureFlagsByClientQuery
import m5.b_2
import m5.d_2
import m5.o_2
import q5.f_2
import q5.g_2

/**
 * Maps a feature flag record. createdAt, id, targets and value are required. description, active
 * and updatedAt may be null.
 */
object ConfigValueAdapter : b_2<GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient> {
    override fun b(reader: f_2, customScalarAdapters: o_2): GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient {
      var __createdAt: Any? = null
      var __description: String? = null
      var __id: String? = null
      var __targets: List<String>? = null
      var __active: Boolean? = null
      var __updatedAt: Any? = null
      var __value: GetFeatureFlagsByClientQuery.Value? = null
      while(true) {
        // Branch numbers are positions in RESPONSE_NAMES. Keep both in step when adding a field.
        // Any other index stops reading.
        when (reader.g1(RESPONSE_NAMES)) {
          0 -> __createdAt = d_2.g.b(reader, customScalarAdapters)
          1 -> __description = d_2.i.b(reader, customScalarAdapters)
          2 -> __id = d_2.a.b(reader, customScalarAdapters)
          3 -> __targets = d_2.a(ScalarAdapter11).b(reader, customScalarAdapters)
          4 -> __active = d_2.l.b(reader, customScalarAdapters)
          5 -> __updatedAt = d_2.m.b(reader, customScalarAdapters)
          // The nested value adapter is built with true, unlike the false used for nested objects
          // elsewhere. The write path uses the same setting, and the two must stay matched.
          6 -> __value = d_2.c<GetFeatureFlagsByClientQuery.Value>(FeatureFlagAdapter, true).b(reader, customScalarAdapters)
          else -> break
        }
      }
      // A required field missing from the input throws NullPointerException at its !!.
      return GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient(
        createdAt = __createdAt!!,
        description = __description,
        id = __id!!,
        targets = __targets!!,
        active = __active,
        updatedAt = __updatedAt,
        `value` = __value!!
      )
    }

    /**
     * Calls an adapter for every field, even when the optional ones are null, in the same order as
     * RESPONSE_NAMES.
     */
    override fun a(
      writer: g_2,
      customScalarAdapters: o_2,
      `value`: GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient
    ) {
      writer.u1("createdAt")
      d_2.g.a(writer, customScalarAdapters, value.createdAt)
      writer.u1("description")
      d_2.i.a(writer, customScalarAdapters, value.description)
      writer.u1("id")
      d_2.a.a(writer, customScalarAdapters, value.id)
      writer.u1("targets")
      d_2.a(ScalarAdapter11).a(writer, customScalarAdapters, value.targets)
      writer.u1("active")
      d_2.l.a(writer, customScalarAdapters, value.active)
      writer.u1("updatedAt")
      d_2.m.a(writer, customScalarAdapters, value.updatedAt)
      writer.u1("value")
      d_2.c<GetFeatureFlagsByClientQuery.Value>(FeatureFlagAdapter, true).a(writer, customScalarAdapters, value.value)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
      "createdAt",
      "description",
      "id",
      "targets",
      "active",
      "updatedAt",
      "value",
    )
  }
