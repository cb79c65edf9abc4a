/*
 * Describes an array type on top of GeneratedDescriptor: isArray always reports true, and equality
 * is structural rather than by identity. Two instances match when their names agree, their type
 * parameters agree, and each element's name and schema agree position by position. hashCode
 * derives from the superclass hash alone.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;

public final class ArrayTypeImpl extends GeneratedDescriptor
{
    public final boolean isArrayType;

    public ArrayTypeImpl(String objectType, DescriptorSerializer objects)
    {
        super(objectType, objects, 1);
        isArrayType = true;
    }

    @Override
    public final boolean isArray()
    {
        return isArrayType;
    }

    /**
     * Any failed check either leaves the nested ifs or breaks the loop, and then reaches result =
     * false; only a full pass over all elements returns true. For example, two descriptors that
     * differ only in the schema of element 1 break at i = 1 and compare unequal.
     */
    @Override
    public final boolean equals(Object other)
    {
        boolean result = true;
        if (this != other)
        {
            if (other instanceof ArrayTypeImpl)
            {
                TypeDescriptor descriptor = (TypeDescriptor) other;
                String otherName = descriptor.getName();
                if (Intrinsics.areEqual(name, otherName))
                {
                    ArrayTypeImpl otherType = (ArrayTypeImpl) other;
                    if (otherType.isArrayType && Arrays.equals((TypeDescriptor[]) typeParameters.getValue(), (TypeDescriptor[]) otherType.typeParameters.getValue()))
                    {
                        // The other side's count comes from getCount(), while this side uses the
                        // elementCount field; unequal counts fail before any element is read.
                        int count = descriptor.getCount();
                        int elementCount = this.elementCount;
                        if (elementCount == count)
                        {
                            int i = 0;
                            while (true)
                            {
                                if (i >= elementCount)
                                {
                                    return result;
                                }
                                if (!Intrinsics.areEqual(getElement(i).getName(), descriptor.getElement(i).getName())
                                        || !Intrinsics.areEqual(getElement(i).getSchema(), descriptor.getElement(i).getSchema()))
                                {
                                    break;
                                }
                                i++;
                            }
                        }
                    }
                }
            }
            result = false;
        }
        return result;
    }

    /**
     * Only the superclass hash, times 31, feeds the result, and int overflow wraps silently.
     */
    @Override
    public final int hashCode()
    {
        int var3 = 31;
        int i = super.hashCode();
        return i * var3;
    }
}
