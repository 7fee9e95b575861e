/*
 * Reports the gift engine as off, with no cart banner image.
 */
package co.belvirex.app.utils.repositories.giftengine

/**
 * The gift-with-purchase engine is not part of this app: it is off and has no cart banner.
 */
class GiftEngineRepository {
    val isEnabled: Boolean = false
    val cartBannerImageUrl: String? = null
}
