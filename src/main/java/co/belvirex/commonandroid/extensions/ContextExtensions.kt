package co.belvirex.commonandroid.extensions

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.activity.result.ActivityResult
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

/**
 * Returns the app name, defined by string constant [android:label] or
 * nonLocalizedLabel depending on the which is set
 */
val Context.applicationName: String
  get() = if (labelRes == 0) applicationInfo.nonLocalizedLabel.toString() else this.getString(this.labelRes)

/**
 * Returns the resource ID, or 0 if not provided
 */
inline val Context.labelRes get() = applicationInfo.labelRes

/**
 * @return true if this context is an [Activity] that is destroyed
 */
fun Context.isDestroyedActivity(): Boolean {
  // Any context that is not an Activity, such as an application context, counts as not destroyed.
  return (this as? Activity)?.isDestroyed ?: false
}

/**
 * Get [Context] color by color resource. Internally this method uses [ContextCompat.getColor] function.
 *
 * @param colorRes color resource
 */
fun Context.getCompatColor(@ColorRes colorRes: Int): Int {
  return ContextCompat.getColor(this, colorRes)
}

/**
 * Get [Context] layout inflater
 */
val Context.layoutInflater: LayoutInflater
  get() = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

/**
 * Inflates layout of given [res] without a parent ViewGroup
 *
 * @param res layout resource file
 */
fun Context.inflate(@LayoutRes res: Int): View {
  // With no parent, layout params declared on the root element are not applied.
  return layoutInflater.inflate(res, null)
}

fun Context.inflate(@LayoutRes res: Int, root: ViewGroup, attachToRoot: Boolean): View {
  // Uses the inflater from LayoutInflater.from, unlike the single-argument overload; root supplies
  // layout params even when attachToRoot is false.
  return LayoutInflater.from(this).inflate(res, root, attachToRoot)
}

/**
 * Helper function for simple loading of drawables.
 * @return A drawable or null if the drawable couldn't be loaded
 */
fun Context.getCompatDrawable(@DrawableRes drawableRes: Int): Drawable? = ContextCompat.getDrawable(this, drawableRes)

/**
 * True only when accessibility is on and at least one enabled service gives spoken feedback.
 */
fun Context.isScreenReaderEnabled(): Boolean {
  val accessibilityManager =
      getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
  return accessibilityManager?.let {
    // Returns from the whole function, skipping the service lookup when accessibility is off.
    if (!it.isEnabled){
      return false
    }
    val services = it.getEnabledAccessibilityServiceList(
        AccessibilityServiceInfo.FEEDBACK_SPOKEN
    )
    services.isNotEmpty()
  } ?: false
}

fun Context.getActivityResult(result: ActivityResult) {
  // Any result other than RESULT_OK, including cancel, starts nothing.
  if(result.resultCode == Activity.RESULT_OK) {
    val intent = result.data ?: return
    // Only start a target that any other app could start as well.
    val target = intent.resolveActivityInfo(packageManager, 0)
    if (target?.exported == true) {
      startActivity(intent)
    }
  }
}
