/*
 * Builds Storefront root queries that fetch product variants by ID; the queries are run elsewhere.
 * Both builders trim the ID list with ShopifyHelper.trimInputArrayToShopLimit, wrap each string in
 * a GraphQL ID, and request the nodes inside ShopifyHelper.performQueryWithCountryContext. They
 * differ only in the variant fragment they select.
 */
package co.belvirex.app.utils.dataSources.shopify.variants

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.extensions.shopify.fragmentForProductVariantWithSellingPlan
import co.belvirex.app.utils.extensions.shopify.fragmentForStandardProductVariant
import co.belvirex.app.utils.pokos.Metafield
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

object VariantsQueries {

    fun queryForVariantsFromIds(
        variantsIds: List<String>,
        requiredMetafields: List<Metafield>? = null
    ): Storefront.QueryRootQuery {
        // IDs past the shop limit are dropped here, so no nodes come back for them.
        val listOfIds: List<ID?> = ShopifyHelper
            .trimInputArrayToShopLimit(variantsIds)
            .map { ID(it) }
        return ShopifyHelper.performQueryWithCountryContext { query ->
            query.nodes(listOfIds) { nodeQuery ->
                nodeQuery.onProductVariant { variantQuery ->
                    variantQuery.fragmentForStandardProductVariant(requiredMetafields)
                }
            }
        }
    }

    fun queryForSellingPlansFromIds(variantsIds: List<String>): Storefront.QueryRootQuery {
        val listOfIds: List<ID?> = ShopifyHelper
            .trimInputArrayToShopLimit(variantsIds)
            .map { ID(it) }
        return ShopifyHelper.performQueryWithCountryContext { query ->
            query.nodes(listOfIds) { nodeQuery ->
                nodeQuery.id()
                nodeQuery.onProductVariant { variantQuery ->
                    variantQuery.fragmentForProductVariantWithSellingPlan()
                }
            }
        }
    }

}
