/*
 * Two checks the cart uses to decide whether its discount and gift card buttons appear.
 */
package co.belvirex.app.cart.utils.usecases

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.commondomain.integrations.IntegrationValues

/**
 * Which of the cart's discount and gift card buttons show. The store's cart always takes discount
 * codes; gift cards need the gift card integration.
 */
class ShowDiscountAndGiftCardsUseCase {
    fun areDiscountsEnabled(): Boolean = true

    /**
     * True whenever a gift card integration is found, whatever its settings.
     */
    fun areGiftCardsEnabled(): Boolean = IntegrationHelper.getIntegration(IntegrationValues.APTOS_GIFT_CARD) != null
}
