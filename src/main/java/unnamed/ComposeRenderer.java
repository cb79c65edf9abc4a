/*
 * Two-argument function object that holds the arguments of an AppDetailsMapperKt.renderContent
 * call and replays them when invoked with a z71 and a number. invoke unboxes the number and calls
 * render. render passes every stored field, plus ComposeUtils2.N(prevProps | 1) and prevState, and
 * invoke returns fn9.a. All three variant branches in both methods make the identical call.
 */
package unnamed;

import androidx.palette.graphics.Palette;

public final class ComposeRenderer extends LambdaBase implements te3 {
    /**
     * Selects a switch branch in render and invoke; 0, 1 and any other value lead to the same
     * call.
     */
    public final int variant;
    public final ModifierBuilder options;
    public final StyleSet inspectionEnabled;
    public final Modifier2 props;
    public final Palette transitionStates;
    public final Callback1 rootEnabled;
    public final Callback1 updatedProps;
    public final Callback1 updatedState;
    public final Callback1 previousProps;
    /**
     * Bitwise-ORed with 1 before it passes through ComposeUtils2.N; for example 6 becomes 7.
     */
    public final int prevProps;
    public final int prevState;

    public ComposeRenderer(ModifierBuilder options, StyleSet inspectionEnabled, Modifier2 props, Palette transitionStates, Callback1 rootEnabled, Callback1 updatedProps, Callback1 updatedState, Callback1 previousProps, int prevProps, int prevState, int variant) {
        // super(2) declares the function's arity, matching the two arguments invoke takes.
        super(2);
        this.variant = variant;
        this.options = options;
        this.inspectionEnabled = inspectionEnabled;
        this.props = props;
        this.transitionStates = transitionStates;
        this.rootEnabled = rootEnabled;
        this.updatedProps = updatedProps;
        this.updatedState = updatedState;
        this.previousProps = previousProps;
        this.prevProps = prevProps;
        this.prevState = prevState;
    }

    public final void render(z71 composer, int changed) {
        int variant = this.variant;
        int prevProps = this.prevProps;
        switch (variant) {
            case 0:
                AppDetailsMapperKt.renderContent(options, inspectionEnabled, props, transitionStates, rootEnabled, updatedProps, updatedState, previousProps, composer, ComposeUtils2.N(prevProps | 1), prevState);
                return;
            case 1:
                AppDetailsMapperKt.renderContent(options, inspectionEnabled, props, transitionStates, rootEnabled, updatedProps, updatedState, previousProps, composer, ComposeUtils2.N(prevProps | 1), prevState);
                return;
            default:
                AppDetailsMapperKt.renderContent(options, inspectionEnabled, props, transitionStates, rootEnabled, updatedProps, updatedState, previousProps, composer, ComposeUtils2.N(prevProps | 1), prevState);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        fn9 unit = fn9.a;
        switch (variant) {
            case 0:
                render((z71) obj, ((Number) obj2).intValue());
                return unit;
            case 1:
                render((z71) obj, ((Number) obj2).intValue());
                return unit;
            default:
                render((z71) obj, ((Number) obj2).intValue());
                return unit;
        }
    }
}
