package app.ads2

sealed class AdState {
    object IdleState : AdState()
    object RequestedState : AdState()
    object LoadingState : AdState()
    object LoadedState : AdState()
    object FailedState : AdState()
    object ClosedState : AdState()
    object ShownState : AdState()
    object ClickedState : AdState()
    object RewardedState : AdState()
}
