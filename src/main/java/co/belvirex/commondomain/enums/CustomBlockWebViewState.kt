/*
 * The steps a custom block web view goes through while loading, ending in success or error.
 */
package co.belvirex.commondomain.enums

/**
 * Where a custom block web view is in its loading: the page first, then the variables it is given.
 */
enum class CustomBlockWebViewState {
    INITIAL,
    LOADING_URL,
    LOADING_VARIABLES,
    LOAD_SUCCESS,
    LOAD_ERROR
}
