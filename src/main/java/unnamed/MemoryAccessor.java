package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * Base for raw field and array access through Unsafe. Boolean, byte, float and double access is
 * left to subclasses; int, long and object access is final and goes straight to Unsafe.
 */
public abstract class MemoryAccessor {

    public final Unsafe unsafe;

    public MemoryAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public abstract boolean getBoolean(long offset, Object target);

    public abstract void putBoolean(Object target, long offset, boolean value);

    public abstract byte getByte(long offset, Object target);

    public abstract void putByte(Object target, long offset, byte value);

    public abstract float getFloat(long offset, Object target);

    public abstract void putFloat(Object target, long offset, float value);

    public abstract double getDouble(long offset, Object target);

    public abstract void putDouble(Object target, long offset, double value);

    /**
     * Gets the offset of the first element in the storage allocation of the
     * given array class. If {@link #getArrayIndexScale} returns a non-zero value
     * for the same class, you may use that scale factor, together with this
     * base offset, to form new offsets to access elements of arrays of the
     * given class.
     */
    public final int getArrayBaseOffset(Class clazz) {
        return unsafe.arrayBaseOffset(clazz);
    }

    /**
     * Reports the scale factor for addressing elements in the storage allocation
     * of a given array class.
     */
    public final int getArrayIndexScale(Class clazz) {
        return unsafe.arrayIndexScale(clazz);
    }

    public final long objectFieldOffset(Field field) {
        return unsafe.objectFieldOffset(field);
    }

    public final int getInt(long offset, Object target) {
        return unsafe.getInt(target, offset);
    }

    /**
     * Argument order differs from the other accessors: value first, then offset, then target.
     * Unsafe itself takes target, offset, value.
     */
    public final void putInt(int value, long offset, Object target) {
        unsafe.putInt(target, offset, value);
    }

    public final long getLong(long offset, Object target) {
        return unsafe.getLong(target, offset);
    }

    public final void putLong(Object target, long offset, long value) {
        unsafe.putLong(target, offset, value);
    }

    public final Object getObject(long offset, Object target) {
        return unsafe.getObject(target, offset);
    }

    /**
     * Offset comes first here, then target, then the value to store.
     */
    public final void putObject(long offset, Object target, Object value) {
        unsafe.putObject(target, offset, value);
    }
}
