/*
 * Checks the polled repositories against the local backend. Flags set on the backend after start
 * must reach AppStatus by polling alone, so the test waits on the flows with a timeout instead of
 * calling refresh again. The store test depends on order: the customer view model must load before
 * StoreRepository.refresh can know which store to fetch, and after changing stores the customer
 * must be refreshed and awaited before the store is refreshed.
 */
package app.store

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.SignedInTest

/** The polled data (feature flags, customer and store view models) against the local backend. */
@RunWith(RobolectricTestRunner::class)
class StoreRepositoryTest : SignedInTest() {

    @Test
    fun featureFlagsDriveTheAppStatus() = runBlocking {
        signInAgain()
        // Starts the flag polling. hasItems turning true shows the first answer arrived, so the
        // three false checks read real values and not the flows' starting ones.
        AppStatus.refresh()
        withTimeout(10_000) { AppStatus.hasItems.first { it } }
        assertFalse(AppStatus.storeClosed.first())
        assertFalse(AppStatus.isUnavailable.first())
        assertFalse(AppStatus.interceptFlag.first())

        backend.setFlag("ANDROID_STORE_CLOSED", true)
        // A minimum version of 7_8 is what makes isUnavailable become true below.
        backend.setFlag("ANDROID_MINIMUM_VERSION", "7_8")
        backend.setFlag("ANDROID_INTERCEPT_URL", "https://brand.example/closed", active = true)
        // Waiting on the intercept URL alone is enough to know the poll has brought in all three
        // flags set above.
        withTimeout(10_000) { AppStatus.interceptUrl.first { it == "https://brand.example/closed" } }
        assertTrue(AppStatus.storeClosed.first())
        assertTrue(AppStatus.isUnavailable.first())
        assertTrue(AppStatus.interceptFlag.first())
    }

    /**
     * Runs after the customer's selected store has been read, so the store view model is fetched
     * for that store.
     */
    @Test
    fun theStoreViewModelFollowsTheCustomersStore() = runBlocking {
        val user = signInAgain()
        CustomerRepository.start()
        withTimeout(10_000) { CustomerRepository.customerViewModel.first { it?.customer?.id == user.id } }
        assertEquals("PINE_SEATTLE", CustomerRepository.findSelectedStore()!!.id)
        StoreRepository.refresh()
        val pine = StoreRepository.storeViewModel.value!!
        // The seed store's tax rate. A delta of 0.0 requires an exact match.
        assertEquals(0.1025, pine.taxRate, 0.0)
        // Takes the sku of every option of every options view model in the seed store, skipping
        // null view models.
        val skus = pine.viewModels.mapNotNull { it?.onProductWithOptionsViewModel }.flatMap { vm -> vm.options.map { it!!.orderItem.sku } }
        assertEquals(listOf("BLT", "VEGGIE"), skus)

        // The update returns the record holding the new storeId, but the customer view model only
        // changes after the refresh and wait below.
        assertEquals("UNION_SEATTLE", CustomerRepository.updateUserStore("UNION_SEATTLE")!!.storeId)
        CustomerRepository.refresh()
        withTimeout(10_000) { CustomerRepository.customerViewModel.first { it?.currentStore == "UNION_SEATTLE" } }
        StoreRepository.refresh()
        assertEquals("South Lake Union", StoreRepository.storeViewModel.value!!.storeName)
    }
}
