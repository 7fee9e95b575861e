package co.belvirex.commondomain.models

/**
 * A customer's standing in a loyalty program.
 */
interface Loyalty {
    val vipTierName: String?
}
