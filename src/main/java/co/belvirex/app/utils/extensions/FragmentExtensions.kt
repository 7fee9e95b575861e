/*
 * Starts the destination's activity from a fragment with a scene transition; the fragment must be
 * attached, as requireContext and requireActivity throw otherwise.
 */
package co.belvirex.app.utils.extensions

import android.app.ActivityOptions
import androidx.fragment.app.Fragment
import co.belvirex.commonui.enums.AddressableActivities

/** Opens [destination] with the activity scene transition. */
fun Fragment.startActivityWithSceneTransitionAnimation(destination: AddressableActivities) {
    startActivity(
        destination.getIntentFor(requireContext().packageName),
        ActivityOptions.makeSceneTransitionAnimation(requireActivity()).toBundle()
    )
}
