/*
 * Draws one selectable country field as a composable body: a title, a text field with optional
 * subtitle and border, and a country list shown while expandedState is true. All inputs are
 * captured at construction, and invoke uses them on each composition pass. Handlers passed to the
 * field and the list are cached in the composer and rebuilt only when the states or callbacks they
 * close over change. selectedState and onChange are shared between the field's handler and the
 * list's pick handler, so choosing a country and editing the field update the same state.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class CountrySelectorItem extends LambdaBase implements Function2 {
   public final Modifier2 modifier;
   public final int flags;
   public final float textSize;
   public final boolean selected;
   public final String text;
   public final LabelData labelData;
   public final Callback1 onSelect;
   public final Callback1 onChange;
   public final MutableState selectedState;
   public final TextStyleConfig textStyle;
   public final ShapeConfig shape;
   public final float subtitleSize;
   public final MutableState expandedState;
   public final RequestParams countries;

   public CountrySelectorItem(Modifier2 modifier, int flags, float textSize, boolean selected, String text, LabelData labelData, Callback1 onSelect, Callback1 onChange, MutableState selectedState, TextStyleConfig textStyle, ShapeConfig shape, float subtitleSize, MutableState expandedState, RequestParams countries) {
      super(2);
      this.modifier = modifier;
      this.flags = flags;
      this.textSize = textSize;
      this.selected = selected;
      this.text = text;
      this.labelData = labelData;
      this.onSelect = onSelect;
      this.onChange = onChange;
      this.selectedState = selectedState;
      this.textStyle = textStyle;
      this.shape = shape;
      this.subtitleSize = subtitleSize;
      this.expandedState = expandedState;
      this.countries = countries;
   }

   /**
    * changedArg carries the caller's change bits. The body is skipped only when those bits masked
    * with 11 equal 2 and composer.D() is true, in which case Y() is called and Unit returned.
    */
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      if ((((Number)changedArg).intValue() & 11) == 2) {
         ComposerImpl skippingComposer = (ComposerImpl)composer;
         if (skippingComposer.D()) {
            skippingComposer.Y();
            return Unit.a;
         }
      }

      boolean selected = this.selected;
      String text = this.text;
      TextStyleConfig textStyle = this.textStyle;
      ShapeConfig shape = this.shape;
      int flags = this.flags;
      ComposerImpl composerImpl = (ComposerImpl)composer;
      composerImpl.d0(-483455358);
      MeasurePolicy measurePolicy = ColumnPolicies.a(Alignment.c, Alignments.m, composerImpl);
      composerImpl.d0(-1323940314);
      int compositeKeyHash = composerImpl.N;
      CompositionContext localMap = composerImpl.p();
      UiNode.e0.getClass();
      LayoutNodeFactory nodeFactory = Constants.nodeAccessor;
      LayoutFunction content = androidx.compose.ui.layout.a.n(this.modifier);
      // The two masks never overlap: bits 4–6 shifted left by 9 land in bits 13–15, while 7168
      // covers bits 10–12. So contentFlags is 6 for any flags, and contentFlags >> 3 & 112 below
      // is 0.
      int contentFlags = ((flags & 14) << 3 & 112) << 9 & 7168 | 6;
      // The applier must be a ListMutator. Otherwise ApplierChecks.C() runs and a null is thrown,
      // which raises NullPointerException and ends this pass.
      if (!(composerImpl.a instanceof ListMutator)) {
         ApplierChecks.C();
         throw null;
      } else {
         composerImpl.g0();
         if (composerImpl.M) {
            composerImpl.o(nodeFactory);
         } else {
            composerImpl.r0();
         }

         NodeUpdater.m0(composerImpl, measurePolicy, Constants.propertyKeyF);
         NodeUpdater.m0(composerImpl, localMap, Constants.propertyKeyE);
         SetFunction setKeyHash = Constants.propertyKeyI;
         // The key hash is written again only when M is set or the stored value differs from
         // compositeKeyHash, which avoids a redundant write on every pass.
         if (composerImpl.M || !Intrinsics.t(composerImpl.G(), compositeKeyHash)) {
            GroupHelpers.r(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash);
         }

         GroupHelpers.q(contentFlags >> 3 & 112, content, new ContentLambda(composerImpl), composerImpl, 2058660585);
         Modifier2 titleModifier = androidx.compose.foundation.layout.c.d(ModifierCompanion.c);
         // The value 8 serves both as the title's bottom padding and as the corner size of the
         // field border and shape below.
         float padding = 8;
         titleModifier = androidx.compose.foundation.layout.b.o(titleModifier, 0.0F, 0.0F, 0.0F, padding, 7);
         TextStyle baseStyle = UiThemeUtils.w(composerImpl).k;
         float textSize = this.textSize;
         // The title copies the theme's k style with only the font size replaced by textSize. Its
         // colour is ColorPalette.l when selected and ColorPalette.m otherwise.
         TextStyle titleStyle = TextStyle.b(baseStyle, 0L, TextUnits.Q(textSize), null, 0L, null, 16777213);
         TextStyleProvider.Text(text, titleModifier, selected ? ColorPalette.l : ColorPalette.m, 0L, null, null, null, 0L, null, new TextAlignment(5), 0L, 0, false, 0, 0, null, titleStyle, composerImpl, flags >> 3 & 14 | 48, 0, 65016);
         LabelData labelData = this.labelData;
         String subtitle = labelData.subtitle;
         boolean subtitleEmpty;
         // A null subtitle and an empty subtitle are both treated as empty.
         if (subtitle != null && subtitle.length() != 0) {
            subtitleEmpty = false;
         } else {
            subtitleEmpty = true;
         }

         Modifier2 borderModifier;
         // The outline (width 1, ColorPalette.s, rounded by 8) is drawn only when a subtitle
         // exists. With no subtitle, the field gets the plain modifier.
         if (subtitleEmpty) {
            borderModifier = ModifierCompanion.c;
         } else {
            borderModifier = androidx.compose.foundation.a.e(ModifierCompanion.c, 1, ColorPalette.s, CornerShapes.a(padding));
         }

         Modifier2 fieldModifier = androidx.compose.foundation.layout.c.d(ModifierCompanion.c).j(borderModifier);
         BorderStrokeStyle fieldShape = CornerShapes.a(padding);
         TextFieldDefaults defaults = TextFieldDefaults.INSTANCE;
         long disabledColor = ColorPalette.j;
         long transparentColor = ColorValues.c;
         long unfocusedColor = ColorValues.g;
         long focusedColor = ColorPalette.l;
         TextFieldColors fieldColors = TextFieldDefaults.f(focusedColor, focusedColor, ColorPalette.m, disabledColor, transparentColor, unfocusedColor, unfocusedColor, composerImpl, 806904246, 2147482024);
         String value = labelData.value;
         TextStyle fieldStyle = TextStyle.b(UiThemeUtils.w(composerImpl).k, 0L, TextUnits.Q(textSize), null, 0L, null, 16777213);
         composerImpl.d0(1618982084);
         Callback1 onSelect = this.onSelect;
         // Each g call runs unconditionally (|= rather than ||), so all three keys are checked on
         // every pass even after one has already changed.
         boolean handlerChanged = composerImpl.g(onSelect);
         Callback1 onChange = this.onChange;
         handlerChanged |= composerImpl.g(onChange);
         MutableState selectedState = this.selectedState;
         handlerChanged |= composerImpl.g(selectedState);
         Object rememberedHandler = composerImpl.G();
         io.sentry.hints.i emptyMarker = Remember.c;
         // A new SelectHandler is built on the first pass, when the stored slot holds the empty
         // marker, or when any key changed. Otherwise the cached handler is reused, and the field
         // sees the same instance across passes.
         if (handlerChanged || rememberedHandler == emptyMarker) {
            rememberedHandler = new SelectHandler(18, onSelect, onChange, selectedState);
            composerImpl.p0(rememberedHandler);
         }

         composerImpl.v(false);
         Callback1 onValueChange = (Callback1)rememberedHandler;
         float subtitleSize = this.subtitleSize;
         LayoutFunction labelContent = UiUtils.s(composerImpl, 871401020, new SizeProvider(subtitleSize, 2));
         MutableState expandedState = this.expandedState;
         // The trailing slot reads expandedState and selectedState, which allows it to open or
         // close the country list drawn further down.
         LayoutFunction trailingContent = UiUtils.s(composerImpl, 864020699, new ExpandedProvider(expandedState, selectedState, subtitleSize));
         // The upper bits of flags are shifted down by 6 and masked into the field's second flag
         // word. flags & 7168 is passed through as the first word's high bits.
         int shiftedFlags = flags >> 6;
         TextFieldCore.a(value, onValueChange, fieldModifier, selected, false, fieldStyle, null, labelContent, trailingContent, null, null, null, null, false, null, textStyle, shape, true, 1, 0, null, fieldShape, fieldColors, composerImpl, flags & 7168 | 113246208, 458752 & shiftedFlags | 113246208 | shiftedFlags & 3670016, 0, 1605200);
         composerImpl.d0(813499101);
         String shownSubtitle = labelData.subtitle;
         // The subtitle is checked again here rather than reusing the earlier result, because
         // subtitleEmpty is reassigned from the current field value.
         if (shownSubtitle != null && shownSubtitle.length() != 0) {
            subtitleEmpty = false;
         } else {
            subtitleEmpty = true;
         }

         // The subtitle is drawn under the field with 6 of top spacing, in the theme's l style
         // sized by subtitleSize and coloured ColorPalette.t.
         if (!subtitleEmpty) {
            Modifier2 subtitleModifier = androidx.compose.foundation.layout.b.o(androidx.compose.foundation.layout.c.d(ModifierCompanion.c), 0.0F, 6, 0.0F, 0.0F, 13);
            String subtitleText = labelData.subtitle;
            TextStyle subtitleStyle = TextStyle.b(UiThemeUtils.w(composerImpl).l, 0L, TextUnits.Q(subtitleSize), null, 0L, null, 16777213);
            TextStyleProvider.Text(subtitleText, subtitleModifier, ColorPalette.t, 0L, null, null, null, 0L, null, new TextAlignment(5), 0L, 0, false, 0, 0, null, subtitleStyle, composerImpl, 432, 0, 65016);
         }

         composerImpl.v(false);
         composerImpl.d0(-1112304737);
         // The country list is built only while expandedState holds true. In that case
         // countries.value must already be set, or Intrinsics.W1 runs and null is thrown.
         if ((Boolean)expandedState.getValue()) {
            Object countryValues = this.countries.value;
            if (countryValues == null) {
               Intrinsics.W1("countries");
               throw null;
            }

            List countryList = (List)countryValues;
            composerImpl.d0(1157296644);
            boolean expandedChanged = composerImpl.g(expandedState);
            Object rememberedDismiss = composerImpl.G();
            if (expandedChanged || rememberedDismiss == emptyMarker) {
               // The dismiss handler is cached and keyed only on expandedState, so it is rebuilt
               // when that state object is replaced.
               rememberedDismiss = new ExpandedChange(expandedState, 3);
               composerImpl.p0(rememberedDismiss);
            }

            composerImpl.v(false);
            Function0 onDismiss = (Function0)rememberedDismiss;
            composerImpl.d0(511388516);
            boolean onChangeChanged = composerImpl.g(onChange);
            boolean selectedChanged = composerImpl.g(selectedState);
            Object rememberedPick = composerImpl.G();
            // The pick handler is keyed on onChange and selectedState, the same objects the
            // field's handler uses, so both paths write the chosen value to one place.
            if (onChangeChanged | selectedChanged || rememberedPick == emptyMarker) {
               rememberedPick = new ChangeHandler(onChange, selectedState, 4);
               composerImpl.p0(rememberedPick);
            }

            composerImpl.v(false);
            AppDetailsMapperKt.a(countryList, onDismiss, (Callback1)rememberedPick, composerImpl, 8);
         }

         CommonHelpers.setFourFlags(composerImpl, false, false, true, false);
         composerImpl.v(false);
         return Unit.a;
      }
   }
}
