/*
 * Builds the process-wide dependency graphs and runs start-up. onCreate stores the instance,
 * builds appComponent, starts tracking the resumed activity and runs the synchronous initializers.
 * It then launches a main-thread coroutine that loads the current app's config, badges, data and
 * settings before ShopifyInitializer runs. Feature graphs are built lazily on first read, each
 * given this application as its context. repositoryComponent and themesComponent are views of
 * appComponent, so they must not be read before onCreate assigns it.
 */
package co.belvirex.app

import android.app.Application
import android.content.Context

import co.belvirex.app.di.dynamicfeatures.dagger.DaggerLoyaltyFeatureComponent
import co.belvirex.app.di.dynamicfeatures.dagger.LoyaltyFeatureComponent
import co.belvirex.app.di.dynamicfeatures.dagger.DaggerSearchFeatureComponent
import co.belvirex.app.di.dynamicfeatures.interfaces.SearchFeatureInterface
import co.belvirex.app.di.dynamicfeatures.interfaces.LoyaltyFeatureInterface
import co.belvirex.app.di.dynamicfeatures.interfaces.ReferralFeatureInterface
import co.belvirex.app.di.app.ActivityComponent
import co.belvirex.app.di.app.AppComponent
import co.belvirex.app.di.app.DaggerAppComponent
import co.belvirex.app.di.app.RepositoryComponent
import co.belvirex.app.di.app.ResumedActivityComponent
import co.belvirex.app.di.app.ThemesComponent
import co.belvirex.app.initializers.AppInitializers
import co.belvirex.app.referral.ReferralFeature
import co.belvirex.app.initializers.ShopifyInitializer
import co.belvirex.app.utils.dataSources.parse.AppDataSource
import co.belvirex.app.utils.helpers.AppsFlyerDeepLinkHelper
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.iterable.IterablePushNotificationHelper
import co.belvirex.app.utils.repositories.appstartup.AppStartUpRepository
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.productbadges.ProductBadgesRepository
import co.belvirex.app.utils.repositories.themes.AppConfigRepository
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.hybridpages.di.HybridPagesFeatureImpl
import co.belvirex.hybridpages.di.HybridPagesFeatureInterface
import co.belvirex.webbridgepages.di.WebBridgePagesFeatureImpl
import co.belvirex.webbridgepages.di.WebBridgePagesFeatureInterface

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The application: it holds the app-wide graphs and runs the start-up sequence (initializers, app
 * config, Shopify) once per process, after which [appStartUpRepository] reports it initialized.
 */
open class BelvirexBaseApplication : Application() {

    /**
     * Exists from construction, before onCreate, so code can hold it from the start; the launched
     * block marks it initialized only after every earlier step has returned.
     */
    val appStartUpRepository = AppStartUpRepository()

    /**
     * SupervisorJob keeps one failed child from cancelling the others, and Dispatchers.Main runs
     * launched work on the main thread; nothing shown cancels this scope, so it lasts as long as
     * the process.
     */
    val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Built on first read, and the same component is reused afterwards; loyaltyFeature below is
     * taken from it.
     */
    val loyaltyFeatureComponent: LoyaltyFeatureComponent by lazy {
        DaggerLoyaltyFeatureComponent.builder().application(this).build()
    }

    val loyaltyFeature: LoyaltyFeatureInterface by lazy { loyaltyFeatureComponent.loyaltyFeature() }

    val referralFeature: ReferralFeatureInterface = ReferralFeature

    /**
     * Typed nullable, so callers must handle an absent feature.
     */
    val hybridPagesFeature: HybridPagesFeatureInterface? by lazy {
        HybridPagesFeatureImpl.Provider.get(object : HybridPagesFeatureInterface.Dependencies {
            override val context: Context = this@BelvirexBaseApplication
        })
    }
    val webBridgePagesFeature: WebBridgePagesFeatureInterface by lazy {
        WebBridgePagesFeatureImpl.Provider.get(object : WebBridgePagesFeatureInterface.Dependencies {
            override val context: Context = this@BelvirexBaseApplication
        })
    }

    /**
     * The search component is built once, on first read, and only its feature is kept.
     */
    val searchFeature: SearchFeatureInterface by lazy { DaggerSearchFeatureComponent.builder().application(this).build().searchFeature() }

    /**
     * Assigned only in onCreate; reading it, or either view of it, earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appComponent: AppComponent
        private set

    // The app's graph provides the repositories and theme colours that feature graphs depend on.
    val repositoryComponent: RepositoryComponent
        get() = appComponent

    val themesComponent: ThemesComponent
        get() = appComponent

    /** The activity in front; null while none is. */
    var activityComponent: ActivityComponent? = null
        /**
         * Written only by the lifecycle tracker registered in onCreate.
         */
        private set

    override fun onCreate() {
        super.onCreate()
        // Set first, so anything the later steps call can already reach the application through
        // the companion.
        instance = this
        // Built before any later step runs, so code reached from those steps can read appComponent
        // and its two views.
        appComponent = DaggerAppComponent.builder().application(this).build()
        registerActivityLifecycleCallbacks(ResumedActivityComponent.Tracker { activityComponent = it })
        PreferencesHelper.init(this)
        ResourceRepository.init(this)
        AppInitializers().init(this)
        // takeIf yields null when the switch is off, so the helper is called only when enabled,
        // with the dev key from the same config object.
        BuildConfigUtil().takeIf { it.isAppsFlyerEnabled }?.let { AppsFlyerDeepLinkHelper.onApplicationCreate(this, it.appsFlyerDevKey) }
        if (BuildConfigUtil().isIterableEnabled) IterablePushNotificationHelper.init()

        // The steps run in order after onCreate returns; all of them use the same appId.
        applicationScope.launch {
            val appId = AppSwitchRepository().getCurrentAppId()
            AppConfigRepository.initializeApp(appId)
            ProductBadgesRepository.initialize(appId)
            BelvirexConfiguration.app = AppDataSource.fetchApp(appId)
            // When settings are null, the switches in preferences are left unchanged.
            BelvirexConfiguration.settings?.let { PreferencesHelper.getInstance().setSwitches(it) }
            ShopifyInitializer().init(this@BelvirexBaseApplication)
            appStartUpRepository.setInitialized()
        }
    }

    companion object {
        /**
         * Makes Java see the getter as instance(), so the getter does not take the JVM name
         * getInstance() that the function below declares.
         */
        @get:JvmName("instance")
        lateinit var instance: BelvirexBaseApplication
            private set

        fun getInstance(): BelvirexBaseApplication = instance
    }
}
