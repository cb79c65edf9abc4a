/*
 * Holds either a view Animation or an Animator, never both: each constructor leaves the other
 * field null, so callers test which one is set.
 */
package unnamed;

import android.animation.Animator;
import android.view.animation.Animation;

public final class AnimationWrapper {
   public final Animation animation;
   public final Animator animator;

   public AnimationWrapper(Animation animation) {
      this.animation = animation;
      this.animator = null;
   }

   public AnimationWrapper(Animator animator) {
      this.animation = null;
      this.animator = animator;
   }
}
