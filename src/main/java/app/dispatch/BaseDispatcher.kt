/*
 * Sealed common base for the main-thread coroutine dispatchers in this package.
 */
package app.dispatch

import kotlinx.coroutines.MainCoroutineDispatcher

sealed class BaseDispatcher : MainCoroutineDispatcher()
