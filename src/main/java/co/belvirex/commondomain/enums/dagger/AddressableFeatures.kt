package co.belvirex.commondomain.enums.dagger

/**
 * The feature providers that dynamic feature modules hold, by the class name their Kotlin object
 * is loaded with (Class.forName(...).kotlin.objectInstance).
 */
enum class AddressableFeatures(val dynamicFeaturePath: String) {
    ACCOUNT_FEATURE("co.belvirex.app.account.modules.AccountFeatureImpl\$Provider"),
    LOYALTY_FEATURE("co.belvirex.app.loyalty.modules.LoyaltyFeatureImpl\$Provider"),
    DASHBOARD_FEATURE("co.belvirex.app.dashboard.di.DashboardFeatureImpl\$Provider"),
    STORE_LOCATOR_FEATURE("co.belvirex.app.storeLocator.di.StoreLocatorFeatureImpl\$Provider"),
    UGC_FEATURE("co.belvirex.app.ugc.di.UGCFeatureImpl\$Provider"),
    PRODUCT_RECOMMENDATIONS_FEATURE("co.belvirex.app.productrecommendations.di.ProductRecommendationsFeatureImpl\$Provider")
}
