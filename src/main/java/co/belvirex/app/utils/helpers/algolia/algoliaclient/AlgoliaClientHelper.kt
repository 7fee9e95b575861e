/*
 * Exposes the store's Algolia indexes. Both are always null, so every caller must handle having no
 * index.
 */
package co.belvirex.app.utils.helpers.algolia.algoliaclient

import com.algolia.search.client.Index

/**
 * The store's Algolia indexes. Algolia is not part of this build, so no index is set up.
 */
object AlgoliaClientHelper {

    val merchandisingIndex: Index? = null

    val newProductSearchIndex: Index? = null
}
