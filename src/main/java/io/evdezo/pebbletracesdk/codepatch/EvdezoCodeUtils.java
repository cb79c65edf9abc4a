/*
 * Turns an arbitrary object into a typed array, one method per element type. An array already of
 * the exact type comes back as the same instance. Any other array is copied element by element
 * through reflection, with a cast and unboxing. A non-array yields null. Every failure inside a
 * conversion is caught, printed through HSLLogger and turned into a null return, so to callers
 * null means either not an array or not convertible.
 */
package io.evdezo.pebbletracesdk.codepatch;

import io.evdezo.core.logger.HSLLogger;

import java.lang.reflect.Array;

public class EvdezoCodeUtils {

    /**
     * A boolean[] comes back as the same instance, so writes to the result change the input. A
     * Boolean[] such as {true, false} is copied into a new boolean[]{true, false}. A null obj, a
     * null element or a non-Boolean element throws inside the try and yields null.
     */
    public static boolean[] getBooleanArray(Object obj) {
        try {
            Class<?> cls = obj.getClass();
            if (cls.equals(boolean[].class)) {
                return (boolean[]) obj;
            } else if (cls.isArray()) {
                int len = Array.getLength(obj);
                boolean[] arr = new boolean[len];
                for (int i1 = 0; i1 < len; i1++) {
                    arr[i1] = (boolean) Array.get(obj, i1);
                }
                return arr;
            }
        } catch (Throwable t) {
            HSLLogger.printStackTrace(t);
        }
        return null;
    }

    public static byte[] getByteArray(Object obj) {
        try {
            Class<?> cls = obj.getClass();
            if (cls.equals(byte[].class)) {
                return (byte[]) obj;
            } else if (cls.isArray()) {
                int len = Array.getLength(obj);
                byte[] arr = new byte[len];
                for (int i1 = 0; i1 < len; i1++) {
                    // A cast from Object to byte is a checked cast to Byte followed by unboxing,
                    // with no widening or narrowing. Byte[]{1, 2} converts, but Integer[]{1, 2} or
                    // even int[]{1, 2} fails the cast and returns null.
                    arr[i1] = (byte) Array.get(obj, i1);
                }
                return arr;
            }
        } catch (Throwable t) {
            HSLLogger.printStackTrace(t);
        }
        return null;
    }

    public static double[] getDoubleArray(Object obj) {
        try {
            Class<?> cls = obj.getClass();
            if (cls.equals(double[].class)) {
                return (double[]) obj;
            } else if (cls.isArray()) {
                int len = Array.getLength(obj);
                double[] arr = new double[len];
                for (int i1 = 0; i1 < len; i1++) {
                    // An int[] or Integer[] does not convert here: its elements box to Integer,
                    // the cast to Double throws, and the method returns null.
                    arr[i1] = (double) Array.get(obj, i1);
                }
                return arr;
            }
        } catch (Throwable t) {
            HSLLogger.printStackTrace(t);
        }
        return null;
    }

    public static float[] getFloatArray(Object obj) {
        try {
            Class<?> cls = obj.getClass();
            if (cls.equals(float[].class)) {
                return (float[]) obj;
            } else if (cls.isArray()) {
                int len = Array.getLength(obj);
                float[] arr = new float[len];
                for (int i1 = 0; i1 < len; i1++) {
                    arr[i1] = (float) Array.get(obj, i1);
                }
                return arr;
            }
        } catch (Throwable t) {
            HSLLogger.printStackTrace(t);
        }
        return null;
    }

    public static int[] getIntArray(Object obj) {
        try {
            Class<?> cls = obj.getClass();
            if (cls.equals(int[].class)) {
                return (int[]) obj;
            } else if (cls.isArray()) {
                int len = Array.getLength(obj);
                int[] arr = new int[len];
                for (int i1 = 0; i1 < len; i1++) {
                    // A long[]{5} fails: Array.get boxes the element to Long, the Integer cast
                    // throws, and the result is null rather than a truncated value.
                    arr[i1] = (int) Array.get(obj, i1);
                }
                return arr;
            }
        } catch (Throwable t) {
            HSLLogger.printStackTrace(t);
        }
        return null;
    }

    public static long[] getLongArray(Object obj) {
        try {
            Class<?> cls = obj.getClass();
            if (cls.equals(long[].class)) {
                return (long[]) obj;
            } else if (cls.isArray()) {
                int len = Array.getLength(obj);
                long[] arr = new long[len];
                for (int i1 = 0; i1 < len; i1++) {
                    arr[i1] = (long) Array.get(obj, i1);
                }
                return arr;
            }
        } catch (Throwable t) {
            HSLLogger.printStackTrace(t);
        }
        return null;
    }

    public static short[] getShortArray(Object obj) {
        try {
            Class<?> cls = obj.getClass();
            if (cls.equals(short[].class)) {
                return (short[]) obj;
            } else if (cls.isArray()) {
                int len = Array.getLength(obj);
                short[] arr = new short[len];
                for (int i1 = 0; i1 < len; i1++) {
                    arr[i1] = (short) Array.get(obj, i1);
                }
                return arr;
            }
        } catch (Throwable t) {
            HSLLogger.printStackTrace(t);
        }
        return null;
    }

    public static String[] getStringArray(Object obj) {
        try {
            Class<?> cls = obj.getClass();
            if (cls.equals(String[].class)) {
                return (String[]) obj;
            } else if (cls.isArray()) {
                int len = Array.getLength(obj);
                String[] arr = new String[len];
                for (int i1 = 0; i1 < len; i1++) {
                    // Null elements pass through unchanged here, while in the primitive versions a
                    // null element makes the whole call return null. An Object[]{"a", 1} fails on
                    // its second element and returns null, discarding the partial copy.
                    arr[i1] = (String) Array.get(obj, i1);
                }
                return arr;
            }
        } catch (Throwable t) {
            HSLLogger.printStackTrace(t);
        }
        return null;
    }
}
