/*
 * Dagger component for the feature. It combines the InternalWebBridgePagesFeature module with the
 * repository, themes and loyalty components it depends on. It offers members injection for the
 * entry point, both page fragments and the page view model. The builder takes the three parent
 * components, and build throws IllegalStateException if any of them was not set.
 */
package co.belvirex.webbridgepages.di

import co.belvirex.app.di.app.RepositoryComponent
import co.belvirex.app.di.app.ThemesComponent
import co.belvirex.app.di.dynamicfeatures.dagger.LoyaltyFeatureComponent
import co.belvirex.webbridgepages.ui.WebBridgeMultiPageFragment
import co.belvirex.webbridgepages.ui.WebBridgePageFragment
import co.belvirex.webbridgepages.ui.WebBridgePageViewModel
import dagger.Component

@Component(
    dependencies = [
        RepositoryComponent::class,
        ThemesComponent::class,
        LoyaltyFeatureComponent::class
    ],
    modules = [
        InternalWebBridgePagesFeature::class
    ]
)
internal interface WebBridgePagesInternalGraphComponent {

    fun inject(entryPoint: WebBridgePagesFeatureImpl.EntryPoint)
    fun inject(webBridgePageMultiFragment: WebBridgeMultiPageFragment)
    fun inject(webBridgePageFragment: WebBridgePageFragment)
    fun inject(webBridgePageViewModel: WebBridgePageViewModel)

    @Component.Builder
    interface Builder {
        fun repositoryComponent(repositoryComponent: RepositoryComponent): Builder

        fun themesComponent(themesComponent: ThemesComponent): Builder

        fun loyaltyFeatureComponent(loyaltyFeatureComponent: LoyaltyFeatureComponent): Builder

        fun build(): WebBridgePagesInternalGraphComponent
    }
}
