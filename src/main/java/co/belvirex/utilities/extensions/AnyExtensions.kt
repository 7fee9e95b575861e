/*
 * Turns an object into a map through a Gson JSON round trip.
 */
package co.belvirex.utilities.extensions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The object's fields as a map, through its JSON form; null gives null.
 */
fun Any?.asHashMap(): HashMap<String, Any?>? {
    val gson = Gson()
    // The anonymous TypeToken keeps the generic map type. Gson reads untyped JSON numbers as
    // Double, so an Int field holding 3 comes back as 3.0.
    return gson.fromJson(gson.toJson(this), object : TypeToken<HashMap<String, Any?>>() {}.type)
}
