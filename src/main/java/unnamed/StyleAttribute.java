/*
 * Holds one typed style value and builds such values from XML. parse reads one element's
 * attributes through a styled TypedArray, keeps the last name and last typed value it sees, and
 * stores the result in the map under that name. setValue routes the boxed value into colorValue,
 * floatValue, intValue, stringValue or boolValue according to EnumOrdinals.ordinal(type). Only the
 * field matching the type is meaningful.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

public final class StyleAttribute {
    public final int type;
    public boolean required;
    public String stringValue;
    public boolean boolValue;
    public int colorValue;
    public float floatValue;
    public int intValue;

    public StyleAttribute(String name, int type, Object value, boolean required) {
        this.required = false;
        this.type = type;
        this.required = required;
        setValue(value);
    }

    public StyleAttribute(StyleAttribute existingAttr, Object value) {
        // The copy keeps only the type; required is not copied and stays false.
        this.required = false;
        existingAttr.getClass();
        this.type = existingAttr.type;
        setValue(value);
    }

    public static void parse(Context context, XmlResourceParser parser, HashMap<String, StyleAttribute> resultMap) {
        String elementName = null;
        Object newValue = null;
        boolean elementRequired = false;
        int elementType;

        TypedArray custom = context.obtainStyledAttributes(Xml.asAttributeSet(parser), StyleableIndices.ATTRIBUTES);
        int num = custom.getIndexCount();
        elementType = 0;
        // Later attributes overwrite earlier ones, so with several value attributes the last index
        // read sets both the type and the value.
        for (int i = 0; i < num; ++i) {
            int index = custom.getIndex(i);
            if (index == 0) {
                elementName = custom.getString(index);
                if (elementName != null && elementName.length() > 0) {
                    // Capitalizes the first letter, so width becomes Width; an empty name stays
                    // empty.
                    elementName = Character.toUpperCase(elementName.charAt(0)) + elementName.substring(1);
                }
            } else if (index == 10) {
                // This name is taken as written, without capitalizing, and marks the attribute
                // required.
                elementName = custom.getString(index);
                elementRequired = true;
            } else if (index == 1) {
                elementType = 6;
                newValue = custom.getBoolean(index, false);
            } else if (index == 3) {
                elementType = 3;
                newValue = custom.getColor(index, 0);
            } else if (index == 2) {
                elementType = 4;
                newValue = custom.getColor(index, 0);
            } else if (index == 7) {
                elementType = 7;
                // The already resolved dimension is scaled again by the display density; for
                // example, 10 at density 2 gives 20.
                newValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, custom.getDimension(index, 0.0F), context.getResources().getDisplayMetrics());
            } else if (index == 4) {
                elementType = 7;
                newValue = custom.getDimension(index, 0.0F);
            } else if (index == 5) {
                elementType = 2;
                newValue = custom.getFloat(index, Float.NaN);
            } else if (index == 6) {
                elementType = 1;
                newValue = custom.getInteger(index, -1);
            } else if (index == 8) {
                elementType = 8;
                int resId = custom.getResourceId(index, -1);
                // Prefers a resource id and falls back to the raw int; the result is -1 when
                // neither is set.
                newValue = resId != -1 ? resId : custom.getInt(index, -1);
            } else if (index == 9) {
                elementType = 5;
                newValue = custom.getString(index);
            }
        }

        // Elements without a name or a value attribute add nothing to the map.
        if (elementName != null && newValue != null) {
            resultMap.put(elementName, new StyleAttribute(elementName, elementType, newValue, elementRequired));
        }

        custom.recycle();
    }

    public final void setValue(Object value) {
        // The value must be the boxed class that its case casts to, or a ClassCastException
        // follows. parse never passes null because of its earlier check.
        switch (EnumOrdinals.ordinal(this.type)) {
            case 0:
            case 7:
                this.colorValue = (Integer) value;
                break;
            case 1:
                this.floatValue = (Float) value;
                break;
            case 2:
            case 3:
                this.intValue = (Integer) value;
                break;
            case 4:
                this.stringValue = (String) value;
                break;
            case 5:
                this.boolValue = (Boolean) value;
                break;
            case 6:
                this.floatValue = (Float) value;
                break;
            default:
                break;
        }
    }
}
