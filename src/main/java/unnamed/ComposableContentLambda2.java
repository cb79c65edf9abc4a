/*
 * Builds a surface modifier chain from the stored fields, then emits one layout node carrying that
 * modifier, its measure policy and three composition-local values, and finally runs body inside
 * the node. Each invoke starts with a skip check, so nothing is rebuilt when the composer reports
 * that the call can be skipped. The composer calls d0, g0, o or r0, u and setFourFlags in a fixed
 * sequence that opens and closes the node's groups, so those calls must stay in this order.
 */
package unnamed;

/**
 * Composable content lambda that builds a surface modifier from the stored
 * parameters, emits a layout node for it and invokes {@code body} inside it.
 */
public final class ComposableContentLambda2 extends TaskBase implements te3 {
    public final Modifier2 modifierState;
    public final ie8 alignment;
    public final long offset;
    public final float width;
    public final int flags;
    public final of0 shape;
    public final float elevation;
    public final te3 body;

    public ComposableContentLambda2(Modifier2 modifierState, ie8 alignment, long offset, float width, int flags, of0 shape, float elevation, LayoutFunction body) {
        super(2);
        this.modifierState = modifierState;
        this.alignment = alignment;
        this.offset = offset;
        this.width = width;
        this.flags = flags;
        this.shape = shape;
        this.elevation = elevation;
        this.body = body;
    }

    /**
     * Skips to the group end when the composer allows skipping; otherwise
     * emits the layout node and its content.
     *
     * @param composer The composer handling the composition.
     * @param changed The change flags of this invocation.
     * @return The unit value.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        z71 composer2 = (z71) composer;
        // Keeps the composer only when the bits of changed masked by 0xb equal 2; for example,
        // changed = 2 gives 2 and enables the skip check, while changed = 3 gives 3 and always
        // emits.
        changed = (((Number) changed).intValue() & 0xb) == 2 ? composer2 : null;

        if (changed != null) {
            q81 composerImpl = (q81) changed;
            // When D() reports true, Y() skips to the group end and unit is returned without
            // building the modifier or emitting anything.
            if (composerImpl.D()) {
                composerImpl.Y();
                return fn9.a;
            }
        }

        // Builds the modifier in three layers: a surface from the state, alignment, offset-derived
        // value, shape and elevation; then applyModifier with false and the default interaction;
        // then an effect keyed on the unit value.
        Modifier2 modifier = SurfaceBuilder.buildSurface(this.modifierState, this.alignment, SurfaceBuilder.buildOffset(this.offset, this.width, composer2), this.shape, this.elevation);
        modifier = ModifierHelper.applyModifier(modifier, false, DefaultInteraction.DEFAULT_INTERACTION);
        modifier = EffectRunner.runEffect(modifier, fn9.a, new ContentEffect(null));

        q81 composer3 = (q81) composer2;
        composer3.d0(733328855);
        xb5 measurePolicy = BoxLayouts.c(Alignments.TOP_LEFT, true, composer2);
        composer3.d0(-1323940314);

        TransitionContext transitionContext = (TransitionContext) composer3.m(CompositionLocals.LocalTransitionContext);
        wp4 density = (wp4) composer3.m(CompositionLocals.k);
        ux9 viewConfiguration = (ux9) composer3.m(CompositionLocals.p);

        ComposeFlags.NODES.getClass();

        LayoutNodeFactory measureValue = Constants.nodeAccessor;
        LayoutFunction layoutContent = androidx.compose.ui.layout.a.m(modifier);

        // The node can only be emitted through a ListMutator applier; any other applier ends in an
        // exception.
        if (!(composer3.a instanceof ListMutator)) {
            Logger2.throwInvalidComposer();
            throw null;
        }

        composer3.g0();
        // While M is set, the node factory is passed to o; otherwise r0 is called in its place.
        if (composer3.M) {
            composer3.o(measureValue);
        } else {
            composer3.r0();
        }

        composer3.x = false;

        // These four values are stored under their keys after x is cleared and before u() closes
        // the node setup.
        ActionBuilder.updateComposeValue(composer2, measurePolicy, Constants.measurePolicyKey);
        ActionBuilder.updateComposeValue(composer2, transitionContext, Constants.transitionContextKey);
        ActionBuilder.updateComposeValue(composer2, density, Constants.densityKey);
        ActionBuilder.updateComposeValue(composer2, viewConfiguration, Constants.viewConfigurationKey);

        composer3.u();

        layoutContent.invoke(new ContentLambda(composer2), composer2, 0);

        composer3.d0(2058660585);

        // Example: flags = 0x600000 shifts right by 21 to give 3, and 3 & 14 gives 2, which is the
        // value body receives.
        Integer num2 = (this.flags >> 21) & 14;
        this.body.invoke(composer2, num2);

        CommonHelpers.setFourFlags(composer3, false, true, false, false);
        return fn9.a;
    }
}
