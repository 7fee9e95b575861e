/*
 * Converts between Shopify global ids and the raw trailing segment. Every to...Id builder prefixes
 * the same GID_PREFIX and a type name; every reverse conversion goes through toRawId.
 */
package co.belvirex.datamodel.helpers

import com.shopify.graphql.support.Node

object RawIdHelper : RawIdHelperInterface {
    private const val GID_PREFIX = "gid://shopify/"

    /** The raw id of a Shopify object: the last segment of its global id. */
    override fun rawId(node: Node): String = toRawId(node.id.toString())

    override fun toProductId(rawId: String): String = "${GID_PREFIX}Product/$rawId"

    override fun toVariantId(rawId: String): String = "${GID_PREFIX}ProductVariant/$rawId"

    override fun toCollectionId(rawId: String): String = "${GID_PREFIX}Collection/$rawId"

    /** "gid://shopify/SellingPlan/42" gives "42". */
    fun toRawSellingPlanId(sellingPlanId: String): String = toRawId(sellingPlanId)

    fun toSellingPlanId(rawId: String): String = "${GID_PREFIX}SellingPlan/$rawId"

    @JvmName("productIdOf")
    fun String.toProductId(): String = toProductId(this)

    @JvmName("collectionIdOf")
    fun String.toCollectionId(): String = toCollectionId(this)

    /**
     * This takes the text after the last '/'. A string with no '/' comes back whole, and one
     * ending in '/' gives "".
     */
    private fun toRawId(globalId: String): String = globalId.substringAfterLast('/')
}
