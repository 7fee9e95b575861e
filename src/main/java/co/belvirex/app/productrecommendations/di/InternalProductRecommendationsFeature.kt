/*
 * Wires the Nosto-backed product recommendation stack into Dagger. The repository interface is
 * bound to its implementation, and the companion supplies the data source, session state machine,
 * products source, Nosto integration and Retrofit service. Settings reach these providers through
 * IntegrationHelper, which sets the data source's home page URL and the service's Basic auth
 * password. The authenticated service flows into both the session state machine and the data
 * source. None of the bindings declared here is scoped, so each injection builds fresh instances.
 */
package co.belvirex.app.productrecommendations.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import co.belvirex.app.di.app.DataStoreModule
import co.belvirex.app.di.app.IntegrationModule
import co.belvirex.app.di.app.LoggingModule
import co.belvirex.app.di.app.NetworkModule
import co.belvirex.app.di.app.RepositoryModule
import co.belvirex.app.di.app.UserModule
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.productrecommendations.integrations.NostoIntegration
import co.belvirex.app.productrecommendations.nosto.apiservices.NostoProductRecommendationsService
import co.belvirex.app.productrecommendations.nosto.datasources.NostoDataSource
import co.belvirex.app.productrecommendations.nosto.datasources.NostoDataSourceInterface
import co.belvirex.app.productrecommendations.nosto.utils.NostoUserSessionStateMachine
import co.belvirex.app.productrecommendations.nosto.utils.SessionStateMachine
import co.belvirex.app.productrecommendations.repositories.ProductRecommendationsRepository
import co.belvirex.app.productrecommendations.repositories.ProductRecommendationsRepositoryInterface
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.helpers.BasicAuthHelper
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepositoryInterface
import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.utilities.LogHelperInterface

import dagger.Binds
import dagger.Lazy
import dagger.Module
import dagger.Provides

import javax.inject.Named

/**
 * The remaining inputs must come from the included modules, such as the named DataStore,
 * RetrofitHelper, IntegrationHelper and the user and app-switch repositories.
 */
@Module(
    includes = [
        DataStoreModule::class,
        IntegrationModule::class,
        LoggingModule::class,
        NetworkModule::class,
        RepositoryModule::class,
        UserModule::class,
    ]
)
interface InternalProductRecommendationsFeature {

    @Binds
    fun bindsProductRecommendationsRepository(
        repo: ProductRecommendationsRepository
    ): ProductRecommendationsRepositoryInterface

    companion object {

        /**
         * The home page URL comes from the first integration that is both a NostoIntegration and
         * enabled, and it is null when there is none. The service is handed over as a Lazy, so it
         * is not created until the data source first calls get().
         */
        @Provides
        fun providesNostoDataSource(
            client: Lazy<NostoProductRecommendationsService>,
            sessionStateMachine: SessionStateMachine,
            integrationHelper: IntegrationHelper
        ): NostoDataSourceInterface = NostoDataSource(
            productsService = client,
            sessionStateMachine = sessionStateMachine,
            homePageUrl = integrationHelper.integrationsFromSettings
                .firstOrNull { it is NostoIntegration && it.enabled }
                ?.let { it as? NostoIntegration }?.homePageUrl
        )

        /**
         * getAppId and getUserId are lambdas, so the current app and user are read each time the
         * state machine asks for them, not fixed when it is built. Loading and saving both go
         * through the same named DataStore instance.
         */
        @Provides
        fun providesNostoSessionStateMachine(
            @Named("NostoSessionDataStore") nostoSessionDataStore: DataStore<Preferences>,
            client: NostoProductRecommendationsService,
            logHelperInterface: LogHelperInterface,
            userRepositoryInterface: UserRepositoryInterface,
            appSwitchRepository: AppSwitchRepositoryInterface,
        ): SessionStateMachine = NostoUserSessionStateMachine(
            request = nostoRequest(client),
            loggingInterface = logHelperInterface,
            getAppId = { appSwitchRepository.getCurrentAppId() },
            getUserId = { userRepositoryInterface.getUserId() },
            loadSession = nostoSessionLoader(nostoSessionDataStore),
            saveSession = nostoSessionSaver(nostoSessionDataStore)
        )

        /**
         * Returns the single ShopifyProductsDataSource instance instead of constructing a new one.
         */
        @Provides
        fun providesProductsDataSource(): ProductsDataSourceInterface = ShopifyProductsDataSource

        /**
         * This binding is nullable, so injection sites must accept Integration? and handle the
         * case where it is absent.
         */
        @Provides
        fun providesNostoIntegration(
            integrationHelper: IntegrationHelper
        ): Integration? = integrationHelper.getIntegration(IntegrationValues.NOSTO)

        @Provides
        fun providesNostoService(
            integrationHelper: IntegrationHelper,
            retrofitHelper: RetrofitHelper
        ): NostoProductRecommendationsService {
            // The Nosto integration's key is used as the Basic auth password. When there is no
            // Nosto integration, the password passed is null.
            val authTokenBase64 = BasicAuthHelper.value(
                password = integrationHelper.getIntegration(IntegrationValues.NOSTO)?.key
            )

            // The encoded value is given to the client under the Authorization header, and the
            // Retrofit interface is created against the Nosto base URL.
            return retrofitHelper.createClient(
                baseUrl = IntegrationValues.NOSTO.url,
                token = authTokenBase64,
                headerKey = "Authorization"
            ).create(NostoProductRecommendationsService::class.java)
        }
    }

}
