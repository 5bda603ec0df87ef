/*
 * Sets up the push preferences DataStore and a boolean key recording whether push permission has
 * been requested.
 */
package app.store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

internal val Context.pushDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "push"
)

val hasRequestedPushPermissionKey = booleanPreferencesKey("hasRequestedPushPermission")

/**
 * An absent key reads as false, so a fresh install counts as never asked.
 */
val Preferences.hasRequestedPushPermission
    get() = this[hasRequestedPushPermissionKey] ?: false
