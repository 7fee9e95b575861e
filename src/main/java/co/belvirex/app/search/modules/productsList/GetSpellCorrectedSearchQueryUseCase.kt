/*
 * Example: '  red shooes ' becomes 'red shooes'; inner spaces and spelling are untouched.
 */
package co.belvirex.app.search.modules.productsList

/**
 * The query the search runs: the user's words without surrounding blanks. The store's search knows
 * no spellings of its own, so the words are kept as typed.
 */
class GetSpellCorrectedSearchQueryUseCase {
    operator fun invoke(searchQuery: String): String = searchQuery.trim()
}
