/*
 * Looks up three hidden list-view selection methods by reflection once, at class load, and makes
 * them accessible for later calls.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

public abstract class ListViewReflector {
    public static Method positionSelectorMethod;
    public static Method setSelectedPositionIntMethod;
    public static Method setNextSelectedPositionIntMethod;
    public static boolean reflectionAvailable;

    static {
        try {
            positionSelectorMethod = AbsListView.class.getDeclaredMethod("positionSelector", Integer.TYPE, View.class, Boolean.TYPE, Float.TYPE, Float.TYPE);
            ListViewReflector.positionSelectorMethod.setAccessible(true);
            setSelectedPositionIntMethod = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", Integer.TYPE);
            ListViewReflector.setSelectedPositionIntMethod.setAccessible(true);
            setNextSelectedPositionIntMethod = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", Integer.TYPE);
            ListViewReflector.setNextSelectedPositionIntMethod.setAccessible(true);
            // Set only after all three lookups succeed. If any method is missing, the exception is
            // printed and the flag stays false, while handles found earlier stay non-null. Callers
            // must test this flag rather than the handles.
            reflectionAvailable = true;
        } catch (NoSuchMethodException ex) {
            ex.printStackTrace();
        }
    }
}
