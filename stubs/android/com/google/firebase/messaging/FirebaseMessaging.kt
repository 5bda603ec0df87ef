// Stand-in for Firebase Cloud Messaging, a push service that can't be had here: `token` is a Task
// holding a registration token made once per install and kept in the app's preferences.
package com.google.firebase.messaging

import android.app.ActivityThread
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    val token: Task<String>
        get() {
            val prefs = ActivityThread.currentApplication()
                .getSharedPreferences("firebase-messaging", 0)
            val token = prefs.getString("token", null)
                ?: UUID.randomUUID().toString().also { prefs.edit().putString("token", it).apply() }
            // The Task is already complete, whereas Firebase's token Task finishes only once
            // registration with FCM does.
            return Tasks.forResult(token)
        }

    companion object {
        private val instance = FirebaseMessaging()

        fun getInstance(): FirebaseMessaging = instance
    }
}
