/*
 * What starts a search: the user, a new autocomplete, or paging.
 */
package co.belvirex.commondomain.models

enum class SearchType {
    USER_REQUESTED_SEARCH,
    NEW_AUTO_COMPLETE_SEARCH,
    NEXT_PAGE
}
