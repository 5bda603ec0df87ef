/*
 * Serializes an OrderItemInput into the body of a JSON object for an Apollo GraphQL request,
 * writing one key for each field whose Optional is Present. Each field has its own if block. The
 * block writes the field name, then hands the wrapped value to a composed adapter (present,
 * nullable, list, obj) that unwraps and encodes it. Nested and enum-like values go to
 * RemovableElementInputAdapter, OrderItemStatusAdapter and ProductTypeAdapter. Reading is not
 * supported, because the type is only written.
 */
package adapters

import app.model.OrderItemInput
import app.model.OrderItemStatus
import app.model.ProductType
import app.model.RemovableElementInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Generics are erased, so the casts from each Optional field to Optional.Present with a concrete
 * type argument cannot be checked at runtime; the warning is suppressed for the whole object.
 */
@Suppress("UNCHECKED_CAST")
object OrderItemInputAdapter: Adapter<OrderItemInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderItemInput {
    // Input types are sent in requests and never parsed from responses, so any attempt to read one
    // fails at once rather than building a partial object.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes only name/value pairs and no braces, so the writer must already be inside an open
   * object, as an obj() wrapper arranges. Keys come out in the fixed order of the if blocks, and
   * each writer.name call is followed by exactly one value write so the writer's state stays
   * consistent.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderItemInput,
  ) {
    // Optional fields are written only when present.
    if (value.id is Optional.Present) {
      writer.name("id")
      // present() unwraps the Optional, and the nullable adapter writes JSON null for a null
      // payload. So id = Optional.Present(null) produces "id": null, while Optional.Absent leaves
      // the key out, and the two cases reach the JSON in different shapes.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.id as Optional.Present<String?>)
    }
    if (value.sku is Optional.Present) {
      writer.name("sku")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.sku as Optional.Present<String?>)
    }
    if (value.quantity is Optional.Present) {
      writer.name("quantity")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.quantity as Optional.Present<Int?>)
    }
    if (value.removals is Optional.Present) {
      // Present(null) writes null here, Present(emptyList()) writes [], and each element is
      // written as its own JSON object.
      writer.name("removals")
      // Each removal entry is delegated to RemovableElementInputAdapter, so its own field layout
      // applies inside this key.
      RemovableElementInputAdapter.obj().list().nullable().present().toJson(writer,
          customScalarAdapters, value.removals as Optional.Present<List<RemovableElementInput>?>)
    }
    if (value.maxQuantity is Optional.Present) {
      writer.name("maxQuantity")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.maxQuantity as Optional.Present<Int?>)
    }
    if (value.costCents is Optional.Present) {
      writer.name("costCents")
      // The integer is written unchanged as a JSON number with no scaling, so 1299 stays 1299.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.costCents as Optional.Present<Int?>)
    }
    if (value.adjustedCostCents is Optional.Present) {
      writer.name("adjustedCostCents")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.adjustedCostCents as Optional.Present<Int?>)
    }
    if (value.note is Optional.Present) {
      writer.name("note")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.note as Optional.Present<String?>)
    }
    if (value.status is Optional.Present) {
      writer.name("status")
      // Status is encoded by OrderItemStatusAdapter, which writes OrderItemStatus.rawValue.
      OrderItemStatusAdapter.nullable().present().toJson(writer, customScalarAdapters, value.status as Optional.Present<OrderItemStatus?>)
    }
    if (value.promotionsApplied is Optional.Present) {
      // Elements go through the non-null StringAdapter, so the list as a whole may be null but its
      // entries are expected to be non-null strings.
      writer.name("promotionsApplied")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.promotionsApplied as Optional.Present<List<String>?>)
    }
    if (value.groupMember is Optional.Present) {
      writer.name("groupMember")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.groupMember as Optional.Present<String?>)
    }
    if (value.addedBy is Optional.Present) {
      writer.name("addedBy")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.addedBy as Optional.Present<String?>)
    }
    if (value.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.name as Optional.Present<String?>)
    }
    if (value.title is Optional.Present) {
      writer.name("title")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.title as Optional.Present<String?>)
    }
    if (value.subtitle is Optional.Present) {
      writer.name("subtitle")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.subtitle as Optional.Present<String?>)
    }
    if (value.imageUrl is Optional.Present) {
      // Unlike the other fields, the Optional itself is passed with no cast, and the present()
      // wrapper unwraps it before NullableAnyAdapter writes the content.
      writer.name("imageUrl")
      // imageUrl uses NullableAnyAdapter, not NullableStringAdapter like the plain text fields, so it is encoded differently
      // from them.
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.imageUrl)
    }
    if (value.sortPriority is Optional.Present) {
      writer.name("sortPriority")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.sortPriority as Optional.Present<Int?>)
    }
    if (value.type is Optional.Present) {
      writer.name("type")
      // The type field is delegated to ProductTypeAdapter rather than written inline.
      ProductTypeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.type as Optional.Present<ProductType?>)
    }
    if (value.deliverable is Optional.Present) {
      writer.name("deliverable")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.deliverable as Optional.Present<Boolean?>)
    }
    if (value.invalid is Optional.Present) {
      writer.name("invalid")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.invalid as Optional.Present<Boolean?>)
    }
    if (value.completeAt is Optional.Present) {
      // As with imageUrl, the Optional is passed uncast, so whatever runtime value it holds is
      // written as is.
      writer.name("completeAt")
      // completeAt uses NullableAnyAdapter, the same adapter as imageUrl.
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.completeAt)
    }
  }
}
