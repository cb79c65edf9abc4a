package unnamed

internal class AnimatableRunContinuation (
    private val animatable: bf8,
    private val targetValue: Float
){
    /**
     * Works out the end state from the current value, velocity and target before applying it.
     */
    suspend operator fun invoke() {
        val controller = animatable.c
        val startValue = controller.f()
        val velocity = controller.h()
        val endState = controller.c(velocity, targetValue, startValue)
        // Falls back to the start value when the computed state is rejected.
        if ((controller.b)(endState)){
            controller.b(endState, targetValue)
        }else controller.b(startValue, targetValue)
    }
}
