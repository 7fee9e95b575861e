/*
 * Starts the sign-in flow for a customer who must authenticate. It builds the intent from the
 * arguments and hands it to the launcher, so the outcome arrives in whichever callback registered
 * that launcher.
 */
package co.belvirex.app.utils.usecases

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.commondomain.repositories.GatedLoginRepositoryInterface
import co.belvirex.commonui.enums.PaymentType
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import com.belvirex.tracker.events.AccountCreateSource
import com.shopify.buy3.Storefront

/**
 * Asks the customer to sign in before the pending cart lines are added; the result comes back
 * through [launcher].
 */
class ShowGatedLoginDialogUseCase(
    private val resourceRepository: ResourceRepositoryInterface,
    private val shopifyStoreRepository: ShopifyStoreRepositoryInterface,
    private val themeV2Colors: ThemeV2Colors,
) {
    operator fun invoke(
        activity: Activity,
        source: AccountCreateSource,
        product: Storefront.Product?,
        gatedLoginRepository: GatedLoginRepositoryInterface,
        paymentType: PaymentType?,
        launcher: ActivityResultLauncher<Intent>,
    ) {
        // The intent carries the app's package name, the account-create source, and the optional
        // product and payment type. The launcher must already be registered with the activity
        // result API when this runs.
        launcher.launch(UserAuthenticationNavigator.getIntent(activity.packageName, source, product, paymentType))
    }
}
