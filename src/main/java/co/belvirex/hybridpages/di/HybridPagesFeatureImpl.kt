/*
 * Builds the hybrid pages feature object through Dagger assisted injection. Callers go through the
 * companion Provider. It injects its single shared EntryPoint from the graph returned by
 * getHybridPagesDaggerGraph. It then uses the injected assisted factory to create an instance with
 * the caller's dependencies. The resulting instance exposes the cache and repository that the
 * graph supplied.
 */
package co.belvirex.hybridpages.di

import androidx.lifecycle.ViewModelProvider
import co.belvirex.hybridpages.repositories.PagesRepository
import co.belvirex.hybridpages.repositories.PagesRepositoryInterface
import co.belvirex.utilities.annotations.DoNotRename
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Inject

@DoNotRename
class HybridPagesFeatureImpl @AssistedInject constructor(
    @Assisted dependencies: HybridPagesFeatureInterface.Dependencies,
    private val viewModelFactory: ViewModelProvider.Factory,
    hybridPageCache: HybridPageCacheInterface,
    pagesRepository: PagesRepository
) : HybridPagesFeatureInterface {

    override val hybridPageCache: HybridPageCacheInterface = hybridPageCache
    /**
     * The concrete repository from the graph is exposed under its interface type, so callers see
     * only PagesRepositoryInterface.
     */
    override val pagesRepository: PagesRepositoryInterface = pagesRepository

    @DoNotRename
    companion object Provider : HybridPagesFeatureInterface.Provider {
        // Single shared entry point; the injected factory lives on this instance
        override val entryPoint: EntryPoint = EntryPoint()

        override fun get(dependencies: HybridPagesFeatureInterface.Dependencies): HybridPagesFeatureInterface {
            // Every call re-injects the shared entry point before using it. The lateinit factory
            // is therefore set here, and reading it before any get call would throw.
            getHybridPagesDaggerGraph().inject(entryPoint)
            return entryPoint.factory.create(dependencies)
        }
    }

    @AssistedFactory
    interface HybridPagesFeatureImplFactory {
        fun create(dependencies: HybridPagesFeatureInterface.Dependencies): HybridPagesFeatureImpl
    }

    class EntryPoint : HybridPagesFeatureInterface.Provider.EntryPointInterface {
        @Inject
        lateinit var factory: HybridPagesFeatureImplFactory
    }
}
