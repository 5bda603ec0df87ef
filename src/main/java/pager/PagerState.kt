package pager

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.setValue

@Stable
class PagerState(
    currentPage: Int
) : ScrollableState {

    companion object {

        val saver = listSaver<PagerState, Any>(
            save = { listOf(it.currentPage) },

            restore = { values ->
                PagerState(
                    values[0] as Int
                )
            }
        )
    }

    val scrollState = LazyListState(currentPage)
    private var contentEndPadding = 0

    private var currentPageState by mutableStateOf(currentPage)
        private set

    val pageCount by derivedStateOf {
        scrollState.layoutInfo.totalItemsCount
    }

    private val currentPageOffsetState = derivedStateOf {
        val currentPageInfo = findCurrentPageInfo()
        currentPageInfo
            ?.let { (-it.offset).toFloat() / it.size }
            ?.coerceIn(-1f, 1f)
            ?: 0f
    }

    val currentPageOffset by currentPageOffsetState

    private var scrollTarget by mutableStateOf<Int?>(null)
    private var scrollAction by mutableStateOf<(() -> Unit)?>(null)

    override val isScrollInProgress: Boolean
        get() = scrollState.isScrollInProgress

    override fun dispatchRawDelta(delta: Float): Float = scrollState.dispatchRawDelta(delta)

    override suspend fun scroll(
        scrollPriority: MutatePriority,
        block: suspend ScrollScope.() -> Unit
    ) {
        scrollState.scroll(scrollPriority, block)
    }

    fun setContentEndPadding(padding: Int) {
        contentEndPadding = padding
    }

    fun updateCurrentPage(page: Int) {
        if(page != currentPage) {
            currentPageState = page
        }
    }

    fun setScrollAction(scrollAction: () -> Unit) {
        this.scrollAction = scrollAction
    }

    override fun toString(): String = (
        "PagerState(" +
            "pageCount=$pageCount, " +
            "currentPage=$currentPage, " +
            "currentPageOffset=$currentPageOffset" +
            ")"
        )

    private fun findCurrentPageInfo() = scrollState
        .layoutInfo
        .visibleItemsInfo
        .lastOrNull { it.index == currentPage }

    // Picks the page with the largest visible extent, clipped to the viewport minus the end padding.
    fun findMostVisiblePageInfo() = scrollState
            .layoutInfo
            .let { layoutInfo ->
                layoutInfo
                    .visibleItemsInfo
                    .maxByOrNull {
                        minOf(
                            it.offset + it.size,
                            layoutInfo.viewportEndOffset - contentEndPadding
                        ) - maxOf(it.offset, 0)
                    }
            }

    fun clearScrollTarget() {
        scrollTarget = null
    }

    fun snapToMostVisiblePage() {
        val page = findMostVisiblePageInfo()

        if(page != null) {
            updateCurrentPage(page.index)
        }
    }

    val currentPage
        get() = currentPageState
}
