/*
 * Lists nine singleton states for an ad: idle, requested, loaded, shown and closed, plus separate
 * states for failure, load failure, show failure and timeout.
 */
package app.ads2

sealed class AdState {
    object IdleState : AdState()
    object RequestedState : AdState()
    object ClosedState : AdState()
    object LoadedState : AdState()
    object FailedState : AdState()
    object LoadFailedState : AdState()
    object TimedOutState : AdState()
    object ShownState : AdState()
    object ShowFailedState : AdState()
}
