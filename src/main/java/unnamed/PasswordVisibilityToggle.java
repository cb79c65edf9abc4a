/*
 * One function class whose behavior is chosen by switchId: 0 and 1 draw a password-visibility icon
 * in Compose, 2 and 3 search text for the first of several characters or strings, and any other
 * value adds an element to a coroutine context. The state field holds whatever each mode needs,
 * whether a painter, a Boolean State, a char array or a list of strings. The boolean field serves
 * as the search's case flag or as the icon choice. Mode 1 renders an icon button whose content is
 * a new mode-0 instance.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.Shape;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import com.talletia.iptvclient.android.idmnc.R;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class PasswordVisibilityToggle extends TaskBase implements Function2 {
   /**
    * Selects the branch in invoke, Content and indexOfAny; state must match the type that branch
    * casts to.
    */
   public final int switchId;
   public final Object state;
   public final boolean visible;

   public PasswordVisibilityToggle(Object state, boolean visible, int switchId) {
      super(2);
      this.switchId = switchId;
      this.state = state;
      this.visible = visible;
   }

   /**
    * Always mode 0, holding the painter shown when visible is true.
    */
   public PasswordVisibilityToggle(boolean visible, Painter painter) {
      super(2);
      this.switchId = 0;
      this.visible = visible;
      this.state = painter;
   }

   // Returns the match position paired with the match length, or null when nothing matches.
   public final Pair2 indexOfAny(int startIndex, CharSequence text) {
      int switchId = this.switchId;
      Pair2 result = null;
      Object state = this.state;
      switch (switchId) {
      case 2: {
         Intrinsics.checkNotNullParameter(text, "$this$$receiver");
         char[] chars = (char[]) state;
         // The char search yields a single index, so the pair's length is always 1.
         int index = StringUtils2.indexOfAnyChar(startIndex, text, this.visible, chars);
         if (index >= 0) {
            Integer position = index;
            Integer length = 1;
            result = new Pair2(position, length);
         }
         return result;
      }
      default: {
         Intrinsics.checkNotNullParameter(text, "$this$$receiver");
         // In this branch, state must be a list of strings and visible acts as the ignore-case
         // flag.
         Collection collection = (Collection) (List) state;
         boolean ignoreCase = this.visible;
         Pair2 found;
         search: {
            // A case-sensitive search for exactly one string uses a direct indexOf from
            // startIndex.
            if (!ignoreCase && collection.size() == 1) {
               String single = (String) CollectionUtils.single((Iterable) collection);
               int index = StringUtils2.indexOfString(text, single, startIndex, false, 4);
               if (index >= 0) {
                  Integer position = index;
                  found = new Pair2(position, single);
               } else {
                  found = null;
               }
            } else {
               // A negative start is clamped to 0, and the range runs up to text.length()
               // inclusive, so the end position is tried too.
               startIndex = startIndex < 0 ? 0 : startIndex;
               IntProgression range = new IntRange(startIndex, text.length());
               boolean isString = text instanceof String;
               int step = range.step;
               int last = range.last;
               // Strings and other char sequences go through the same scan, differing only in the
               // region-match helper.
               if (isString) {
                  // The scan runs only when startIndex lies inside the range in the step's
                  // direction; otherwise nothing is found.
                  if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                     while (true) {
                        Iterator iterator = ((Iterable) collection).iterator();
                        Object candidate;
                        String value;
                        String string;
                        // At each position the list is tried in order, and the first string whose
                        // region matches wins even if a longer one also matches there; for
                        // example, text "abc" with ["b", "bc"] from 0 finds "b" at 1, giving (1,
                        // 1).
                        do {
                           if (!iterator.hasNext()) {
                              candidate = null;
                              break;
                           }
                           candidate = iterator.next();
                           value = (String) candidate;
                           string = (String) text;
                        } while (!StringUtils2.regionMatchesString(0, startIndex, value.length(), value, string, ignoreCase));
                        String match = (String) candidate;
                        if (match != null) {
                           Integer position = startIndex;
                           found = new Pair2(position, match);
                           break search;
                        }
                        // Once the last position has been tried without a match, the search ends
                        // with null.
                        if (startIndex == last) {
                           break;
                        }
                        startIndex += step;
                     }
                     found = null;
                  } else {
                     found = null;
                  }
               } else if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                  while (true) {
                     Iterator iterator = ((Iterable) collection).iterator();
                     Object candidate;
                     String value;
                     do {
                        if (!iterator.hasNext()) {
                           candidate = null;
                           break;
                        }
                        candidate = iterator.next();
                        value = (String) candidate;
                     } while (!StringUtils2.regionMatchesImpl(0, startIndex, value.length(), value, text, ignoreCase));
                     String match = (String) candidate;
                     if (match != null) {
                        Integer position = startIndex;
                        found = new Pair2(position, match);
                        break search;
                     }
                     if (startIndex == last) {
                        break;
                     }
                     startIndex += step;
                  }
                  found = null;
               } else {
                  found = null;
               }
            }
         }

         if (found != null) {
            // The matched string is replaced by its length, so ["cd", "bc"] in "abcd" from 0
            // returns (1, 2).
            Integer length = ((String) found.second).length();
            result = new Pair2(found.first, length);
         }

         return result;
      }
      }
   }

   public final void Content(Composer composer, int changed) {
      int switchId = this.switchId;
      Object state = this.state;
      boolean visible = this.visible;
      switch (switchId) {
      case 0: {
         // When the change bits say nothing changed and the composer is skipping, the previous
         // output is kept.
         if ((changed & 11) == 2) {
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.getSkipping()) {
               impl.skipToGroupEnd();
               return;
            }
         }

         ComposerImpl impl = (ComposerImpl) composer;
         impl.startReplaceableGroup(1789904002);
         // When visible is true the stored painter is shown; otherwise the visibility-off drawable
         // is loaded inside its own replaceable group.
         Painter painter = visible ? (Painter) state : ComposeResources.painterResource(R.drawable.ic_visibility_off, impl);
         impl.endReplaceableGroup(false);
         // Draws the icon with a fixed content description and the default tint.
         IconComposables.icon(painter, "switch password visibility", androidx.compose.foundation.layout.c.h(ModifierCompanion.INSTANCE, 24), ColorPalette.DefaultTint, impl, 3512, 0);
         return;
      }
      default: {
         if ((changed & 11) == 2) {
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.getSkipping()) {
               impl.skipToGroupEnd();
               return;
            }
         }

         // Here state is a State of Boolean: true shows the visibility-on icon and false the off
         // icon, each loaded in its own group.
         State visibleState = (State) state;
         Painter painter;
         if ((Boolean) visibleState.getValue()) {
            ComposerImpl impl = (ComposerImpl) composer;
            impl.startReplaceableGroup(-2009212173);
            painter = ComposeResources.painterResource(R.drawable.ic_visibility_on, impl);
            impl.endReplaceableGroup(false);
         } else {
            ComposerImpl impl = (ComposerImpl) composer;
            impl.startReplaceableGroup(-2009212070);
            painter = ComposeResources.painterResource(R.drawable.ic_visibility_off, impl);
            impl.endReplaceableGroup(false);
         }

         ComposerImpl impl = (ComposerImpl) composer;
         impl.startReplaceableGroup(1157296644);
         // The click handler is remembered and rebuilt only when the state object changes or
         // nothing has been stored yet.
         boolean stateChanged = impl.changed(visibleState);
         Object onClick = impl.rememberedValue();
         if (stateChanged || onClick == BaseViewHelper.EMPTY) {
            onClick = new ToggleLambda(visibleState, 1);
            impl.updateRememberedValue(onClick);
         }

         impl.endReplaceableGroup(false);
         // The button takes the remembered handler with a null modifier, interaction source and
         // shape, and its content is a new mode-0 instance carrying the chosen painter.
         ComposeUtils2.IconButton((Function0) onClick, (Modifier) null, false, (MutableInteractionSource) null, (Shape) null, ComposableLambdas.rememberComposableLambda(impl, -644289865, new PasswordVisibilityToggle(visible, painter)), impl, 196608, 30);
         return;
      }
      }
   }

   @Override
   public final Object invoke(Object first, Object second) {
      Unit unit = Unit.INSTANCE;
      // Modes 0 and 1 return Unit after drawing; modes 2 and 3 return the search pair or null.
      switch (this.switchId) {
      case 0:
         this.Content((Composer) first, ((Number) second).intValue());
         return unit;
      case 1:
         this.Content((Composer) first, ((Number) second).intValue());
         return unit;
      case 2: {
         CharSequence text = (CharSequence) first;
         return this.indexOfAny(((Number) second).intValue(), text);
      }
      case 3: {
         CharSequence text = (CharSequence) first;
         return this.indexOfAny(((Number) second).intValue(), text);
      }
      default:
         // Any other mode treats the arguments as a context holder and an element and returns the
         // result of plus.
         return ((CoroutineContextHolder) first).plus((KeyedItem) second);
      }
   }
}
