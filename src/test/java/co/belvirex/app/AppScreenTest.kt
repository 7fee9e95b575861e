/*
 * The base for Robolectric screen tests. Before each test, a loopback PlatformServer starts with
 * the shipped data or with a subclass's platformRoot. After each test, every controller added to
 * activities is paused, stopped and destroyed, pending work is drained, and the server stops. The
 * idle helpers advance the main looper while real time passes, so background replies can land. The
 * view helpers flatten view and Compose trees in pre-order.
 */
package co.belvirex.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

import co.belvirex.standins.PlatformServer

import com.sun.net.httpserver.HttpServer

import java.io.File
import java.net.ServerSocket
import java.nio.file.Files
import java.time.Duration

import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * What the tests of the app's screens share: the platform stand-in served for each test, the
 * activities a test opened (closed after it), the main looper run while the app's background work
 * lands, and the texts a screen shows.
 */
abstract class AppScreenTest {

    internal lateinit var server: HttpServer
    internal val activities = mutableListOf<ActivityController<*>>()

    /** The data the platform stand-in serves; null: the shipped stubs/platform. */
    internal open fun platformRoot(): File? = null

    @Before
    fun startPlatform() {
        // A subclass returning a directory, for example one from platformWith, gets that data
        // served instead.
        server = platformRoot()?.let { PlatformServer.start(root = it) } ?: PlatformServer.start()
    }

    @After
    fun closeScreens() {
        activities.forEach { it.pause().stop().destroy() }
        idle()
        // Stopped last, after the screens' teardown work has run.
        server.stop(0)
    }

    /** A copy of the shipped stubs/platform that a test may change. */
    internal fun platformCopy(): File =
        Files.createTempDirectory("platform").toFile().also { root ->
            listOf(File("stubs/platform"), File("../stubs/platform")).first { it.isDirectory }.copyRecursively(root)
        }

    /** A copy of the platform stand-in's data (or [root]) whose App has the [settings]. */
    internal fun platformWith(settings: String, root: File = platformCopy()): File = root.also {
        // The settings text is spliced into the JSON unchanged, so it must itself be a valid JSON
        // value. The default root is a fresh copy, which leaves the shipped data untouched.
        File(it, "api/classes/App/YOUR_APP_ID.json").writeText(
            """{ "objectId": "YOUR_APP_ID", "title": "Belvirex", "shopifyStore": "shop.example", "shopifyApiKey": "storefront-token",
                 "settings": $settings }"""
        )
    }

    /**
     * 50 rounds of 10 ms looper time plus a 10 ms sleep, so about half a second of each per call.
     */
    internal fun idle() = repeat(50) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }

    internal fun idleUntil(done: () -> Boolean) {
        // At most 300 idle() calls, roughly 150 s of real time, returning as soon as done holds.
        // It does not fail on timeout; the test's asserts catch that.
        repeat(300) {
            if (done()) return
            idle()
        }
    }

    internal open fun startUp() = idleUntil { BelvirexBaseApplication.instance.appStartUpRepository.isInitialized() }

    /**
     * Pre-order; unlike texts, it also includes invisible views.
     */
    internal fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The texts of the visible text views under [view]. */
    internal fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // EditTexts and Buttons are TextViews too, so typed input and button labels appear; blank
        // texts are kept.
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The Compose semantics nodes under [view]. */
    internal fun composeNodes(view: View): List<SemanticsNode> = when {
        // This branch is checked first, so views nested inside a Compose root are not searched.
        view is RootForTest -> semanticsNodes(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    internal fun semanticsNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { semanticsNodes(it) }

    /** Taps the first clickable Compose node under [view] that shows [text]. */
    internal fun tap(view: View, text: String) =
        composeNodes(view).first { it.config.getOrNull(SemanticsActions.OnClick) != null && semanticsNodes(it).any { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true } }
            .config[SemanticsActions.OnClick].action!!.invoke()

    companion object {
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheStandIn() {
            // Before BuildConfig is loaded: the app's hosts (platform, LoyaltyLion, Sailthru) are the stand-in on a free port.
            if (System.getProperty("belvirex.platformUrl") == null) {
                // Port 0 makes the system pick a free port, which is read and then released. A
                // value already set, for example by the build, is left alone.
                val port = ServerSocket(0).use { it.localPort }
                System.setProperty("belvirex.platformUrl", "http://127.0.0.1:$port/")
                System.setProperty("belvirex.loyaltyLionUrl", "http://127.0.0.1:$port/loyaltylion/")
                System.setProperty("belvirex.sailthruUrl", "http://127.0.0.1:$port/sailthru/")
            }
        }
    }
}
