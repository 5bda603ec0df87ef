/*
 * Converts the store view model between JSON and GetStoreViewModelQuery.GetStoreViewModel. write
 * emits all 36 name/value pairs, and toJson simply forwards to it. fromJson looks each incoming
 * key up in RESPONSE_NAMES and dispatches on the returned index to a scalar, enum or nested
 * adapter, storing the result in a local. Nested objects go to HourAdapter,
 * StoreViewModelLocationAdapter, ContactAdapter, StoreViewModelMessageAdapter and ViewModelAdapter
 * through obj(), and each receives the same customScalarAdapters. Once selectName reports no
 * further match, the locals are checked for the required fields and assembled into the model.
 */
package app.graphql.adapter

import adapters.TicketPrintModeAdapter
import adapters.StoreServiceModeAdapter
import adapters.SoundEffectAdapter
import adapters.StoreStatusAdapter
import app.api.operations.GetStoreViewModelQuery
import app.model.SoundEffect
import app.model.StoreServiceMode
import app.model.StoreStatus
import app.model.TicketPrintMode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the store view model as flat name/value pairs. Field order is the same in
 * write, RESPONSE_NAMES and fromJson, so adding a field means touching all three places.
 */
object GetStoreViewModelAdapter : Adapter<GetStoreViewModelQuery.GetStoreViewModel> {
    /**
     * Emits name/value pairs only and never opens or closes the surrounding object, so the caller
     * must already have begun one. Every field is written, and a null field is written as an
     * explicit null rather than left out.
     */
    fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetStoreViewModelQuery.GetStoreViewModel
    ) {
        // id uses the non-null StringAdapter, which writes a JSON string; this matches the id!!
        // check that fromJson applies when reading.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("active")
        // active goes through the non-null BooleanAdapter, so it is written as true or false,
        // never as null.
        BooleanAdapter.toJson(writer, customScalarAdapters, value.active)
        writer.name("timezone")
        // timezone is written as a plain string, with no parsing or validation here.
        StringAdapter.toJson(writer, customScalarAdapters, value.timezone)
        writer.name("hours")
        // Each hour is written as a nested object by HourAdapter, with obj() supplying the braces
        // that HourAdapter.write leaves out; neither the list nor its elements may be null.
        HourAdapter.obj().list().toJson(writer, customScalarAdapters, value.hours)
        writer.name("taxRate")
        // taxRate is a required Double, written as a JSON number.
        DoubleAdapter.toJson(writer, customScalarAdapters, value.taxRate)
        writer.name("announcements")
        // Only the list as a whole may be null here; its element type is non-null.
        AnnouncementAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.announcements)
        writer.name("location")
        // location and contact are required nested objects with no nullable() layer, so each is
        // written as a full object every time.
        StoreViewModelLocationAdapter.obj().toJson(writer, customScalarAdapters, value.location)
        writer.name("contact")
        ContactAdapter.obj().toJson(writer, customScalarAdapters, value.contact)
        writer.name("estimatedLeadTimeMinutes")
        // estimatedLeadTimeMinutes and overrideLeadTimeMinutes are independent: either may be null
        // while the other holds a number.
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.estimatedLeadTimeMinutes)
        writer.name("overrideLeadTimeMinutes")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.overrideLeadTimeMinutes)
        writer.name("services")
        // services has nullable elements but a non-null list, so a list holding a null element is
        // valid while the list itself must be present.
        StoreServiceModeAdapter.nullable().list().toJson(writer, customScalarAdapters, value.services)
        writer.name("status")
        // status and staffStatus share StoreStatusAdapter, so both take the same set of values.
        StoreStatusAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("staffStatus")
        StoreStatusAdapter.toJson(writer, customScalarAdapters, value.staffStatus)
        writer.name("selfReferentialString")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.selfReferentialString)
        writer.name("pickupInstructions")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.pickupInstructions)
        writer.name("orderReadyPickupSound")
        // The three order-ready sounds share SoundEffectAdapter.nullable(), so each one may be
        // null independently of the others.
        SoundEffectAdapter.nullable().toJson(writer, customScalarAdapters, value.orderReadyPickupSound)
        writer.name("orderReadyDineInSound")
        SoundEffectAdapter.nullable().toJson(writer, customScalarAdapters, value.orderReadyDineInSound)
        writer.name("orderReadyDeliverySound")
        SoundEffectAdapter.nullable().toJson(writer, customScalarAdapters, value.orderReadyDeliverySound)
        writer.name("orderReadySpeakCustomerName")
        // orderReadySpeakCustomerName has three states: true, false or null.
        NullableBooleanAdapter.toJson(
                writer,
                customScalarAdapters,
                value.orderReadySpeakCustomerName
        )
        writer.name("nowServingFarmId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.nowServingFarmId)
        writer.name("menuViewModelIds")
        // menuViewModelIds must always be a list, possibly empty. The id lists below may be null
        // as a whole, and null and empty produce different JSON: null versus [].
        StringAdapter.nullable().list().toJson(writer, customScalarAdapters, value.menuViewModelIds)
        writer.name("highlightedProductIds")
        StringAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters, value.highlightedProductIds)
        writer.name("disabledProductIds")
        StringAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters, value.disabledProductIds)
        writer.name("alcoholDisabledHours")
        StringAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters, value.alcoholDisabledHours)
        writer.name("storeId")
        // storeId is a second required string key, written separately from id.
        StringAdapter.toJson(writer, customScalarAdapters, value.storeId)
        writer.name("storeName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.storeName)
        writer.name("printModes")
        // printModes is nullable at both levels, so null, an empty array and a list containing
        // null elements are three distinct outputs.
        TicketPrintModeAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters, value.printModes)
        writer.name("messages")
        // Store messages use StoreViewModelMessageAdapter, a different adapter from
        // CustomerViewModelMessageAdapter in the customer view model, and here both the list and
        // its elements may be null.
        StoreViewModelMessageAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.messages)
        writer.name("viewModels")
        // viewModels is the only key written with obj(true), which asks obj for its buffered form;
        // fromJson reads it with the same obj(true), so both directions match. The list is
        // required, but its elements may be null.
        ViewModelAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.viewModels)
        writer.name("autoResetAfterClose")
        // autoResetAfterClose is a three-state flag like orderReadySpeakCustomerName: true, false
        // or null.
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.autoResetAfterClose)
        writer.name("doordashStoreId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.doordashStoreId)
        writer.name("doordashMenuId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.doordashMenuId)
        writer.name("currentGameId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.currentGameId)
        writer.name("launchedAt")
        // launchedAt, createdAt and updatedAt go through the untyped Any adapters; only createdAt
        // is required.
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.launchedAt)
        writer.name("createdAt")
        AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("updatedAt")
        // updatedAt is the last pair written, matching the final entry of RESPONSE_NAMES at index
        // 35.
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    }

    /**
     * toJson adds nothing to write, so either call gives the same output; write stays public for
     * callers that emit the pairs inside an object they opened themselves.
     */
    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetStoreViewModelQuery.GetStoreViewModel
    ) =
            write(writer, customScalarAdapters, value)

    /**
     * A position in this list is the index that selectName returns and fromJson switches on. For
     * example, "status" is 11 and "staffStatus" is 12. Inserting or reordering a name shifts every
     * later index, so the branches must be renumbered to match.
     */
    private val RESPONSE_NAMES =
            listOf(
                    "id",
                    "active",
                    "timezone",
                    "hours",
                    "taxRate",
                    "announcements",
                    "location",
                    "contact",
                    "estimatedLeadTimeMinutes",
                    "overrideLeadTimeMinutes",
                    "services",
                    "status",
                    "staffStatus",
                    "selfReferentialString",
                    "pickupInstructions",
                    "orderReadyPickupSound",
                    "orderReadyDineInSound",
                    "orderReadyDeliverySound",
                    "orderReadySpeakCustomerName",
                    "nowServingFarmId",
                    "menuViewModelIds",
                    "highlightedProductIds",
                    "disabledProductIds",
                    "alcoholDisabledHours",
                    "storeId",
                    "storeName",
                    "printModes",
                    "messages",
                    "viewModels",
                    "autoResetAfterClose",
                    "doordashStoreId",
                    "doordashMenuId",
                    "currentGameId",
                    "launchedAt",
                    "createdAt",
                    "updatedAt"
            )

    /**
     * Builds the model from the current object and accepts keys in any order. Every local starts
     * as null, so after the loop a null means the key was absent or held null. A key seen twice
     * keeps its last value.
     */
    override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
    ): GetStoreViewModelQuery.GetStoreViewModel {
        // Each local's type mirrors the result of its adapter and is nullable so that an unseen
        // key can be detected; whether a field is required is decided only in the constructor call
        // below.
        var id: String? = null
        var active: Boolean? = null
        var timezone: String? = null
        var hours: List<GetStoreViewModelQuery.Hour>? = null
        var taxRate: Double? = null
        var announcements: List<GetStoreViewModelQuery.Announcement?>? = null
        var location: GetStoreViewModelQuery.Location? = null
        var contact: GetStoreViewModelQuery.Contact? = null
        var estimatedLeadTimeMinutes: Int? = null
        var overrideLeadTimeMinutes: Int? = null
        // services holds StoreServiceMode? elements because its adapter chain makes the elements
        // nullable.
        var services: List<StoreServiceMode?>? = null
        var status: StoreStatus? = null
        var staffStatus: StoreStatus? = null
        var selfReferentialString: String? = null
        var pickupInstructions: String? = null
        var orderReadyPickupSound: SoundEffect? = null
        var orderReadyDineInSound: SoundEffect? = null
        var orderReadyDeliverySound: SoundEffect? = null
        var orderReadySpeakCustomerName: Boolean? = null
        var nowServingFarmId: String? = null
        // menuViewModelIds is typed like the optional id lists below it, but the constructor call
        // applies !! to it alone among them.
        var menuViewModelIds: List<String?>? = null
        var highlightedProductIds: List<String?>? = null
        var disabledProductIds: List<String?>? = null
        var alcoholDisabledHours: List<String?>? = null
        var storeId: String? = null
        var storeName: String? = null
        var printModes: List<TicketPrintMode?>? = null
        var messages: List<GetStoreViewModelQuery.Message?>? = null
        var viewModels: List<GetStoreViewModelQuery.ViewModel?>? = null
        var autoResetAfterClose: Boolean? = null
        var doordashStoreId: String? = null
        var doordashMenuId: String? = null
        var currentGameId: String? = null
        // launchedAt, createdAt and updatedAt are held as Any? because the Any adapters return
        // untyped values.
        var launchedAt: Any? = null
        var createdAt: Any? = null
        var updatedAt: Any? = null

        // Any index outside 0..35 ends the loop, and the fields read up to that point are the ones
        // used below.
        loop@ while (true) {
            // selectName gives the position of the current key in RESPONSE_NAMES; for example
            // "taxRate" gives 4, so branch 4 reads the value as a Double.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> active = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> timezone = StringAdapter.fromJson(reader, customScalarAdapters)
                // hours must be a JSON array of objects, and HourAdapter parses each one.
                3 -> hours = HourAdapter.obj().list().fromJson(reader, customScalarAdapters)
                // taxRate is read by DoubleAdapter, which does not take JSON null; an absent key
                // is caught later by taxRate!!.
                4 -> taxRate = DoubleAdapter.fromJson(reader, customScalarAdapters)
                5 -> announcements = AnnouncementAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                // location and contact must be JSON objects; obj() enters each one before the
                // nested adapter reads its fields and leaves it afterwards.
                6 -> location = StoreViewModelLocationAdapter.obj().fromJson(reader, customScalarAdapters)
                7 -> contact = ContactAdapter.obj().fromJson(reader, customScalarAdapters)
                // An explicit JSON null and an absent key leave these lead times in the same null
                // state.
                8 -> estimatedLeadTimeMinutes = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                9 -> overrideLeadTimeMinutes = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // The elements of services may be null, but the array itself is required and is
                // later checked with services!!.
                10 -> services = StoreServiceModeAdapter.nullable().list().fromJson(reader, customScalarAdapters)
                11 -> status = StoreStatusAdapter.fromJson(reader, customScalarAdapters)
                12 -> staffStatus = StoreStatusAdapter.fromJson(reader, customScalarAdapters)
                13 -> selfReferentialString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                14 -> pickupInstructions = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Each sound key is read on its own, so a payload may set one sound and leave the
                // others null or absent.
                15 -> orderReadyPickupSound = SoundEffectAdapter.nullable().fromJson(reader, customScalarAdapters)
                16 -> orderReadyDineInSound = SoundEffectAdapter.nullable().fromJson(reader, customScalarAdapters)
                17 -> orderReadyDeliverySound = SoundEffectAdapter.nullable().fromJson(reader, customScalarAdapters)
                // orderReadySpeakCustomerName accepts JSON null as well as true or false.
                18 -> orderReadySpeakCustomerName = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                19 -> nowServingFarmId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // menuViewModelIds is read without an outer nullable(), so its value must be a
                // JSON array; the next three keys also accept a JSON null for the whole list.
                20 -> menuViewModelIds = StringAdapter.nullable().list().fromJson(reader, customScalarAdapters)
                21 -> highlightedProductIds = StringAdapter.nullable().list().nullable().fromJson(reader, customScalarAdapters)
                22 -> disabledProductIds = StringAdapter.nullable().list().nullable().fromJson(reader, customScalarAdapters)
                23 -> alcoholDisabledHours = StringAdapter.nullable().list().nullable().fromJson(reader, customScalarAdapters)
                // storeId is read with StringAdapter like id, and both end up behind !! in the
                // constructor.
                24 -> storeId = StringAdapter.fromJson(reader, customScalarAdapters)
                25 -> storeName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // printModes, like the id lists above it, keeps a JSON null distinct from an empty
                // array.
                26 -> printModes = TicketPrintModeAdapter.nullable().list().nullable().fromJson(reader, customScalarAdapters)
                // Store messages are read with StoreViewModelMessageAdapter, the same adapter
                // write uses, so their shape here is not that of the customer model's messages.
                27 -> messages = StoreViewModelMessageAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                // An empty array is accepted and gives an empty list, which passes the later
                // viewModels!! check.
                28 -> viewModels = ViewModelAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
                29 -> autoResetAfterClose = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                30 -> doordashStoreId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                31 -> doordashMenuId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                32 -> currentGameId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                33 -> launchedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                // AnyAdapter returns the raw JSON value, for example a string, number, map or
                // list, and it is stored unchanged in createdAt.
                34 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                35 -> updatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }

        }

        // Fields marked !! are required. If one never arrived, construction throws
        // NullPointerException instead of returning a partial model. The rest pass through and may
        // be null, for example estimatedLeadTimeMinutes and overrideLeadTimeMinutes.
        return GetStoreViewModelQuery.GetStoreViewModel(
                id = id!!,
                active = active!!,
                timezone = timezone!!,
                hours = hours!!,
                taxRate = taxRate!!,
                announcements = announcements,
                location = location!!,
                contact = contact!!,
                estimatedLeadTimeMinutes = estimatedLeadTimeMinutes,
                overrideLeadTimeMinutes = overrideLeadTimeMinutes,
                services = services!!,
                status = status!!,
                staffStatus = staffStatus!!,
                selfReferentialString = selfReferentialString,
                pickupInstructions = pickupInstructions,
                orderReadyPickupSound = orderReadyPickupSound,
                orderReadyDineInSound = orderReadyDineInSound,
                orderReadyDeliverySound = orderReadyDeliverySound,
                orderReadySpeakCustomerName = orderReadySpeakCustomerName,
                nowServingFarmId = nowServingFarmId,
                menuViewModelIds = menuViewModelIds!!,
                highlightedProductIds = highlightedProductIds,
                disabledProductIds = disabledProductIds,
                alcoholDisabledHours = alcoholDisabledHours,
                storeId = storeId!!,
                storeName = storeName,
                printModes = printModes,
                messages = messages,
                viewModels = viewModels!!,
                autoResetAfterClose = autoResetAfterClose,
                doordashStoreId = doordashStoreId,
                doordashMenuId = doordashMenuId,
                currentGameId = currentGameId,
                launchedAt = launchedAt,
                createdAt = createdAt!!,
                updatedAt = updatedAt
        )
    }
}
