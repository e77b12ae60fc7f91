/*
 * Three states: loading, success, or error with the failure's message.
 */
package com.magic.camera.base.mvvm

/** Where a page's data load stands. */
sealed class LoadState

object Loading : LoadState()

object Success : LoadState()

class Error(val message: String?) : LoadState()
