/*
 * Runs the app once under Robolectric from a main method and reports what it shows. main loads the
 * build's settings, starts loopback servers and points the app's URLs at them, then runs start
 * through JUnit. start waits for start-up, launches the launcher activity, optionally navigates
 * once, then prints the visible texts and writes a PNG. The 360×640 dp xhdpi configuration renders
 * at twice the density, so 720×1280 pixels. Native graphics mode makes drawing produce real
 * pixels.
 */
package co.belvirex.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.navigation.GenericNavigator
import co.belvirex.commondomain.models.Destination
import co.belvirex.commondomain.models.Type
import co.belvirex.commonui.enums.AddressableActivities
import co.belvirex.standins.PlatformServer
import co.belvirex.standins.SearchProviderServer

import java.io.File
import java.io.FileOutputStream
import kotlin.system.exitProcess

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (not a test: surefire runs no class of this name, and it lives outside
 * src/test). Under Robolectric, with the platform and search provider stand-ins on loopback, the host creates the
 * Application from the manifest and the launcher activity is started through the launcher intent;
 * the text on screen is printed and the screen written as a PNG.
 *
 * An optional argument opens another screen the app's own way, from the main screen: a route
 * ("cart", "search", "account?source=x", "collections?id=..."), a web link (https://...) or an
 * addressable activity's name with key=value extras (PRODUCTS_LIST_ACTIVITY collectionHandle=shirts).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val application = RuntimeEnvironment.getApplication()
        // Waits for start-up, but no longer than idleUntil's two seconds; the run continues either
        // way.
        idleUntil { BelvirexBaseApplication.instance.appStartUpRepository.isInitialized() }

        val launchIntent = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        var activity = launch(launchIntent)

        // The target's words with blanks dropped: no argument gives an empty list, and the
        // launcher screen is reported. For example, "PRODUCTS_LIST_ACTIVITY
        // collectionHandle=shirts" gives two words.
        val target = System.getProperty(TARGET).orEmpty().split(" ").filter { it.isNotBlank() }
        target.firstOrNull()?.let { screen ->
            when {
                // Any first word starting with "http" is taken as a web link; this test comes
                // before the activity names are checked.
                screen.startsWith("http") -> GenericNavigator.navigateToDestination(activity, Destination(Type.WEB, screen))
                AddressableActivities.values().any { it.name == screen } -> activity.startActivity(
                    AddressableActivities.valueOf(screen).getIntentFor(activity.packageName).apply {
                        // Each further word splits at its first "=", so "q=a=b" gives key q and
                        // value "a=b". A word without "=" yields one part, and the destructuring
                        // then throws.
                        target.drop(1).map { it.split("=", limit = 2) }.forEach { (key, value) -> putExtra(key, value) }
                    }
                )
                else -> GenericNavigator.navigateToDestination(activity, Destination(Type.INTERNAL, screen))
            }
            // A condition that never holds makes this idle the full two seconds, giving the
            // navigation time to start an activity.
            idleUntil { false }
            // The next activity may be started from the current activity or from the application
            // context, so both shadows are asked.
            val next = shadowOf(activity).nextStartedActivity ?: shadowOf(application).nextStartedActivity
            next?.let {
                // A screen that fails to build is reported by its innermost cause, and the
                // previous activity stays the one reported.
                activity = try {
                    launch(it)
                } catch (e: Throwable) {
                    println("== ${it.component?.className ?: it} does not open: ${rootCause(e)}")
                    activity
                }
            }
        }

        println("== ${activity.javaClass.name}${if (activity.isFinishing) " (finished)" else ""}")
        printText(activity.window.decorView)
        writePng(activity.window.decorView, File(System.getProperty(PNG, "target/start.png")))
    }

    /**
     * Follows cause links to the deepest exception; for example, a RuntimeException caused by an
     * IOException yields the IOException.
     */
    private fun rootCause(e: Throwable): Throwable = e.cause?.let { rootCause(it) } ?: e

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity {
        // Needs an explicit component; an implicit intent has none, and the !! throws.
        val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        idleUntil { false }
        return activity
    }

    /**
     * Runs the main looper (and lets the loopback calls answer) until [done] or two seconds pass.
     */
    private fun idleUntil(done: () -> Boolean) {
        // Each round idles the looper and then sleeps 20 ms, so about 100 rounds fit into 2000 ms.
        // As a do-while, it runs at least one round even when done already holds.
        val deadline = System.currentTimeMillis() + 2000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < deadline)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun printText(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        (view as? RootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { printSemantics(it) }
        if (view is ViewGroup) (0 until view.childCount).forEach { printText(view.getChildAt(it)) }
    }

    private fun printSemantics(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it.text) }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { println("[$it]") }
        node.children.forEach { printSemantics(it) }
    }

    private fun writePng(view: View, file: File) {
        // Bitmap.createBitmap rejects a zero width or height, so a view that was never laid out
        // gives a 1×1 image instead of an exception.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        // PNG is lossless, so quality 100 changes nothing; use closes the stream even if compress
        // throws.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screen written to ${file.absolutePath}")
    }

    companion object {
        private const val TARGET = "belvirex.start.target"
        private const val PNG = "belvirex.start.png"

        @JvmStatic
        fun main(args: Array<String>) {
            // The app's settings given to Maven (-Dbelvirex.…), which the build wrote down; the stand-ins' URLs follow.
            File("target/settings.properties").takeIf { it.isFile }?.reader()?.use { System.getProperties().load(it) }
            // start reads its target from this property, since JUnit passes no arguments to a test
            // method.
            System.setProperty(TARGET, args.joinToString(" "))
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            // Port 0 takes any free port, and the URLs use the port actually bound. They are set
            // after the settings file is loaded, so they override any values it holds.
            val server = PlatformServer.start(port = 0)
            System.setProperty("belvirex.platformUrl", "http://127.0.0.1:${server.address.port}/")
            // The platform and the two other hosts share one server, told apart by path prefix.
            System.setProperty("belvirex.loyaltyLionUrl", "http://127.0.0.1:${server.address.port}/loyaltylion/")
            System.setProperty("belvirex.sailthruUrl", "http://127.0.0.1:${server.address.port}/sailthru/")
            val searchProviders = SearchProviderServer.start()
            System.setProperty("belvirex.searchSpringUrl", "http://127.0.0.1:${searchProviders.address.port}/")
            System.setProperty("belvirex.searchaniseUrl", "http://127.0.0.1:${searchProviders.address.port}/")

            // Runs only start, through the runner named in RunWith, so the app gets Robolectric's
            // Android environment.
            val result = JUnitCore().run(Request.method(StartApp::class.java, "start"))
            result.failures.forEach { println(it.trace) }
            server.stop(0)
            searchProviders.stop(0)
            // The exit status is 0 only when start passed, so a calling script can check it.
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
