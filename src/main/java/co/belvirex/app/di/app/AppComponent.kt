/*
 * Defines the app-wide singleton Dagger graph over the listed modules, seeded with the Application
 * through its builder. Its accessors, plus those inherited from RepositoryComponent and
 * ThemesComponent, let code outside injection pull bindings straight from the graph.
 */
package co.belvirex.app.di.app

import android.app.Application

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepositoryInterface
import co.belvirex.app.utils.usecases.checkout.ConvertCartLineToCartItemUseCase

import dagger.BindsInstance
import dagger.Component

import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher

@Singleton
@Component(
    modules = [
        AnalyticsModule::class,
        CoroutineModule::class,
        DataStoreModule::class,
        IntegrationModule::class,
        LoggingModule::class,
        NetworkModule::class,
        PersistenceModule::class,
        RepositoryModule::class,
        ShopifyModule::class,
        BelvirexModule::class,
        UserModule::class,
        VersionsModule::class,
        ViewModule::class,
        ThemesModule::class,
        CustomBlockModule::class,
    ]
)
interface AppComponent : RepositoryComponent, ThemesComponent {

    /**
     * Returns every DataStore the modules contribute to the set qualified by ClearOnLogout.
     */
    @ClearOnLogout
    fun dataStores(): Set<DataStore<Preferences>>

    fun getPendingDiscountsRepository(): PendingDiscountsRepositoryInterface

    /**
     * Without JvmName the getter would compile to getPendingDiscountsRepository and clash with the
     * function above; the suppression silences the warning for JvmName on an interface member.
     */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @get:JvmName("pendingDiscountsRepository")
    val pendingDiscountsRepository: PendingDiscountsRepositoryInterface

    @Named("IO")
    fun ioDispatcher(): CoroutineDispatcher

    val convertCartLineToCartItemUseCase: ConvertCartLineToCartItemUseCase

    /** What custom blocks ask of the app beyond their screen. */
    val customBlockActionListener: co.belvirex.commondomain.interfaces.CustomBlockActionListener

    @Component.Builder
    interface Builder {
        /**
         * Must be called before build(), which otherwise throws IllegalStateException because the
         * Application binding is required.
         */
        @BindsInstance
        fun application(application: Application): Builder
        fun build(): AppComponent
    }
}
