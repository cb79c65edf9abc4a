/*
 * Base for attributes that hold a list which must be non-null and already frozen. A null list is
 * reported as a NullPointerException and a list whose a flag is set as a MutabilityException.
 */
package unnamed;

import com.android.dx.util.MutabilityException;

public abstract class LocalVariablesAttribute
        extends AttributeBase {

    public final u15 localVariables;

    public LocalVariablesAttribute(String string, u15 localVariableList) {
        super(string);
        try {
            // Reading a on a null list throws the NullPointerException, which is caught and
            // replaced by one with a clearer message.
            if (localVariableList.a) {
                throw new MutabilityException("localVariables.isMutable()");
            }
        } catch (NullPointerException e) {
            throw new NullPointerException("localVariables == null");
        }
        this.localVariables = localVariableList;
    }

    @Override
    public final int a() {
        // Returns 8 plus 10 for each element of c; for example, three elements give 8 + 30 = 38.
        return 8 + this.localVariables.c.length * 10;
    }

}
