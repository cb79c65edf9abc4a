/*
 * Resolves, once at class load, the Drawable.getOpticalInsets method and the left, top, right and
 * bottom fields of android.graphics.Insets through reflection. The results are kept in static
 * members, with reflectionAvailable telling callers whether they can be used.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class InsetsReflection {
    public static Method getOpticalInsetsMethod;
    public static Field insetsBottomField;
    public static Field insetsLeftField;
    public static Field insetsRightField;
    public static Field insetsTopField;
    public static boolean reflectionAvailable;

    // All members are resolved together; if any lookup fails, none is kept.
    static {
        boolean available;
        Field rightField;
        Field topField;
        Method method;
        Field leftField;
        Class<?> insetsClass;
        // bottomField starts as null because the catch block does not assign it, and Java's
        // definite-assignment rule needs a value on every path.
        Field bottomField = null;
        try {
            insetsClass = Class.forName("android.graphics.Insets");
            method = Drawable.class.getMethod("getOpticalInsets", new Class[0]);
            leftField = insetsClass.getField("left");
            topField = insetsClass.getField("top");
            rightField = insetsClass.getField("right");
            bottomField = insetsClass.getField("bottom");
            available = true;
        } catch (NoSuchMethodException | ClassNotFoundException | NoSuchFieldException e) {
            leftField = null;
            topField = null;
            rightField = null;
            method = null;
            available = false;
        }
        // Callers must check reflectionAvailable first, since every other member is null when it
        // is false.
        if (available) {
            getOpticalInsetsMethod = method;
            insetsLeftField = leftField;
            insetsTopField = topField;
            insetsRightField = rightField;
            insetsBottomField = bottomField;
            reflectionAvailable = true;
        } else {
            getOpticalInsetsMethod = null;
            insetsLeftField = null;
            insetsTopField = null;
            insetsRightField = null;
            insetsBottomField = null;
            reflectionAvailable = false;
        }
    }
}
