/*
 * Abstract Collection base that answers size, emptiness, membership, toString and toArray by
 * forwarding to getCollection(). getCollection returns the wrapped field unless a subclass
 * overrides it. Being abstract, the class leaves add, remove, iterator and the remaining
 * Collection methods to subclasses.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;

public abstract class CollectionWrapper implements Collection, Serializable
{
	private static final long serialVersionUID = 6249888059822088500L;
	public Collection wrapped;

	public CollectionWrapper(Collection coll)
	{
		// Null is refused at construction, so the forwarding calls only meet a null collection if
		// wrapped is reassigned later.
		if (coll == null)
		{
			throw new NullPointerException("Collection must not be null.");
		}

		wrapped = coll;
	}

	@Override
	public final boolean contains(Object obj)
	{
		return getCollection().contains(obj);
	}

	@Override
	public final boolean containsAll(Collection coll)
	{
		return getCollection().containsAll(coll);
	}

	public Collection getCollection()
	{
		return wrapped;
	}

	@Override
	public final boolean isEmpty()
	{
		return getCollection().isEmpty();
	}

	@Override
	public final int size()
	{
		return getCollection().size();
	}

	@Override
	public final String toString()
	{
		return getCollection().toString();
	}

	@Override
	public Object[] toArray()
	{
		return getCollection().toArray();
	}

	@Override
	public Object[] toArray(Object[] array)
	{
		return getCollection().toArray(array);
	}
}
