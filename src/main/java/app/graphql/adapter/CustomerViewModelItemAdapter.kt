/*
 * Converts one cart item in the customer view model query between JSON and Item. fromJson reads
 * keys into v_-prefixed locals by their index in RESPONSE_KEYS and skips unknown keys. It returns
 * the Item from its else branch once the object has no more keys. toJson writes the same ten keys
 * in list order, using the same adapter for each field as the read.
 */
package app.graphql.adapter

import app.api.operations.GetCustomerViewModelQuery.Item
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

/**
 * Maps one cart line. id, imageUrl, title, quantity, price and invalid are required, while
 * subtitle, removals, adjustedPrice and note may be null.
 */
object CustomerViewModelItemAdapter : Adapter<Item> {
  /**
   * Order matters: position n here is branch n in fromJson, so a key added in the middle shifts
   * every later branch.
   */
  private val RESPONSE_KEYS = listOf(
    "id",
    "imageUrl",
    "title",
    "subtitle",
    "removals",
    "quantity",
    "price",
    "adjustedPrice",
    "note",
    "invalid",
  )

  /**
   * A required key that never arrives throws NullPointerException through !! when the object ends.
   * A JSON null in a required key fails earlier, in its non-null adapter.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item {
    // All locals start null, and the else branch applies !! only to the six required fields.
    var v_id: String? = null
    var v_image_url: Any? = null
    var v_title: String? = null
    var v_subtitle: String? = null
    var v_removals: List<String?>? = null
    // quantity is a required Int: {"quantity": 2} reads as 2, and a missing quantity throws at its
    // !! only after id, imageUrl and title have passed theirs.
    var v_quantity: Int? = null
    var v_price: String? = null
    var v_adjusted_price: String? = null
    var v_note: String? = null
    var v_invalid: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> v_id = StringAdapter.fromJson(reader, customScalarAdapters)
        // AnyAdapter keeps imageUrl as whatever JSON value arrives, without converting it to a
        // string.
        1 -> v_image_url = AnyAdapter.fromJson(reader, customScalarAdapters)
        2 -> v_title = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> v_subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Here removals is a list of plain strings, not objects.
        4 -> v_removals = StringAdapter.nullable().list().nullable()
          .fromJson(reader, customScalarAdapters)
        5 -> v_quantity = IntAdapter.fromJson(reader, customScalarAdapters)
        // price and adjustedPrice are read as strings and passed through without parsing into
        // numbers.
        6 -> v_price = StringAdapter.fromJson(reader, customScalarAdapters)
        7 -> v_adjusted_price = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> v_note = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // invalid is a required Boolean, so a missing key throws rather than defaulting to false.
        9 -> v_invalid = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> return Item(
          id = v_id!!,
          imageUrl = v_image_url!!,
          title = v_title!!,
          subtitle = v_subtitle,
          removals = v_removals,
          quantity = v_quantity!!,
          price = v_price!!,
          adjustedPrice = v_adjusted_price,
          note = v_note,
          invalid = v_invalid!!,
        )
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Item,
  ) {
    // Keys are literal strings that must match RESPONSE_KEYS for a written item to read back.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("imageUrl")
    // imageUrl is written with the non-null AnyAdapter, so it goes out in whatever JSON form it
    // was read.
    AnyAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("subtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("removals")
    // A null removals list is written as null, and null entries inside it are kept, matching the
    // read at index 4.
    StringAdapter.nullable().list().nullable().toJson(
      writer,
      customScalarAdapters,
      value.removals,
    )
    writer.name("quantity")
    IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
    writer.name("price")
    StringAdapter.toJson(writer, customScalarAdapters, value.price)
    writer.name("adjustedPrice")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.adjustedPrice)
    writer.name("note")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.note)
    writer.name("invalid")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.invalid)
  }
}
