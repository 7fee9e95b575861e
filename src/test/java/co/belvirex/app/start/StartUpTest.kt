package co.belvirex.app.start

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.GenericActivity
import co.belvirex.app.utils.repositories.themes.AppConfigRepository
import co.belvirex.standins.PlatformServer

import com.sun.net.httpserver.HttpServer

import java.io.File
import java.nio.file.Files

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The start-up the application runs against the platform stand-in, and the generic screen that
 * shows one route of the main graph with the collections the app config names.
 */
@RunWith(RobolectricTestRunner::class)
class StartUpTest {

    private lateinit var server: HttpServer
    private val activities = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        val root = Files.createTempDirectory("platform").toFile()
        File(root, "v1/apps/YOUR_APP_ID").apply { mkdirs() }.resolve("config.json").writeText(CONFIG)
        server = PlatformServer.start(root = root)
    }

    @After
    fun tearDown() {
        activities.forEach { it.pause().stop().destroy() }
        idle()
        server.stop(0)
    }

    private fun idle() {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theApplicationStartsUpWithTheServedAppConfig() {
        idle()

        assertTrue(BelvirexBaseApplication.instance.appStartUpRepository.isInitialized())
        assertEquals(
            listOf("home", "collections?id=shirts", "collections?id=new-arrivals"),
            AppConfigRepository.getAppConfigLiveData().value?.navigation?.data?.items?.map { it.destination?.toRoute() }
        )
    }

    @Test
    fun theGenericScreenShowsTheRouteItIsGiven() {
        idle()
        val intent = Intent(RuntimeEnvironment.getApplication(), GenericActivity::class.java).putExtra("destination", "home")
        val activity = Robolectric.buildActivity(GenericActivity::class.java, intent).also { activities += it }.setup().get()
        idle()

        assertTrue(texts(activity.window.decorView).containsAll(listOf("Shirts", "New Arrivals")))
    }

    companion object {
        private val CONFIG = """
            {
              "appId": "YOUR_APP_ID",
              "navigation": {
                "type": "TABBAR",
                "data": {
                  "items": [
                    { "title": "Home", "destination": { "type": "internal", "url": "home" } },
                    { "title": "Shirts", "destination": { "type": "internal", "url": "collections?id=shirts" } },
                    { "title": "New Arrivals", "destination": { "type": "internal", "url": "collections?id=new-arrivals" } }
                  ]
                }
              }
            }
        """.trimIndent()
    }
}
