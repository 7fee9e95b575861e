package co.belvirex.app.productdetailsmodels.models.blocks

/**
 * A product detail page block as the app uses it, mapped from its raw settings form.
 */
sealed class PDPBlock {

    /**
     * Counts down to the date held in the product metafield [namespace].[key].
     */
    class CountdownTimer(val namespace: String, val key: String) : PDPBlock()
}
