/*
 * Maps the customer object of the customer view model query between JSON and
 * GetCustomerViewModelQuery.Customer. fromJson collects each known key into a local var chosen by
 * the index selectName returns, then builds the Customer once the object has no more keys. Nested
 * objects and enum lists go to other adapters such as CustomerViewModelLocationAdapter,
 * PushTokenAdapter, DocumentAdapter and the enum adapters. toJson forwards to writeCustomer, which
 * writes the same 22 keys in RESPONSE_NAMES order, using the read's adapter chain for each key.
 */
package app.graphql.adapter

import adapters.NotificationModeAdapter
import adapters.StaffRoleAdapter
import adapters.AlertTypeAdapter
import adapters.UserGroupAdapter
import app.api.operations.GetCustomerViewModelQuery
import app.model.AlertType
import app.model.NotificationMode
import app.model.StaffRole
import app.model.UserGroup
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
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Adapter for the customer object. It reads and writes fields only, with no enclosing braces, so
 * it is used through obj().
 */
object CustomerAdapter : Adapter<GetCustomerViewModelQuery.Customer> {
    /**
     * All output logic lives in writeCustomer, which is public, so code holding a JsonWriter can
     * write a customer without going through this interface.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetCustomerViewModelQuery.Customer,
    ) = writeCustomer(writer, customScalarAdapters, value)

    /**
     * Expects the reader to be positioned inside the customer object already. Keys may arrive in
     * any order, selectName skips keys absent from RESPONSE_NAMES, and a key that appears twice
     * keeps the value read last.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetCustomerViewModelQuery.Customer {
        // Required fields are id, firstName, lastName, email and createdAt. The rest may be
        // missing or null and stay null.
        var id: String? = null
        var firstName: String? = null
        var lastName: String? = null
        // email and createdAt are untyped but still required. They are read with AnyAdapter rather
        // than NullableAnyAdapter and checked with !! when the object ends.
        var email: Any? = null
        // phone is untyped and optional, so it holds whatever JSON value arrives and stays null
        // when the key is null or absent.
        var phone: Any? = null
        var locations: List<GetCustomerViewModelQuery.Location>? = null
        var storeId: String? = null
        // promotions, stores and linkedUsernames are lists of nullable strings: ["a", null] reads
        // as listOf("a", null), and a JSON null or a missing key leaves the whole list null.
        var promotions: List<String?>? = null
        var stripeCustomerId: String? = null
        var pushTokens: List<GetCustomerViewModelQuery.PushToken>? = null
        var notificationMethods: List<NotificationMode?>? = null
        var notes: List<GetCustomerViewModelQuery.Note>? = null
        var surveys: List<GetCustomerViewModelQuery.Survey>? = null
        var groups: List<UserGroup?>? = null
        var alerts: List<AlertType?>? = null
        var stores: List<String?>? = null
        var documents: List<GetCustomerViewModelQuery.Document>? = null
        var role: StaffRole? = null
        // loyaltyProgramOptIn has three states: true, false, or null when the key is null or
        // missing, so a null here does not mean false unless the caller decides it does.
        var loyaltyProgramOptIn: Boolean? = null
        var linkedUsernames: List<String?>? = null
        var createdAt: Any? = null
        var updatedAt: Any? = null
        // The loop leaves only through the else branch, which returns. There the !! checks run in
        // argument order, so an object with id and email but no firstName throws
        // NullPointerException at firstName before lastName is looked at.
        while (true) {
            // Indexes 0 to 21 are positions in RESPONSE_NAMES. The two must be edited together,
            // and any other result ends the object.
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null here throws inside StringAdapter before any !! check is reached, so
                // for id, firstName and lastName a null value and a missing key fail at different
                // points.
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> firstName = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> lastName = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> email = AnyAdapter.fromJson(reader, customScalarAdapters)
                4 -> phone = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                // The whole list may be null via nullable(). Each element, typed as nullable, is
                // decoded through obj() as a full object.
                5 -> locations = CustomerViewModelLocationAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                // storeId is one optional string, separate from the stores list read at index 15.
                6 -> storeId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The inner nullable() lets single entries be null and the outer one lets the
                // whole list be null; without either of them, StringAdapter.list() would throw on
                // that null.
                7 -> promotions = StringAdapter.nullable().list().nullable().fromJson(reader, customScalarAdapters)
                8 -> stripeCustomerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // pushTokens, notes, surveys and documents, like locations, use obj().list() with
                // no inner nullable(), so each entry must be a full object and a null entry makes
                // the read throw.
                9 -> pushTokens = PushTokenAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                // Each enum adapter is named for the type it yields: NotificationModeAdapter yields
                // NotificationMode, UserGroupAdapter UserGroup, AlertTypeAdapter AlertType and
                // StaffRoleAdapter StaffRole. The declared var types fix which adapter each field
                // needs.
                10 -> notificationMethods = NotificationModeAdapter.nullable().list().nullable().fromJson(reader, customScalarAdapters)
                11 -> notes = NoteAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                12 -> surveys = SurveyAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                // The enum lists groups and alerts, like notificationMethods, accept null entries
                // as well as a null list, unlike the object lists.
                13 -> groups = UserGroupAdapter.nullable().list().nullable().fromJson(reader, customScalarAdapters)
                14 -> alerts = AlertTypeAdapter.nullable().list().nullable().fromJson(reader, customScalarAdapters)
                15 -> stores = StringAdapter.nullable().list().nullable().fromJson(reader, customScalarAdapters)
                16 -> documents = DocumentAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                // role is a single optional enum; a null or absent value leaves role null.
                17 -> role = StaffRoleAdapter.nullable().fromJson(reader, customScalarAdapters)
                18 -> loyaltyProgramOptIn = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                19 -> linkedUsernames = StringAdapter.nullable().list().nullable().fromJson(reader, customScalarAdapters)
                20 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                // updatedAt, unlike createdAt at index 20, is optional and may be null or absent.
                21 -> updatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                else -> return GetCustomerViewModelQuery.Customer(
                    id = id!!,
                    firstName = firstName!!,
                    lastName = lastName!!,
                    email = email!!,
                    phone = phone,
                    locations = locations,
                    storeId = storeId,
                    promotions = promotions,
                    stripeCustomerId = stripeCustomerId,
                    pushTokens = pushTokens,
                    notificationMethods = notificationMethods,
                    notes = notes,
                    surveys = surveys,
                    groups = groups,
                    alerts = alerts,
                    stores = stores,
                    documents = documents,
                    role = role,
                    loyaltyProgramOptIn = loyaltyProgramOptIn,
                    linkedUsernames = linkedUsernames,
                    createdAt = createdAt!!,
                    updatedAt = updatedAt,
                )
            }
        }
    }

    /**
     * Order is significant: each position is the branch index used in fromJson.
     */
    private val RESPONSE_NAMES =
        listOf(
            "id",
            "firstName",
            "lastName",
            "email",
            "phone",
            "locations",
            "storeId",
            "promotions",
            "stripeCustomerId",
            "pushTokens",
            "notificationMethods",
            "notes",
            "surveys",
            "groups",
            "alerts",
            "stores",
            "documents",
            "role",
            "loyaltyProgramOptIn",
            "linkedUsernames",
            "createdAt",
            "updatedAt",
        )

