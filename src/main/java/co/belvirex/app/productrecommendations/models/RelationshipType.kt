package co.belvirex.app.productrecommendations.models

/**
 * How the recommended products of a related products block relate to the product shown.
 */
enum class RelationshipType
