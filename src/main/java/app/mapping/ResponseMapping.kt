/*
 * Converts parts of the store view-model query response into app-level models, filling nullable
 * response fields with defaults or dropping null list entries. The lookups work on the flat
 * viewModels list of GetStoreViewModel. Each entry is matched by the id that getViewModelId
 * returns, and a parent's childId is then resolved by a second scan of the same list.
 * findMenuViewModels picks the top-level menu entries. findNowServingDetail and findMenuSection
 * each resolve one id and its child into a detail or a menu section, returning null when any link
 * in that chain is missing or has the wrong variant.
 */
package app.mapping

import app.api.operations.GetStoreViewModelQuery
import app.model.Icon
import app.model.ProductType

/**
 * Mapping functions from query response types to app-level types.
 */

internal fun GetStoreViewModelQuery.Option2.toAddOnChoice(): AddOnChoice {
    // The nested orderItem goes through the toCartItem overload for its response type, so it gets
    // the same defaults as every other cart item.
    return AddOnChoice(
        id = id,
        title = title,
        status = status,
        orderItem = orderItem.toCartItem()
    )
}

internal fun GetStoreViewModelQuery.AddOns1.toAddOns(): AddOns {
    // Null options are dropped before mapping, so choices can be shorter than the response's
    // options list; the other fields are copied unchanged.
    return AddOns(
        id = id,
        choices = options.filterNotNull().map { option -> option.toAddOnChoice() },
        title = title,
        subtitle = subtitle,
        priceCents = priceCents,
        placeholder = placeholder,
    )
}

internal fun GetStoreViewModelQuery.Announcement.toAnnouncement(): Announcement {
    // link is kept only when it is a String at runtime, and any other value, including null,
    // becomes null; a null icon stays null instead of defaulting.
    return Announcement(
        id = id,
        title = title,
        subtitle = subtitle,
        body = body,
        link = link as? String,
        icon = icon?.toIconType(),
        isUserDismissible = userDismissible,
    )
}

/**
 * The when has no else branch, so a new Icon constant will not compile until it gets a branch
 * here.
 */
internal fun Icon.toIconType(): AnnouncementType {
    return when (this) {
        Icon.LOGO -> AnnouncementType.LOGO
        Icon.CLOCK -> AnnouncementType.CLOCK
        Icon.FLAG -> AnnouncementType.FLAG
        // UNKNOWN__ falls back to LOGO, so every Icon maps to some AnnouncementType.
        Icon.UNKNOWN__ -> AnnouncementType.LOGO
    }
}

/**
 * A non-String imageUrl becomes an empty string, a missing cost becomes 0, a missing title becomes
 * empty, a missing type becomes SANDWICH and a missing deliverable becomes true. For example,
 * costCents null and type null give 0 and SANDWICH. Null removals become an empty list, and null
 * entries inside are dropped.
 */
internal fun GetStoreViewModelQuery.OrderItem2.toCartItem(): CartItem {
    return CartItem(
        sku = sku,
        quantity = quantity,
        maxQuantity = maxQuantity,
        imageUrl = imageUrl as? String ?: "",
        costCents = costCents ?: 0,
        adjustedCostCents = adjustedCostCents,
        note = note,
        title = title ?: "",
        subtitle = subtitle,
        removals = removals?.filterNotNull()?.map { removal ->
            OrderOption(
                id = removal.id,
                title = removal.title,
                subtitle = removal.subtitle,
            )
        } ?: emptyList(),
        type = type ?: ProductType.SANDWICH,
        deliverable = deliverable ?: true,
    )
}

/**
 * The body is identical to the OrderItem2 overload, so a change to any default must be made in all
 * three overloads to keep cart items consistent.
 */
internal fun GetStoreViewModelQuery.OrderItem3.toCartItem(): CartItem {
    return CartItem(
        sku = sku,
        quantity = quantity,
        maxQuantity = maxQuantity,
        imageUrl = imageUrl as? String ?: "",
        costCents = costCents ?: 0,
        adjustedCostCents = adjustedCostCents,
        note = note,
        title = title ?: "",
        subtitle = subtitle,
        removals = removals?.filterNotNull()?.map { removal ->
            OrderOption(
                id = removal.id,
                title = removal.title,
                subtitle = removal.subtitle,
            )
        } ?: emptyList(),
        type = type ?: ProductType.SANDWICH,
        deliverable = deliverable ?: true,
    )
}

/**
 * The body and defaults are the same as the other two overloads; only the receiver type differs.
 */
internal fun GetStoreViewModelQuery.OrderItem.toCartItem(): CartItem {
    return CartItem(
        sku = sku,
        quantity = quantity,
        maxQuantity = maxQuantity,
        imageUrl = imageUrl as? String ?: "",
        costCents = costCents ?: 0,
        adjustedCostCents = adjustedCostCents,
        note = note,
        title = title ?: "",
        subtitle = subtitle,
        removals = removals?.filterNotNull()?.map { removal ->
            OrderOption(
                id = removal.id,
                title = removal.title,
                subtitle = removal.subtitle,
            )
        } ?: emptyList(),
        type = type ?: ProductType.SANDWICH,
        deliverable = deliverable ?: true,
    )
}

/**
 * Gets the id of whichever viewmodel variant is present, or "unknown" if none is.
 */
internal fun GetStoreViewModelQuery.ViewModel.getViewModelId(): String {
    // Returns the id of the first non-null variant in this order, so if several are set, the
    // earlier variant's id is used.
    return when {
        this.onProductViewModel != null -> this.onProductViewModel!!.id
        this.onProductWithOptionsViewModel != null -> this.onProductWithOptionsViewModel!!.id
        this.onNowServingViewModel != null -> this.onNowServingViewModel!!.id
        this.onNowServingDetailViewModel != null -> this.onNowServingDetailViewModel!!.id
        this.onProductDetailViewModel != null -> this.onProductDetailViewModel!!.id
        else -> "unknown"
    }
}

