/*
 * The component injects the feature's entry point and the page fragment. Its single instance lives
 * in a lazy top-level property that getHybridPagesDaggerGraph returns, so all injections in the
 * process share one graph.
 */
package co.belvirex.hybridpages.di

import co.belvirex.hybridpages.ui.HybridPageFragment
import dagger.Component

/**
 * The hybrid pages feature's own graph; it needs nothing from the app's graphs.
 */
@Component(modules = [InternalHybridPagesFeature::class])
interface HybridPagesInternalGraphComponent {
    fun inject(entryPoint: HybridPagesFeatureImpl.EntryPoint)
    /**
     * HybridPageFragment calls this in onAttach, before onViewCreated reads viewModelFactory.
     */
    fun inject(fragment: HybridPageFragment)
}

/**
 * Kotlin's default lazy is synchronized, so threads racing on first use still create exactly one
 * component.
 */
private val hybridPagesGraph: HybridPagesInternalGraphComponent by lazy {
    DaggerHybridPagesInternalGraphComponent.create()
}

/**
 * The one graph of the feature, built on first use.
 */
fun getHybridPagesDaggerGraph(): HybridPagesInternalGraphComponent = hybridPagesGraph
