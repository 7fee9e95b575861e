/*
 * Exercises the app's platform-facing repositories and Retrofit clients against a local HttpServer
 * started by PlatformServer, or with no server running so the fallbacks can be seen. Before the
 * class runs, a free loopback port is chosen and written to a system property for BuildConfig to
 * read. Each test that needs the server starts it, and tearDown stops it with no delay.
 * PreferencesHelper is initialised before every test so that code reading preferences finds it
 * ready. Repositories are called directly under runBlocking, and the main looper is idled wherever
 * a result is posted to LiveData.
 */
package co.belvirex.app.platform

import android.os.Looper
import co.belvirex.app.di.app.VersionsModule
import co.belvirex.app.utils.dataSources.versions.VersionsDataSource
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.repositories.themes.AppConfigRepository
import co.belvirex.app.utils.repositories.versions.VersionsRepository
import co.belvirex.commondomain.appconfig.AppConfig
import co.belvirex.commondomain.appconfig.NavType
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.standins.PlatformServer
import com.sun.net.httpserver.HttpServer
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Response
import retrofit2.http.POST

/**
 * The platform services against the stand-in server on loopback (stubs/platform).
 */
@RunWith(RobolectricTestRunner::class)
class PlatformServicesTest {

    /**
     * A minimal Retrofit service that exists only to capture the request the Parse client builds;
     * the response body is never read.
     */
    interface ParseFunctionService {
        @POST("functions/ping")
        suspend fun ping(): Response<ResponseBody>
    }

    /**
     * Stays null in tests that run with the platform down, so tearDown stops a server only when
     * one was started.
     */
    private var server: HttpServer? = null

    @Before
    fun setUp() {
        PreferencesHelper.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        server?.stop(0)
    }

    private fun initializedAppConfig(): AppConfig {
        // initializeApp runs to completion under runBlocking. The main looper is then idled so the
        // value posted to the LiveData is delivered before it is read, and the !! fails the test
        // if no config was set.
        runBlocking { AppConfigRepository.initializeApp(BuildConfigUtil().appId) }
        shadowOf(Looper.getMainLooper()).idle()
        return AppConfigRepository.getAppConfigLiveData().value!!
    }

    @Test
    fun appConfigIsFetchedAndItsTabBarItemsComeOut() {
        server = PlatformServer.start()

        val navigation = initializedAppConfig().navigation

        assertEquals(NavType.TABBAR, navigation.type)
        assertEquals(
            listOf("home", "collections?id=201", "collections?id=202", "search", "cart", "account"),
            navigation.data?.items?.map { it.destination?.toRoute() }
        )
        assertEquals("#1F2A44", navigation.styles?.tabSelectedColor)
    }

    @Test
    fun withThePlatformDownTheDefaultAppConfigStands() {
        // No server is started, so the fetch fails and the default config built from the app id
        // remains: a side menu with no navigation data.
        val appConfig = initializedAppConfig()

        assertEquals(BuildConfigUtil().appId, appConfig.appId)
        assertEquals(NavType.SIDEMENU, appConfig.navigation.type)
        assertNull(appConfig.navigation.data)
    }

    @Test
    fun versionsGiveThePrivacyAndTermsUrls() {
        server = PlatformServer.start()
        // The versions service comes from the same provider the app's DI module uses, so the
        // client is configured the way the app configures it.
        val repository = VersionsRepository(
            VersionsDataSource(LogHelper, VersionsModule.providesBelvirexMobileVersionsService(RetrofitHelper, LogHelper)),
            AppSwitchRepository()
        )

        val listing = runBlocking { repository.fetch() }.listing

        assertEquals("https://shop.example/policies/privacy-policy", listing?.privacyURL)
        assertEquals("https://shop.example/policies/terms-of-service", listing?.termsOfServiceURL)
    }

    @Test
    fun featureFlagsAnswerTheirDefaults() {
        // No flags are fetched or set in this class, so each flag answers its built-in default.
        assertTrue(FeatureFlagRepository.isJavascriptScrollEnabled)
        assertTrue(FeatureFlagRepository.shouldAttachLangToPhoenixQueryParams())
        assertFalse(FeatureFlagRepository.isThemesV2Enabled())
        assertFalse(FeatureFlagRepository.shouldUseShopifyCheckoutSheet())
        assertNull(FeatureFlagRepository.phoenixInternalQaDomainOverride())
        assertFalse(FeatureFlagRepository.isBugsnagPerformanceEnabled)
    }

    @Test
    fun theParseClientSendsTheApplicationIdUpdateHeadersAndAuthorization() {
        server = PlatformServer.start()

        val sent = runBlocking {
            // The request is read from the raw OkHttp response, so the checked headers are the
            // ones OkHttp reports as sent.
            RetrofitHelper.createParseServerWithAuthTokenService<ParseFunctionService>("Bearer token-1").ping()
        }.raw().request

        // The /api prefix comes from the client's base URL, ahead of the service's relative path.
        assertEquals("/api/functions/ping", sent.url.encodedPath)
        assertEquals("belvirex", sent.header("X-Parse-Application-Id"))
        assertEquals("android", sent.header("X-Belvirex-Platform"))
        assertEquals(BuildConfigUtil().getInternalVersionName(), sent.header("X-Belvirex-App-Version"))
        assertEquals("Bearer token-1", sent.header("Authorization"))
    }

    companion object {
        /**
         * A platform URL that was already set, for example by another class in the same JVM, is
         * kept as it is.
         */
        @BeforeClass
        @JvmStatic
        fun useAFreePort() {
            // Before BuildConfig is loaded (the application reads it as it is created): the app's platform host is the stand-in on a free port.
            if (System.getProperty("belvirex.platformUrl") == null) {
                // Binding port 0 lets the OS pick a free port; the socket closes at once so the
                // server can bind that port later.
                val port = ServerSocket(0).use { it.localPort }
                System.setProperty("belvirex.platformUrl", "http://127.0.0.1:$port/")
            }
        }
    }
}
