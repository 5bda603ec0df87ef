/*
 * Keeps the process-wide session identity. sessionId is created when the object first loads.
 * installId is read from the "session" preferences, and if it is absent it is generated and stored
 * there, so later starts reuse it. Reading context or installId before init throws, since both are
 * lateinit.
 */
package app.session

import android.annotation.SuppressLint
import android.content.Context
import java.util.UUID

/**
 * Ids sent with every request: installId is kept across starts, sessionId is new in each process.
 * init is called first thing at start; it also keeps the application context, through which the
 * clients read their settings.
 */
@SuppressLint("StaticFieldLeak")
object SessionInfo {
    lateinit var context: Context
        private set

    lateinit var installId: String
        private set

    val sessionId: String = UUID.randomUUID().toString()

    fun init(context: Context) {
        this.context = context.applicationContext
        val prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE)
        installId = prefs.getString("installId", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("installId", it).apply() }
    }
}
