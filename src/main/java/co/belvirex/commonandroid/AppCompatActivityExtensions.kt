/*
 * Extensions on AppCompatActivity for restarting the app, setting up the toolbar and title,
 * getting an activity-scoped ViewModel, and observing LiveData with the activity as lifecycle
 * owner. restartApp schedules the launch intent through AlarmManager and then finishes. The two
 * setupToolbar overloads share one path, with the resource form resolving the string first. The
 * observer helpers differ in how they treat null: setupObserver drops it, while the nullable and
 * single-event forms pass every emission through.
 */
package co.belvirex.commonandroid

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Clears the activity stack and schedules a restart of the launch activity shortly after finishing this one.
 */
fun AppCompatActivity.restartApp(){
    // When the package has no launch intent this is null, and the pending intent below is built
    // from a null intent.
    val mStartActivity = baseContext.packageManager.getLaunchIntentForPackage(baseContext.packageName)?.apply {
        // NEW_TASK together with CLEAR_TASK starts the launch activity in a fresh task with the
        // old activities removed.
        addFlags(
            /* flags = */Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
    }
    // A fixed request code plus FLAG_UPDATE_CURRENT means repeated restarts reuse and overwrite
    // one pending intent instead of stacking several.
    val mPendingIntentId = 0
    // FLAG_IMMUTABLE is required when targeting Android 12 or later; the intent is not changed
    // after scheduling.
    val mPendingIntent = PendingIntent.getActivity(
        /* context = */baseContext,
        /* requestCode = */mPendingIntentId,
        /* intent = */mStartActivity,
        /* flags = */PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    (baseContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager)[AlarmManager.RTC, System.currentTimeMillis() + 100] = mPendingIntent
    // The alarm is set before finishing, so the restart still fires about 100 ms later once this
    // activity is gone.
    finish()
}

/**
 * Convenience method to set [toolbar] as the support action bar, with optional [title].
 * When [title] is passed a null value, if the Activity's theme does not include a title, it will use the default value from
 * the Manifest android:label. Use the empty string for no title.
 */
fun AppCompatActivity.setupToolbar(toolbar: Toolbar, title: String? = null) {
    // This is installed before the supportActionBar calls below, which would otherwise reach a
    // different or missing action bar.
    setSupportActionBar(toolbar)
    // A null title leaves the title the action bar already shows; only an explicit value forces
    // the title to be visible.
    title?.let {
        setTitle(it)
        supportActionBar?.setDisplayShowTitleEnabled(true)
    }
    // The up button is always enabled, even when no title is given.
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
}

/**
 * Convenience method to set [toolbar] as the support action bar, with the title taken from [titleRes].
 */
fun AppCompatActivity.setupToolbar(toolbar: Toolbar, @StringRes titleRes: Int) {
    // An invalid resource id makes getString throw Resources.NotFoundException.
    setupToolbar(toolbar, getString(titleRes))
}

/**
 * Convenience method to set a title to this [AppCompatActivity] title property
 * [title].
 */
fun AppCompatActivity.setupToolbarTitle(title: String? = null) {
    // Null is ignored, so the current title stays; an empty string clears it.
    title?.let {
        setTitle(title)
    }
}

/**
 * Convenience method to disable title visibility
 */
fun AppCompatActivity.hideToolbarTitle() {
    // Does nothing when no support action bar is set.
    supportActionBar?.setDisplayShowTitleEnabled(false)
}

/**
 * @return [ViewModel] of the given type for this Activity
 */
inline fun <reified T : ViewModel> AppCompatActivity.getViewModel() = ViewModelProvider(this).get(T::class.java)

/**
 * Utility method for setting up [LiveData] objects as an observer in a [AppCompatActivity]
 * @param pair A pair composting of the [LiveData] object you wish to observe and the lambda that should be invoked with the updated value.
 * @param pair.second lambda that will be called when the value of the given [LiveData] object has been updated.
 */
fun <T> AppCompatActivity.setupObserver(pair: Pair<LiveData<out T?>, (T) -> (Unit)>) {
    // Inside with, this refers to the pair, so the activity owner below has to be named with a
    // label.
    with(pair) {
        // Null values are filtered out, so the callback only ever receives non-null values and a
        // reset to null is silent.
        first.observe(this@setupObserver) {
            it?.let { t -> second(t) }
        }
    }
}

/**
 * Utility method for setting up [LiveData] objects as an observer in a [AppCompatActivity]
 * @param pair A pair composting of the [LiveData] object you wish to observe and the lambda that should be invoked with the updated value.
 * @param pair.second lambda that will be called when the value of the given [LiveData] object has been updated.
 */
fun <T> AppCompatActivity.setupNullableObserver(pair: Pair<LiveData<T?>, (T?) -> Unit>) {
    // The observer is bound to the activity's lifecycle: it is only called while the activity is
    // started and is removed when the activity is destroyed.
    pair.first.observe(this) {
        pair.second(it)
    }
}

/**
 * Utility method for setting up [MutableLiveData] objects as a single use observer in a [AppCompatActivity].
 * @param pair A pair composting of the [MutableLiveData] object you wish to observe and the lambda that should be invoked.
 * @param pair.second lambda that will be called when the value of the given [MutableLiveData] object has been updated.
 */
fun AppCompatActivity.setupSingleEventObserver(pair: Pair<MutableLiveData<Unit?>, () -> Unit>) {
    // The callback takes no value, so it fires on every emission, null included, and again on
    // redelivery after a configuration change.
    pair.first.observe(this) {
        pair.second()
    }
}
