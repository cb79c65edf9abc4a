/*
 * One-argument callable that turns a language code into display text. It calls
 * ExtendedInfoMoreInfoView.formatLanguageName with the captured view and locale. The branches for
 * variant 0 and for every other variant do the same thing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Locale;

import tv.mirada.iris.uiframework.screen.view.ExtendedInfoMoreInfoView;

public final class MoreInfoTextMapper extends yo4 implements ie3 {
   public final int variant;
   public final ExtendedInfoMoreInfoView view;
   public final Locale locale;

   public MoreInfoTextMapper(ExtendedInfoMoreInfoView view, Locale locale, int variant) {
      super(1);
      this.variant = variant;
      this.view = view;
      this.locale = locale;
   }

   public final CharSequence invoke(String code) {
      CharSequence charSequence;
      switch (this.variant) {
         case 0:
            // A null code fails here with the parameter name "it" before any formatting happens.
            Intrinsics.checkNotNullParameter(code, "it");
            charSequence = ExtendedInfoMoreInfoView.formatLanguageName(this.view, code, this.locale);
            return charSequence;
         default:
            Intrinsics.checkNotNullParameter(code, "it");
            charSequence = ExtendedInfoMoreInfoView.formatLanguageName(this.view, code, this.locale);
            return charSequence;
      }
   }

   @Override
   public final Object invoke(Object o) {
      switch (this.variant) {
         case 0:
            return invoke((String) o);
         default:
            return invoke((String) o);
      }
   }
}
