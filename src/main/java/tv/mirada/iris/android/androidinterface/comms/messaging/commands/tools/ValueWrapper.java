/*
 * Generic type with no fields, whose toString returns one fixed text for every instance and every
 * T.
 */
package tv.mirada.iris.android.androidinterface.comms.messaging.commands.tools;

public class ValueWrapper<T> {

    @Override
    public final String toString() {
        return "ValueWrapper{value=null, isDefaultValue=false}";
    }
}
