/*
 * Generic single-method callback that receives one value of type T.
 */
package app.explain

interface PermissionCallback<T> {
    fun onCallback(data: T)
}
