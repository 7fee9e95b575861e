/*
 * Tells how an Image's url is to be read.
 */
package co.belvirex.commondomain.appconfig

enum class ImageType {
    INTERNAL,
    EXTERNAL
}
