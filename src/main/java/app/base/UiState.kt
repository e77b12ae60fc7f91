/*
 * Three singleton states, loading, success and error, which carry no data.
 */
package app.base

/** What a page's data load is doing. */
sealed class UiState

object LoadState : UiState()

object SuccessState : UiState()

object ErrorState : UiState()
