/*
 * Builds the main menu as a two-column lazy grid. Optional full-width pagers for announcements and
 * for order status come first, followed by one tile per store view model. Each tile type is picked
 * by which variant field of the view model is non-null, and every tap goes back out through the
 * matching callback. Announcements are mapped with toAnnouncement before they reach the pager.
 */
package announcements

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import app.api.operations.GetCustomerViewModelQuery
import app.api.operations.GetStoreViewModelQuery
import app.mapping.toAnnouncement
import app.model.ProductStatus

@Composable
fun MainMenuGrid(
    viewModels: List<GetStoreViewModelQuery.ViewModel>,
    orders: List<GetCustomerViewModelQuery.Order>?,
    announcements: List<GetStoreViewModelQuery.Announcement>?,
    onDismissAnnouncement: (String) -> Unit,
    onClickAnnouncement: (String) -> Unit,
    onProductClick: (GetStoreViewModelQuery.OnProductViewModel) -> Unit,
    onNowServingClick: (GetStoreViewModelQuery.OnNowServingViewModel) -> Unit,
    onOrderClick: (GetCustomerViewModelQuery.Order) -> Unit,
) {
    // Full-width items use maxLineSpan, which is 2 here, so each pager fills a whole row before
    // the tiles start pairing up two per row.
    LazyVerticalGrid(columns = GridCells.Fixed(2)) {
        // Null and empty lists are treated alike: no pager item is added, and the next section
        // moves up.
        if (!announcements.isNullOrEmpty()) {
            item(span = { GridItemSpan(maxLineSpan) }) {
                AnnouncementPager(announcements.map { it.toAnnouncement() }, onClickAnnouncement, onDismissAnnouncement)
            }
        }

        if (!orders.isNullOrEmpty()) {
            item(span = { GridItemSpan(maxLineSpan) }) {
                OrderStatusPager(orders, onOrderClick)
            }
        }

        // The product variant wins when both fields are set. A view model with neither field still
        // takes a grid slot but draws nothing in it.
        items(viewModels) { viewModel ->
            if (viewModel.onProductViewModel != null) {
                // soldOut is true only for SOLD_OUT. Any other status, including null, passes
                // false.
                MenuTileView(
                    title = viewModel.onProductViewModel.title,
                    imageUrl = viewModel.onProductViewModel.imageUrl as String,
                    soldOut = viewModel.onProductViewModel.status == ProductStatus.SOLD_OUT,
                    onSelected = { onProductClick(viewModel.onProductViewModel) },
                )
            } else if (viewModel.onNowServingViewModel != null) {
                NowServingTileView(
                    farm = viewModel.onNowServingViewModel.farm,
                    farmer = viewModel.onNowServingViewModel.farmer,
                    onSelected = { onNowServingClick(viewModel.onNowServingViewModel) },
                )
            }
        }
    }
}

// Total quantity across all items of the order.
fun GetCustomerViewModelQuery.Order.itemCount(): Int = items.filterNotNull().sumOf { it.quantity }
