package co.belvirex.app.account.modules

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.account.modules.userauthentication.signup.SignUpFragment
import co.belvirex.hybridpages.di.HybridPageCacheInterface
import dagger.BindsInstance
import dagger.Component

/**
 * The account feature's graph: sign-in and sign-up view models and their use cases.
 */
@Component(modules = [InternalAccountFeature::class])
interface AccountInternalGraphComponent {

    fun inject(entryPoint: AccountFeatureImpl.EntryPoint)
    fun inject(fragment: SignUpFragment)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun hybridPageCache(hybridPageCache: HybridPageCacheInterface?): Builder

        @BindsInstance
        fun belvirexBaseApplication(application: BelvirexBaseApplication): Builder

        fun build(): AccountInternalGraphComponent
    }
}

private var internalGraphComponent: AccountInternalGraphComponent? = null

/**
 * The account graph of this process, built on first use; the sign-in and sign-up screens share it
 * and so share one authentication scope.
 */
fun internalGraph(): AccountInternalGraphComponent =
    internalGraphComponent ?: DaggerAccountInternalGraphComponent.builder()
        .belvirexBaseApplication(BelvirexBaseApplication.instance)
        .build()
        .also { internalGraphComponent = it }
