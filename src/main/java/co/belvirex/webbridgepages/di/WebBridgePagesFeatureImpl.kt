/*
 * Implements the feature interface and starts up its dependency graph. Provider.get builds the
 * internal component from the application's components. It then injects the shared EntryPoint so
 * that it receives the assisted factory, and uses that factory to create the implementation from
 * the caller's dependencies. The resulting object hands out the injected page cache and view model
 * factory, and creates page fragments whose arguments carry the URL.
 */
package co.belvirex.webbridgepages.di

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.utilities.annotations.DoNotRename
import co.belvirex.webbridgepages.ui.WebBridgePageFragment
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Inject

@DoNotRename
internal class WebBridgePagesFeatureImpl @AssistedInject constructor(
    @Assisted dependencies: WebBridgePagesFeatureInterface.Dependencies,
    private val viewModelFactory: ViewModelProvider.Factory,
    private val webBridgePageCacheInterface: WebBridgePageCacheInterface,
) : WebBridgePagesFeatureInterface {

    internal class EntryPoint : WebBridgePagesFeatureInterface.Provider.EntryPointInterface {
        @Inject
        lateinit var factory: WebBridgePagesFeatureImplFactory
    }

    @AssistedFactory
    interface WebBridgePagesFeatureImplFactory {
        fun create(dependencies: WebBridgePagesFeatureInterface.Dependencies): WebBridgePagesFeatureImpl
    }

    override fun getWebBridgePageCache(): WebBridgePageCacheInterface {
        return webBridgePageCacheInterface
    }

    override fun createWebBridgePageFragment(urlString: String, bundle: Bundle?): Fragment {
        return WebBridgePageFragment().apply {
            arguments = Bundle().apply {
                putString("url", urlString)
                // The caller's bundle is merged after the URL, so its own "url" entry replaces
                // urlString. For example, passing "a" with a bundle holding url=b leaves url=b.
                bundle?.let { putAll(it) }
            }
        }
    }

    override fun viewModelFactory() = viewModelFactory

    @DoNotRename
    companion object Provider : WebBridgePagesFeatureInterface.Provider {

        /**
         * Every get call shares this one EntryPoint, so each call overwrites its factory with the
         * one from the newest graph.
         */
        private val entryPoint = EntryPoint()

        override fun getEntryPoint(): EntryPoint = entryPoint

        /**
         * Builds a new component graph on every call; the application's component properties must
         * already be set, since they are read from BelvirexBaseApplication.instance here.
         */
        fun get(dependencies: WebBridgePagesFeatureInterface.Dependencies): WebBridgePagesFeatureInterface {
            return DaggerWebBridgePagesInternalGraphComponent.builder()
                .repositoryComponent(
                    BelvirexBaseApplication.instance.repositoryComponent
                )
                .themesComponent(BelvirexBaseApplication.instance.themesComponent)
                .loyaltyFeatureComponent(BelvirexBaseApplication.instance.loyaltyFeatureComponent)
                .build()
                .apply {
                    internalGraphComponent = this
                    // This must run before the factory is read below. Otherwise reading the
                    // lateinit property throws UninitializedPropertyAccessException.
                    inject(getEntryPoint())
                }.run {
                    getEntryPoint().factory.create(dependencies)
                }
        }
    }
}
