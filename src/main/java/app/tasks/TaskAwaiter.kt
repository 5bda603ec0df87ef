package app.tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Task<T>.await(): T =
    awaitTask(this, null)

// The source parameter is accepted but not used.
private suspend fun <T> awaitTask(task: Task<T>, source: x8.a_2?): T {
    if (task.isComplete) {
        // An exception takes priority over cancellation, and a finished task returns without
        // suspending.
        return task.exception?.let { throw it } ?: if (task.isCanceled) throw CancellationException("Task $task was cancelled normally.") else task.result
    } else {
        // Suspends until the completion listener resumes or cancels the coroutine.
        return suspendCancellableCoroutine { continuation ->
            task.addOnCompleteListener(ImmediateExecutor, OnCompleteListener { task ->
                val exception = task.exception
                if (exception == null) {
                    // A cancelled task cancels the coroutine instead of resuming it with an error.
                    if (task.isCanceled) continuation.cancel()
                    else continuation.resume(task.result)
                }
                else continuation.resumeWithException(exception)
            })
        }
    }
}
