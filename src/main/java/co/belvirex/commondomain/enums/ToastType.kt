/*
 * The kind of toast message a custom block asks to show.
 */
package co.belvirex.commondomain.enums

enum class ToastType {
    SUCCESS,
    WARNING,
    ERROR
}
