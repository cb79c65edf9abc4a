/*
 * A screen that combines PrimitiveReader and ScreenBase and exposes its config and router.
 */
package unnamed;

public interface ConfigurableScreen extends PrimitiveReader, ScreenBase {
   ScreenConfig getConfig();

   DataSource3 getRouter();
}
