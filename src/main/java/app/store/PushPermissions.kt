/*
 * Turns a stored "already asked" flag and the live grant state into a three-way push permission
 * result: true means granted, false means denied, and null means still undecided.
 * launchPermissionCheck keeps the request callback, then starts a background coroutine that
 * recomputes the result on each upstream emission and publishes it through permissionStateFlow.
 */
package app.store

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

object PushPermissions {
    private val permissionState: MutableStateFlow<Boolean?> =
        MutableStateFlow<Boolean?>(null);
    val permissionStateFlow: StateFlow<Boolean?> = permissionState.asStateFlow()

    /**
     * Reading this before launchPermissionCheck has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var requestPermissions: () -> Unit
        private set

    fun launchPermissionCheck(
        hasRequestedPushPermissions: Flow<Boolean>,
        currentPermissions: Flow<Boolean>,
        shouldShowRationale: () -> Boolean,
        requestPermissions: () -> Unit,
    ) {
        this.requestPermissions = requestPermissions;

        CoroutineScope(Dispatchers.Default).launch {

            hasRequestedPushPermissions.combine(currentPermissions) { hasRequested, current ->
                Pair(hasRequested, current)
            }.map { (hasRequested, current) ->
                // Emits the current permission once it is known, or null while undecided
                if ((hasRequested || current) && (current || !shouldShowRationale())) {
                    current;
                } else {
                    null;
                }
            }
                .collect { permissions ->
                    permissionState.emit(permissions)
                }
        }
    }
}
