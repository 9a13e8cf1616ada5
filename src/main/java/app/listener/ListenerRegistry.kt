/*
 * Keeps one state listener per non-empty key and notifies it once when it is registered.
 */
package app.listener

import android.text.TextUtils
import java.util.Collections
import java.util.HashMap

object ListenerRegistry {
    private val listeners: MutableMap<String?, StateListener?> =
        Collections.synchronizedMap(HashMap<String?, StateListener?>())
    private val lock = object {}

    @JvmStatic
    fun register(key: String?, listener: StateListener?) {
        if (!TextUtils.isEmpty(key)) {
            // Replaces any earlier listener for the key, and a null listener is stored but not
            // notified.
            listeners[key] = listener
            listener?.onChanged(key, false, 1, 0, 0)
        }
    }

}
