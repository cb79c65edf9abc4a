/*
 * Holds one composable lambda instance created when the class loads.
 */
package unnamed;

public abstract class ComposableCache {
   public static final LayoutFunction content = ComposableLambdas.composableLambdaInstance(-1664226689, ComposableBlocks.CONTENT, false);
}
