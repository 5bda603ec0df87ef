/*
 * Converts one announcement of GetStoreViewModelQuery between JSON and the model. fromJson loops
 * over names and stores each value in a local variable. It returns the Announcement as soon as
 * selectName reports that the object is done. toJson writes all nine keys in list order. The
 * enum-like fields use adapters from the adapters package wrapped in nullable() and list() layers,
 * so the same chain must appear in both directions.
 */
package app.graphql.adapter

import adapters.ClientTypeAdapter
import adapters.DeviceRoleAdapter
import adapters.IconAdapter
import app.api.operations.GetStoreViewModelQuery.Announcement
import app.model.ClientType
import app.model.DeviceRole
import app.model.Icon
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

/**
 * Reads and writes one announcement. id, title and userDismissible are required, and the other six
 * fields may be absent or null.
 */
object AnnouncementAdapter : Adapter<Announcement> {
  /**
   * The index in this list is the when branch: 6 is userDismissible, 7 is clients and 8 is roles.
   */
  private val RESPONSE_KEYS = listOf(
    "id",
    "icon",
    "title",
    "subtitle",
    "body",
    "link",
    "userDismissible",
    "clients",
    "roles",
  )

  /**
   * When the object ends, a missing id, title or userDismissible throws NullPointerException
   * through !!. A JSON null in one of them fails earlier, in its non-null adapter.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Announcement {
    var v_id: String? = null
    var v_icon: Icon? = null
    var v_title: String? = null
    var v_subtitle: String? = null
    var v_body: String? = null
    // link keeps the untyped value that NullableAnyAdapter produces, so a string, number, array or
    // object is kept without any check of its shape.
    var v_link: Any? = null
    var v_is_user_dismissible: Boolean? = null
    var v_clients: List<ClientType?>? = null
    var v_roles: List<DeviceRole?>? = null

    // Unlike the break-based adapters, the else branch returns directly from inside the loop.
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> v_id = StringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() turns a JSON null into a null icon without calling IconAdapter. roles
        // works the same way with DeviceRoleAdapter.
        1 -> v_icon = IconAdapter.nullable().fromJson(reader, customScalarAdapters)
        2 -> v_title = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> v_subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> v_body = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> v_link = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        6 -> v_is_user_dismissible = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // The clients list itself may be null, but each element goes through ClientTypeAdapter without
        // a nullable wrapper.
        7 -> v_clients = ClientTypeAdapter.nullable().list().nullable()
          .fromJson(reader, customScalarAdapters)
        // roles, like clients, accepts a null list and null elements. An empty array gives an
        // empty list, null gives a null list, and a null entry stays null inside the list.
        8 -> v_roles = DeviceRoleAdapter.nullable().list().nullable()
          .fromJson(reader, customScalarAdapters)
        else -> return Announcement(
          id = v_id!!,
          icon = v_icon,
          title = v_title!!,
          subtitle = v_subtitle,
          body = v_body,
          link = v_link,
          userDismissible = v_is_user_dismissible!!,
          clients = v_clients,
          roles = v_roles,
        )
      }
    }
  }

  /**
   * Keys are written in RESPONSE_KEYS order with no braces, so the caller wraps this in an object.
   * Null optional fields become explicit JSON nulls.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Announcement,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("icon")
    IconAdapter.nullable().toJson(writer, customScalarAdapters, value.icon)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("subtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("body")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.body)
    writer.name("link")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.link)
    // The JSON key userDismissible maps to userDismissible in both directions.
    writer.name("userDismissible")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.userDismissible)
    // The last nullable() allows a null list, list() writes the array, and the first nullable()
    // lets each element be null.
    writer.name("clients")
    ClientTypeAdapter.nullable().list().nullable().toJson(
      writer,
      customScalarAdapters,
      value.clients,
    )
    writer.name("roles")
    DeviceRoleAdapter.nullable().list().nullable().toJson(
      writer,
      customScalarAdapters,
      value.roles,
    )
  }
}
