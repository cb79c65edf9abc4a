/*
 * Shared three-argument function that takes a non-null Animatable receiver and a Composer and
 * returns a tween spec built from 150 and 0 inside a replaceable group.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.TweenSpec;
import kotlin.jvm.internal.Intrinsics;

public final class ColorAnimationSpec extends TaskBase implements PaddingFunction {
   public static final ColorAnimationSpec INSTANCE = new ColorAnimationSpec();

   public ColorAnimationSpec() {
      super(3);
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      Animatable segment = (Animatable)first;
      Composer composer = (Composer)second;
      ((Number)third).intValue();
      Intrinsics.checkNotNullParameter(segment, "$this$animateColor");
      ((ComposerImpl)composer).startReplaceableGroup(766065458);
      TweenSpec spec = AnimationSpecs.tween(150, 0, (Easing)null, 6);
      ((ComposerImpl)composer).endReplaceableGroup(false);
      return spec;
   }
}
