/*
 * Dagger module for the account feature. It pulls in the app-wide modules, adds the account and
 * sign-up view models to the ViewModel map, and supplies authentication dependencies. Both
 * Multipass network services depend on the optional integration provider, which yields the first
 * enabled MultipassIntegration from settings or null. When it yields null, both service providers
 * return null instead of building a Retrofit client. Client-creation failures are logged and
 * rethrown, so the injection that requested the service fails rather than receiving null.
 */
package co.belvirex.app.account.modules

import androidx.lifecycle.ViewModel
import co.belvirex.app.account.modules.userauthentication.signup.SignUpViewModel
import co.belvirex.app.account.utils.datasources.UserParseDataSource
import co.belvirex.app.account.utils.datasources.UserParseDataSourceInterface
import co.belvirex.app.account.utils.helpers.ValidationHelper
import co.belvirex.app.account.utils.helpers.ValidationHelperInterface
import co.belvirex.app.account.utils.multipass.network.MultipassService
import co.belvirex.app.account.utils.repositories.UserParseRepository
import co.belvirex.app.account.utils.repositories.UserParseRepositoryInterface
import co.belvirex.app.di.app.AnalyticsModule
import co.belvirex.app.di.app.ApplicationContextModule
import co.belvirex.app.di.app.IntegrationModule
import co.belvirex.app.di.app.LoggingModule
import co.belvirex.app.di.app.NetworkModule
import co.belvirex.app.di.app.PersistenceModule
import co.belvirex.app.di.app.RepositoryModule
import co.belvirex.app.di.app.ResourcesModule
import co.belvirex.app.di.app.ShopifyModule
import co.belvirex.app.di.app.BelvirexBaseApplicationModule
import co.belvirex.app.di.app.BelvirexModule
import co.belvirex.app.di.app.UserModule
import co.belvirex.app.di.app.VersionsModule
import co.belvirex.app.di.app.ViewModelKey
import co.belvirex.app.di.app.ViewModule
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.commondomain.auth.BelvirexMultipassService
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.utilities.LogHelperInterface
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

@Module(
    includes = [
        AnalyticsModule::class,
        ApplicationContextModule::class,
        IntegrationModule::class,
        LoggingModule::class,
        NetworkModule::class,
        PersistenceModule::class,
        RepositoryModule::class,
        ResourcesModule::class,
        ShopifyModule::class,
        BelvirexBaseApplicationModule::class,
        BelvirexModule::class,
        UserModule::class,
        VersionsModule::class,
        ViewModule::class
    ]
)
interface InternalAccountFeature {

    /**
     * Puts the instance into the ViewModel map under the AccountViewModel class key, so a
     * map-based factory can create it by class.
     */
    @[Binds IntoMap ViewModelKey(AccountViewModel::class)]
    fun bindsAccountViewModel(viewModel: AccountViewModel): ViewModel

    /**
     * Any request for UserParseRepositoryInterface is satisfied by constructing the injected
     * UserParseRepository.
     */
    @Binds
    fun providesUserParseRepository(userParseRepository: UserParseRepository): UserParseRepositoryInterface

    @[Binds IntoMap ViewModelKey(SignUpViewModel::class)]
    fun bindsSignUpViewModel(viewModel: SignUpViewModel): ViewModel

    @Module
    companion object {

        @[Provides Named("Authentication")]
        fun providesAuthScope(@Named("Application") applicationScope: CoroutineScope): CoroutineScope {
            // Adding a fresh SupervisorJob replaces the Job in the application scope's context but
            // keeps its other elements, such as the dispatcher. The new job has no parent, so
            // cancelling the application scope does not cancel it, and one failing authentication
            // coroutine does not cancel its siblings.
            return CoroutineScope(applicationScope.coroutineContext + SupervisorJob())
        }

        @Provides
        fun providesValidationHelper(): ValidationHelperInterface {
            // ValidationHelper is returned as a reference without a constructor call, so every
            // injection shares the same object.
            return ValidationHelper
        }

        @Provides
        fun providesUserParseDataSource(): UserParseDataSourceInterface {
            // The provider is unscoped, so each injection point receives a new
            // UserParseDataSource.
            return UserParseDataSource()
        }

        @Provides
        fun providesMultipassIntegration(): MultipassIntegration? {
            // Returns at the first match, so if two enabled Multipass integrations exist the
            // earlier one in settings wins. An integration whose enabled is false or null is
            // skipped because the check is == true.
            IntegrationHelper.getIntegrationsFromSettings().forEach { integration ->
                if (integration is MultipassIntegration && integration.enabled == true) {
                    return integration
                }
            }

            return null
        }

        @Provides
        fun providesMultipassService(
            multipassIntegration: MultipassIntegration?,
            retrofitHelper: RetrofitHelper,
            logger: LogHelperInterface
        ): MultipassService? {
            return try {
                // With no enabled integration, let is skipped and the provider returns null
                // without calling Retrofit. Otherwise the client uses the integration's base URL
                // and its auth headers, or an empty list when authHeaders is null.
                val multipassClient = multipassIntegration?.let {
                    retrofitHelper.createClient(
                        it.baseUrl().toString(),
                        it.authHeaders?.toList() ?: emptyList()
                    )
                }
                multipassClient?.create(MultipassService::class.java)
            } catch (exception: Exception) {
                // The error is logged and then rethrown, so a client-building failure propagates
                // to the code requesting this dependency.
                logger.logError(TAG, exception.message)
                throw exception
            }
        }

        @Provides
        fun providesBelvirexMultipassService(
            multipassIntegration: MultipassIntegration?,
            retrofitHelper: RetrofitHelper,
            logger: LogHelperInterface
        ): BelvirexMultipassService? {
            return try {
                // The Elvis return exits the provider with null when no integration is enabled.
                // Unlike the provider above, this client is built from the base URL alone, with no
                // auth headers.
                val multipassApiUrl = multipassIntegration?.baseUrl() ?: return null
                val multipassClient = retrofitHelper.createClient(multipassApiUrl)
                multipassClient.create(BelvirexMultipassService::class.java)
            } catch (exception: Exception) {
                logger.logError(TAG, exception.message)
                throw exception
            }
        }
    }
}
