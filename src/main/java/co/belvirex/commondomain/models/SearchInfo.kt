/*
 * Carries a search query and optional facet filters, written to and read back from a Parcel in the
 * same field order.
 */
package co.belvirex.commondomain.models

import android.os.Parcel
import android.os.Parcelable

data class SearchInfo(
    val searchQuery: String,
    val multipageSearchFacetFilters: List<String>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(searchQuery)
        // A null filter list is written as null, so createStringArrayList restores null rather
        // than an empty list.
        parcel.writeStringList(multipageSearchFacetFilters)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchInfo> {
        override fun createFromParcel(parcel: Parcel): SearchInfo {
            // Fields must be read in the order they were written; the !! relies on a non-null
            // query always being written.
            return SearchInfo(parcel.readString()!!, parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<SearchInfo?> {
            return arrayOfNulls(size)
        }
    }
}
