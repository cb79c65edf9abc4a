/*
 * Composable lambda that lays out a row holding a plain text and a clickable label, both in the
 * theme's body style at the captured font size. When the composer reports nothing changed, it
 * skips. Otherwise it opens replaceable groups, creates or reuses the row's layout node and sets
 * its measure policy, locals and key hash, then emits the two texts. The click wrapper is
 * remembered and is only rebuilt when onClick changes.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LabeledButtonContent extends ArityLambda implements Callback2 {
   public final UiModifier $modifier;
   public final int $unchangedFlags;
   public final float $fontSize;
   public final String $text;
   public final String $label;
   public final Callback0 $onClick;

   public LabeledButtonContent(UiModifier modifier, int unchangedFlags, float fontSize, String text, String label, Callback0 onClick) {
      super(2);
      this.$modifier = modifier;
      this.$unchangedFlags = unchangedFlags;
      this.$fontSize = fontSize;
      this.$text = text;
      this.$label = label;
      this.$onClick = onClick;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      UiComposer composer = (UiComposer)composerArg;
      UiComposerImpl skippable;
      // Skips only when changedArg & 0xb equals 2 and the composer is skipping. Values 2 and 6
      // qualify; 3 does not.
      if ((((Number)changedArg).intValue() & 0xb) == 2 && (skippable = (UiComposerImpl)composer).isSkipping()) {
         skippable.skipToGroupEnd();
      } else {
         VerticalBias alignment = Alignments.ALIGN_CENTER;
         String text = this.$text;
         int flags = this.$unchangedFlags;
         UiComposerImpl composerImpl = (UiComposerImpl)composer;
         composerImpl.startReplaceableGroup(693286680);
         LayoutPolicy policy = RowPolicies.rowPolicy(Arrangements.start, alignment, composerImpl);
         composerImpl.startReplaceableGroup(-1323940314);
         int keyHash = composerImpl.compoundKeyHash;
         LocalsMap locals = composerImpl.currentLocals();
         NodeFactory factory = UiNodeSetters.constructor;
         Callback3 content = androidx.compose.ui.layout.a.n(this.$modifier);
         // (x & 0x70) << 9 only has bits above the 0x1c00 mask, so this is always 6, and the
         // content call below receives 0.
         int contentFlags = ((flags & 0xe | 0x180) << 3 & 0x70) << 9 & 0x1c00 | 6;
         // The row node can only be built on a ListMutator applier; any other applier makes
         // ComposeSupport.invalidApplier throw.
         if (!(composerImpl.applier instanceof ListMutator)) {
            ComposeSupport.invalidApplier();
            throw null;
         }

         composerImpl.startReusableNode();
         // While inserting, a new node is created from the factory; on recomposition the existing
         // node is reused.
         if (composerImpl.inserting) {
            composerImpl.createNode(factory);
         } else {
            composerImpl.useNode();
         }

         NodeUpdater.set(composerImpl, policy, UiNodeSetters.setMeasurePolicy);
         NodeUpdater.set(composerImpl, locals, UiNodeSetters.setLocals);
         SetFunction setKeyHash = UiNodeSetters.setCompositeKeyHash;
         // The key hash is written on insertion, or when the remembered value differs from the
         // current compoundKeyHash.
         if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
            GroupHelpers.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash);
         }

         content.invoke(new UpdaterScope(composerImpl), composerImpl, Integer.valueOf(contentFlags >> 3 & 0x70));
         composerImpl.startReplaceableGroup(2058660585);
         TextStyleSpec baseStyle = Themes.typography(composerImpl).bodyStyle;
         float fontSize = this.$fontSize;
         // Only the font size is overridden here; the plain text's color goes in separately as
         // ColorPalette.textColor.
         TextStyleSpec textStyle = TextStyleSpec.copyWith(baseStyle, 0L, Units.toSp(fontSize), null, 0L, null, 16777213);
         // The text's flags are bits of $unchangedFlags shifted right by 3, plus 0x180; for
         // example, flags 0x10 give 0x182.
         TextViews.text(text, null, ColorPalette.textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl,
               flags >> 3 & 0xe | 0x180, 0, 65530);
         StyledText label = new StyledText(this.$label, null, 6);
         // The label style sets both ColorPalette.linkColor and the same font size.
         TextStyleSpec labelStyle = TextStyleSpec.copyWith(Themes.typography(composerImpl).bodyStyle, ColorPalette.linkColor, Units.toSp(fontSize), null, 0L, null, 16777212);
         composerImpl.startReplaceableGroup(1157296644);
         Callback0 onClick = this.$onClick;
         // The wrapper is rebuilt when onClick differs from the last composition or nothing has
         // been remembered yet.
         boolean changed = composerImpl.changed(onClick);
         Object clickHandler = composerImpl.rememberedValue();
         if (changed || clickHandler == ComposerSlots.EMPTY) {
            clickHandler = new DispatchingLambda(6, onClick);
            composerImpl.updateRememberedValue(clickHandler);
         }

         // Closes the group opened for the remembered wrapper before the label is emitted.
         composerImpl.endGroup(false);
         ClickableTexts.clickableText(label, null, labelStyle, false, 0, 0, null, (Callback1)clickHandler, composerImpl, 0, 122);
         CommonHelpers.setFourFlags(composerImpl, false, true, false, false);
      }

      return UnitValue.INSTANCE;
   }
}
