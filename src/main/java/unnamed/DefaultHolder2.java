/*
 * Holds one static LazyValue, built at class initialisation from DefaultInstanceFactory.INSTANCE.
 */
package unnamed;

public abstract class DefaultHolder2
{
    public static final LazyValue defaultInstance;

    static 
    {
        DefaultInstanceFactory factory = DefaultInstanceFactory.INSTANCE;
        defaultInstance = new LazyValue(factory);
    }
}
