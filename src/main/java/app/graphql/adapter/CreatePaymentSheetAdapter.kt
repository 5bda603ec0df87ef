/*
 * Converts the createPaymentSheet mutation result between JSON and CreatePaymentSheet objects.
 * fromJson matches each field name to an index in RESPONSE_KEYS and reads the value with the
 * matching scalar adapter. It hands the nested data object to Data1Adapter and builds the result
 * once selectName stops matching. toJson writes the same four fields in the same order.
 */
package app.graphql.adapter

import app.api.operations.CreatePaymentSheetMutation.CreatePaymentSheet
import app.api.operations.CreatePaymentSheetMutation.Data1
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Maps the createPaymentSheet result. success is the only required field.
 */
object CreatePaymentSheetAdapter : Adapter<CreatePaymentSheet> {
  /**
   * The position of each name is the index selectName returns, so this order must match the when
   * branches in fromJson. Reordering it would send values into the wrong variables.
   */
  private val RESPONSE_KEYS = listOf(
    "success",
    "message",
    "referenceNumber",
    "data",
  )

  /**
   * If the object ends without success, !! throws NullPointerException. message, referenceNumber
   * and data stay null when absent.
   */
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): CreatePaymentSheet {
    // Every field starts null, so a key absent from the response leaves its variable unset.
    var v_success: Boolean? = null
    var v_message: String? = null
    var v_reference_number: Int? = null
    var v_data: Data1? = null
    while (true) {
      // Any index other than 0 to 3 returns the object built so far.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> v_success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> v_message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> v_reference_number = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // data is either a nested object read by Data1Adapter or null.
        3 -> v_data = Data1Adapter.obj().nullable()
          .fromJson(reader, customScalarAdapters)
        else -> return CreatePaymentSheet(
          success = v_success!!, message = v_message, referenceNumber = v_reference_number,
          data = v_data,

        )
      }
    }
  }

  /**
   * Only names and values are written here, with no beginObject or endObject, so the enclosing
   * object must already be open.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreatePaymentSheet,
  ) {
    // success goes through the non-null BooleanAdapter, while the other three fields use nullable
    // adapters that can write JSON null.
    writer.name("success")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    writer.name("message")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    writer.name("referenceNumber")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.referenceNumber)
    writer.name("data")
    // This wraps Data1Adapter the same way as in fromJson, so a null data is written as JSON null.
    Data1Adapter.obj().nullable().toJson(
      writer,
      customScalarAdapters,
      value.data,
    )
  }
}