    /**
     * Writes all 22 fields, with nulls written as explicit nulls. Each field uses the same adapter
     * chain as its read, so fromJson on this output restores every required field.
     */
    fun writeCustomer(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetCustomerViewModelQuery.Customer,
    ) {
        // Keys here are literal strings, not taken from RESPONSE_NAMES, so renaming a field means
        // changing both places, or the written JSON will no longer read back.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("firstName")
        StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
        writer.name("lastName")
        StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        writer.name("email")
        // email and createdAt are written with AnyAdapter to match their required reads.
        AnyAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("phone")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.phone)
        writer.name("locations")
        // A null list is written as JSON null, while an empty list is written as [] and reads back
        // as an empty list.
        CustomerViewModelLocationAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.locations)
        writer.name("storeId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.storeId)
        writer.name("promotions")
        StringAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters, value.promotions)
        writer.name("stripeCustomerId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.stripeCustomerId)
        writer.name("pushTokens")
        PushTokenAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.pushTokens)
        writer.name("notificationMethods")
        NotificationModeAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters, value.notificationMethods)
        writer.name("notes")
        NoteAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.notes)
        writer.name("surveys")
        SurveyAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.surveys)
        writer.name("groups")
        UserGroupAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters, value.groups)
        writer.name("alerts")
        AlertTypeAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters, value.alerts)
        writer.name("stores")
        StringAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters, value.stores)
        writer.name("documents")
        DocumentAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.documents)
        writer.name("role")
        StaffRoleAdapter.nullable().toJson(writer, customScalarAdapters, value.role)
        writer.name("loyaltyProgramOptIn")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.loyaltyProgramOptIn)
        writer.name("linkedUsernames")
        StringAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters, value.linkedUsernames)
        writer.name("createdAt")
        AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("updatedAt")
        // updatedAt comes last, as it does in RESPONSE_NAMES. The write order follows that list,
        // though fromJson does not depend on key order.
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    }
}
