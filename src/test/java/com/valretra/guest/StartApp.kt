/*
 * Runs the real app for a fixed time and shows what it drew. It starts the backend, installs the
 * fake keystore before the activity is created, then alternates real sleeps with equal advances of
 * the main looper so that network answers and delayed UI work both move ahead. At the end it walks
 * the view tree to every Compose root, prints the texts in their semantics trees depth first, and
 * draws the decor view into a PNG. The native graphics mode is what makes that drawing produce
 * real pixels.
 */
package com.valretra.guest

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.Backend
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testing.FakeAndroidKeyStore

/**
 * The start (README): the backend replacement from stubs/ on 127.0.0.1, and the real MainActivity
 * in Robolectric pointed at it. After `start.seconds` (20 by default) it prints the text the screen
 * shows and saves a screenshot as target/screen.png. Not a test: surefire runs it only when named
 * with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun run() {
        val backend = Backend()
        backend.start()
        FakeAndroidKeyStore.install()
        // setup() takes the activity through create, start and resume before the loop begins.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // start.seconds is read as a whole number of seconds. With the default of 20 the loop runs
        // for 20 seconds.
        val end = System.currentTimeMillis() + System.getProperty("start.seconds", "20").toLong() * 1000
        while (System.currentTimeMillis() < end) {
            // The real sleep gives the backend and the network threads time to answer. idleFor
            // then runs the main-thread work that is due within the next 50 ms.
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }
        val root = activity.window.decorView
        println("---- screen text ----")
        composeViews(root).forEach { view ->
            texts(view.semanticsOwner.unmergedRootSemanticsNode).forEach { println(it) }
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        // PNG is lossless, so the quality argument of 100 has no effect on the image.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("---- screenshot: ${file.absolutePath} ----")
        backend.stop()
    }

    /**
     * Looks at a ViewRootForTest's own children no further; otherwise recurses into every child of
     * a ViewGroup.
     */
    private fun composeViews(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Uses the unmerged tree, so each text node is listed on its own line. A field contributes its
     * editable text as well as any label text it carries.
     */
    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (node.config.getOrNull(SemanticsProperties.EditableText)?.let { listOf(it.text) } ?: emptyList()) +
            node.children.flatMap { texts(it) }
}
