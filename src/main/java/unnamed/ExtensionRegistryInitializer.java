/*
 * Registers key sources 11 and 10 and a LiteRegistrar with KeyRegistry when the class is first
 * initialized. A GeneralSecurityException there becomes an ExceptionInInitializerError, so the
 * class fails to load.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class ExtensionRegistryInitializer {
   public static void registerAll() throws GeneralSecurityException {
      KeyRegistry.add(new RegistrationSource(11), true);
      KeyRegistry.add(new RegistrationSource(10), true);
      KeyRegistry.addRegistrar(new LiteRegistrar());
   }

   static {
      new RegistrationSource(11);
      int configNameField = FieldNumbers.CONFIG_NAME_FIELD_NUMBER;
      try {
         registerAll();
      } catch (GeneralSecurityException e) {
         throw new ExceptionInInitializerError(e);
      }
   }
}
