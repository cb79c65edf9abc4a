/*
 * Holds a singleton INSTANCE and static aliases for seven SetFunction property keys and one
 * LayoutNodeFactory. All of them are assigned once in the static initializer when the class first
 * loads, and they never change afterwards.
 */
package unnamed;

public final class Constants {
   public static final Constants INSTANCE = new Constants();
   public static final LayoutNodeFactory nodeAccessor;
   public static final SetFunction propertyKeyC;
   public static final SetFunction propertyKeyD;
   public static final SetFunction propertyKeyE;
   public static final SetFunction propertyKeyF;
   public static final SetFunction propertyKeyG;
   public static final SetFunction propertyKeyH;
   public static final SetFunction propertyKeyI;

   static {
      // Read from a static field of the Compose UI node class.
      nodeAccessor = androidx.compose.ui.node.a.K;
      propertyKeyC = SetFunction.PROPERTY_KEY_C;
      propertyKeyD = SetFunction.PROPERTY_KEY_D;
      propertyKeyE = SetFunction.PROPERTY_KEY_E;
      propertyKeyF = SetFunction.PROPERTY_KEY_F;
      propertyKeyG = SetFunction.PROPERTY_KEY_G;
      propertyKeyH = SetFunction.PROPERTY_KEY_H;
      propertyKeyI = SetFunction.PROPERTY_KEY_I;
   }
}
