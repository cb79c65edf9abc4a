package unnamed

import androidx.compose.animation.core.animate

suspend fun SheetController.animateSheetOffset(targetValue: SheetValue, targetOffset: Float, velocity: Float) {
    // The target state is recorded before the animation starts.
    currentValue = targetValue
    var previousOffset = currentOffset ?: 0f
    // Each frame drags only the change since the previous frame, so dragBy receives increments
    // rather than absolute offsets.
    animate(previousOffset, targetOffset, velocity, animationSpec) { value, _ ->
        dragBy(value - previousOffset)
        previousOffset = value
    }
    // Clear the stored velocity once the animation has finished
    lastVelocity = 0f
}
