package pager

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun rememberPagerState(
    initialPage: Int = 0
) = rememberSaveable(
    saver = PagerState.saver
) {
    PagerState(initialPage)
}
