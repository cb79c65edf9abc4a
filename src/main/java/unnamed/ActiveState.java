/*
 * Singleton state marker with no data; its only behavior is printing itself as "Active".
 */
package unnamed;

public final class ActiveState implements StateMarker
{
    public static final ActiveState INSTANCE;
    
    @Override
    public final String toString() {
        return "Active";
    }
    
    static {
        INSTANCE = new ActiveState();
    }
}
