/*
 * Names app screens symbolically and stores for each one a class name that starts with a dot and
 * has no package prefix. getIntentFor hands the caller's package name together with that relative
 * name to IntentProvider, so callers refer to screens by enum constant instead of by class
 * reference. Because the names are plain strings, moving or renaming an activity does not fail to
 * compile; the matching string here must be edited by hand.
 */
package co.belvirex.commonui.enums

import android.content.Intent
import co.belvirex.utilities.helpers.IntentProvider

/**
 * Enum to define each addressable activity with its class name relative to the app package
 */
@SuppressWarnings("MaxLineLength")
enum class AddressableActivities(val className: String) {

    /**
     * Read the same way that AddressableDialogs joins "co.belvirex.app" with its className, this
     * entry names co.belvirex.app.cart.modules.addfavoritetocart.AddFavoriteToCartActivity.
     */
    ADD_FAVORITE_TO_CART_ACTIVITY(".cart.modules.addfavoritetocart.AddFavoriteToCartActivity"),
    BILLING_ADDRESS_ACTIVITY(".address.modules.billing.BillingAddressActivity"),
    CART_ACTIVITY(".cart.modules.cart.CartActivity"),
    CHECKOUT_ACTIVITY(".checkout.modules.checkout.CheckoutActivity"),
    CHECKOUT_CHALLENGE_ACTIVITY(".checkout.modules.checkoutchallenge.SecurePaymentChallengeActivity"),
    CREATE_SUBSCRIPTION_ADDRESS_ACTIVITY(".address.modules.subscription.create.CreateSubscriptionAddressActivity"),
    EDIT_SUBSCRIPTION_ADDRESS_ACTIVITY(".address.modules.subscription.edit.EditSubscriptionAddressActivity"),
    /**
     * Both full-image screens share one package and differ only in the class name.
     */
    FULL_IMAGE_ACTIVITY(".productdetails.modules.fullimage.FullImageActivity"),
    FULL_IMAGE_SHARED_ACTIVITY(".productdetails.modules.fullimage.FullImageSharedActivity"),
    /**
     * GENERIC_ACTIVITY and MAIN_ACTIVITY sit directly under the package, with no feature segment
     * in between.
     */
    GENERIC_ACTIVITY(".GenericActivity"),
    MAIN_ACTIVITY(".MainActivity"),
    MY_LOYALTY_REWARDS_ACTIVITY(".loyalty.modules.myrewards.MyRewardsActivity"),
    MY_ORDERS_ACTIVITY(".order.MyOrdersActivity"),
    ONBOARDING_ACTIVITY(".onboarding.OnboardingActivity"),
    PHOTO_SEARCH_RESULTS_ACTIVITY(".search.modules.photosearch.PhotoSearchResultsActivity"),
    PRODUCT_DESCRIPTION_ACTIVITY(".productdetails.modules.description.ProductDescriptionActivity"),
    PRODUCT_DETAILS_ACTIVITY(".productdetails.modules.details.ProductDetailsActivity"),
    PRODUCTS_LIST_ACTIVITY(".search.modules.productsList.ProductsListActivity"),
    REFERRAL_ACTIVITY(".referral.ReferralActivity"),
    REVIEWS_ACTIVITY(".productdetails.modules.reviews.ReviewsActivity"),
    SHIPPING_ADDRESS_ACTIVITY(".address.modules.shipping.ShippingAddressActivity"),
    SMS_OPT_IN_ACTIVITY(".smsoptin.SmsOptInActivity"),
    STORE_LOCATOR_ACTIVITY(".storeLocator.modules.StoreLocatorActivity"),
    SUBSCRIPTIONS_ACTIVITY(".subscriptions.modules.subscriptions.SubscriptionsActivity"),
    UGC_ACTIVITY(".ugc.ui.UGCActivity"),
    USER_AUTHENTICATION_ACTIVITY(".account.modules.userauthentication.UserAuthenticationActivity"),
    /**
     * VIDEO_PLAYER_ACTIVITY and YOUTUBE_PLAYER_ACTIVITY share the videoplayer package.
     */
    VIDEO_PLAYER_ACTIVITY(".productdetails.modules.videoplayer.VideoPlayerActivity"),
    /**
     * This path starts with ".modules" and has no feature segment before it, unlike most entries.
     */
    WEBVIEW_ACTIVITY(".modules.webview.WebViewActivity"),
    WEB_CHECKOUT_ACTIVITY(".checkout.modules.webcheckout.WebCheckoutActivity"),
    WISHLISTS_ACTIVITY(".wishlists.WishlistsActivity"),
    WRITE_REVIEW_ACTIVITY(".productdetails.modules.writereview.WriteReviewActivity"),
    YOUTUBE_PLAYER_ACTIVITY(".productdetails.modules.videoplayer.YoutubePlayerActivity");

    /**
     * This method does no checking of its own: the returned Intent is whatever IntentProvider
     * builds for the pair. An example pair is a package name with
     * ".cart.modules.cart.CartActivity" for CART_ACTIVITY.
     */
    fun getIntentFor(packageName: String): Intent {
        return IntentProvider.getIntentFor(packageName, className)
    }
}
