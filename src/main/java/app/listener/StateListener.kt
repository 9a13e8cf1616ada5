/*
 * Receives a key's state change with a foreground flag, a cause and two counters.
 */
package app.listener

interface StateListener {
    fun onChanged(key: String?, foreground: Boolean, cause: Int, activeCount: Long, backCount: Long)
}
