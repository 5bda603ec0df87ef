/*
 * Converts a client's feature-flag record between JSON and
 * GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient. fromJson reads seven fields in any order,
 * then insists on createdAt, id, targets and value while letting description, active and updatedAt
 * stay null; toJson writes all seven in RESPONSE_NAMES order. The flag's value object is delegated
 * to ValueAdapter, and the target client types to ClientTypeAdapter.
 */
package app.graphql.adapter

import adapters.ClientTypeAdapter
import app.api.operations.GetFeatureFlagsByClientQuery
import app.model.ClientType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object GetFeatureFlagsByClientAdapter : Adapter<GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient {
      // createdAt and updatedAt are kept as Any, holding whatever JSON value AnyAdapter or
      // NullableAnyAdapter produced, with no date type applied here.
      var __createdAt: Any? = null
      var __description: String? = null
      var __id: String? = null
      var __targets: List<ClientType>? = null
      var __active: Boolean? = null
      var __updatedAt: Any? = null
      var __value: GetFeatureFlagsByClientQuery.Value? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> __description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
          // targets is a JSON array; ClientTypeAdapter.list() decodes each element into a
          // ClientType, and neither the list nor its elements are declared nullable.
          3 -> __targets = ClientTypeAdapter.list().fromJson(reader, customScalarAdapters)
          4 -> __active = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> __updatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) asks the object wrapper to buffer the whole value object before ValueAdapter
          // reads it, unlike the plain obj() used elsewhere; toJson writes value through the same
          // buffered form.
          6 -> __value = ValueAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, input missing "active" and "updatedAt" still builds, with both null, but
      // input missing "targets" throws at its !!.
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

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient
    ) {
      writer.name("createdAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("targets")
      ClientTypeAdapter.list().toJson(writer, customScalarAdapters, value.targets)
      writer.name("active")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.active)
      writer.name("updatedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("value")
      ValueAdapter.obj(true).toJson(writer, customScalarAdapters, value.value)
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