/**
 * Finds the viewmodels for the ids specified by [GetStoreViewModelQuery.GetStoreViewModel.menuViewModelIds].
 */
internal fun GetStoreViewModelQuery.GetStoreViewModel.findMenuViewModels():
        List<GetStoreViewModelQuery.ViewModel> {
    // The output follows the order of menuViewModelIds, not the order of viewModels. Null ids are
    // skipped, and ids with no match are dropped by mapNotNull. A duplicated id yields the same
    // viewmodel twice. Each id rescans the whole list.
    return this.menuViewModelIds.filterNotNull().mapNotNull {
        this.viewModels.filterNotNull().firstOrNull { vm ->
            vm.onProductViewModel?.id == it ||
                    vm.onNowServingViewModel?.id == it
        }
    }
}

/**
 * Finds a [NowServingDetail] from the viewmodels via the specified viewmodel ID.
 */
internal fun GetStoreViewModelQuery.GetStoreViewModel.findNowServingDetail(
    id: String
): NowServingDetail? {
    // Lookups use getViewModelId, so the first viewmodel whose variant id matches wins.
    val viewModel = this.viewModels.filterNotNull().firstOrNull {
        it.getViewModelId() == id
    } ?: return null
    // Only a now-serving parent qualifies; any other variant returns null.
    val onNowServingViewModel = viewModel.onNowServingViewModel ?: return null
    val childViewModel =
        this.viewModels.filterNotNull().firstOrNull {
            // childId is resolved by scanning the full list again, and a missing child makes the
            // whole function return null.
            it.getViewModelId() == onNowServingViewModel.childId
        } ?: return null
    // The child must be a now-serving detail variant; any other variant returns null.
    val detailViewModel = childViewModel.onNowServingDetailViewModel ?: return null

    return NowServingDetail(
        id = detailViewModel.id,
        title = detailViewModel.title,
        prefix = detailViewModel.prefix,
        farmName = detailViewModel.farmName,
        farmDescription = detailViewModel.farmDescription,
        imageUrl = detailViewModel.imageUrl as? String ?: "",
    )
}

/**
 * Finds the [MenuSection] from the viewmodels via the specified viewmodel id.
 */
internal fun GetStoreViewModelQuery.GetStoreViewModel.findMenuSection(
    id: String
): MenuSection? {
    val viewModel = this.viewModels.filterNotNull().firstOrNull {
        it.getViewModelId() == id
    } ?: return null
    // Only a product parent can produce a section; every other variant, including now-serving,
    // reaches the final else and yields null.
    val onProductViewModel = viewModel.onProductViewModel
    return if (onProductViewModel != null) {
        val childViewModel =
            this.viewModels.filterNotNull().firstOrNull {
                // The elvis return exits the whole function with null when no entry carries the
                // child id.
                it.getViewModelId() == onProductViewModel.childId
            } ?: return null
        val onProductWithOptionsViewModel =
            childViewModel.onProductWithOptionsViewModel
        // For an options child, each non-null option becomes one SectionItem whose sku is the
        // option id, and addOns is always null. Null removableElements leaves removables null,
        // unlike cart-item removals, which default to an empty list.
        if (onProductWithOptionsViewModel != null) {
            MenuSection(
                id = onProductWithOptionsViewModel.id,
                title = onProductWithOptionsViewModel.title,
                items = onProductWithOptionsViewModel.options.filterNotNull().map { option ->
                    SectionItem(
                        sku = option.id,
                        imageUrl = option.imageUrl as String,
                        title = option.title,
                        subtitle = option.detail,
                        priceCents = option.priceCents,
                        maxQuantity = option.maxQuantity,
                        status = option.status,
                        orderItem = option.orderItem.toCartItem(),
                        removables = option.removableElements?.filterNotNull()?.map { element ->
                            OrderOption(
                                id = element.id,
                                title = element.title,
                                subtitle = element.subtitle,
                            )
                        },
                    )
                },
                addOns = null
            )
        } else {
            // When the child is not an options variant, a product-detail child is tried next.
            val onProductDetailViewModel =
                childViewModel.onProductDetailViewModel
            if (onProductDetailViewModel != null) {
                // A null removableElements leaves removables null, and null entries are dropped
                // otherwise.
                val removables = onProductDetailViewModel.removableElements
                    ?.filterNotNull()?.map { element ->
                        OrderOption(
                            id = element.id,
                            title = element.title,
                            subtitle = element.subtitle,
                        )
                    }
                // Builds a one-item section whose single item reuses the detail viewmodel's id as
                // its sku.
                MenuSection(
                    id = onProductDetailViewModel.id,
                    title = onProductDetailViewModel.title,
                    items = listOf(
                        SectionItem(
                            sku = onProductDetailViewModel.id,
                            imageUrl = onProductDetailViewModel.imageUrl as String,
                            title = onProductDetailViewModel.title,
                            subtitle = onProductDetailViewModel.detail,
                            priceCents = onProductDetailViewModel.priceCents,
                            maxQuantity = onProductDetailViewModel.maxQuantity,
                            status = onProductDetailViewModel.status,
                            orderItem = onProductDetailViewModel.orderItem.toCartItem(),
                            removables = removables,
                        )
                    ),
                    addOns = onProductDetailViewModel.addOns
                        ?.toAddOns()
                )
            } else {
                // The child is neither an options nor a detail variant.
                null
            }
        }
    } else {
        // The parent is not a product viewmodel.
        null
    }
}
