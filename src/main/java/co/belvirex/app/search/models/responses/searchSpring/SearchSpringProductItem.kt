package co.belvirex.app.search.models.responses.searchSpring

/** A search result; uid is the Shopify product's raw id. */
data class SearchSpringProductItem(val uid: String?)
