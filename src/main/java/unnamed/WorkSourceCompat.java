/*
 * Looks up WorkSource methods by reflection once, in the static initializer. They are used to add
 * a uid, optionally with a name, and to test whether a WorkSource is empty. A lookup that fails
 * leaves its field null, and the helpers check those fields before use. Exceptions thrown by the
 * reflective calls are caught, so a failed add has no effect, and an emptiness check falls back to
 * a size-based answer.
 */
package unnamed;

import android.os.Build;
import android.os.WorkSource;

import java.lang.reflect.Method;

public abstract class WorkSourceCompat {
    public static final Method addMethod;
    public static final Method addWithTagMethod;
    public static final Method sizeMethod;
    public static final Method isEmptyMethod;
    public static Boolean cachedFlag;

    static {
        Method method;
        Method method2;
        Method method3;
        Method method4;
        android.os.Process.myUid();
        Method method5 = null;
        // A failed lookup stores null instead of failing class initialization.
        try {
            method = WorkSource.class.getMethod("add", Integer.TYPE);
        } catch (Exception e) {
            method = null;
        }
        addMethod = method;
        try {
            method2 = WorkSource.class.getMethod("add", Integer.TYPE, String.class);
        } catch (Exception e) {
            method2 = null;
        }
        addWithTagMethod = method2;
        try {
            method3 = WorkSource.class.getMethod("size", new Class[0]);
        } catch (Exception e) {
            method3 = null;
        }
        sizeMethod = method3;
        try {
            WorkSource.class.getMethod("get", Integer.TYPE);
        } catch (Exception e) {
        }
        try {
            WorkSource.class.getMethod("getName", Integer.TYPE);
        } catch (Exception e) {
        }
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                WorkSource.class.getMethod("createWorkChain", new Class[0]);
            } catch (Exception e) {
            }
        }
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                Class.forName("android.os.WorkSource$WorkChain").getMethod("addNode", Integer.TYPE, String.class);
            } catch (Exception e) {
            }
        }
        // isEmpty is looked up only on SDK 28 and later. Below that, isEmptyMethod stays null and
        // isWorkSourceEmpty relies on size().
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                method4 = WorkSource.class.getMethod("isEmpty", new Class[0]);
                // The method is kept even if it cannot be made accessible
                try {
                    method4.setAccessible(true);
                } catch (Exception e) {
                }
            } catch (Exception e) {
                method4 = null;
            }
            method5 = method4;
        }
        isEmptyMethod = method5;
        cachedFlag = null;
    }

    public static void addToWorkSource(WorkSource workSource, int uid, String name) {
        // add(int, String) is preferred. add(int) is tried only when that lookup failed, not when
        // the two-argument call throws.
        Method method = addWithTagMethod;
        if (method != null) {
            try {
                if (name == null) {
                    // A null name is passed as an empty string.
                    name = "";
                }
                method.invoke(workSource, Integer.valueOf(uid), name);
                return;
            } catch (Exception e) {
                // Any failure of the two-argument call ends the method without trying add(int).
                return;
            }
        }
        Method method2 = addMethod;
        if (method2 != null) {
            try {
                method2.invoke(workSource, Integer.valueOf(uid));
            } catch (Exception e) {
            }
        }
    }

    public static boolean isWorkSourceEmpty(WorkSource workSource) {
        // isEmpty() is tried first. If it is absent or its call throws, including a failed Boolean
        // cast, the result comes from size().
        if (isEmptyMethod != null) {
            try {
                Object invoke = isEmptyMethod.invoke(workSource, new Object[0]);
                AppDetailsMapperKt.checkNotNull(invoke);
                return ((Boolean) invoke).booleanValue();
            } catch (Exception e) {
            }
        }
        // size starts at 0, so when size() is unavailable or throws, the WorkSource is reported
        // empty. A size() result of 2, by contrast, returns false.
        int size = 0;
        if (sizeMethod != null) {
            try {
                Object invoke2 = sizeMethod.invoke(workSource, new Object[0]);
                AppDetailsMapperKt.checkNotNull(invoke2);
                size = ((Integer) invoke2).intValue();
            } catch (Exception e) {
            }
        }
        return size == 0;
    }
}
