/*
 * Holds thirty-one public static final int arrays and no logic. Callers can only read them by
 * index, so moving a value changes what its index yields. Within every array the values rise
 * strictly.
 */
package com.google.android.material;

public abstract class R$styleable {
   /**
    * One of twelve empty arrays. Its length is 0, and any indexed read throws
    * ArrayIndexOutOfBoundsException.
    */
   public static final int[] a = new int[0];
   public static final int[] b = new int[0];
   public static final int[] c = new int[0];
   public static final int[] d = new int[]{2130968897, 2130968900};
   public static final int[] e = new int[]{2130968898, 2130969542, 2130969825};
   public static final int[] f = new int[]{2130968715, 2130968716};
   public static final int[] g = new int[]{2130968715};
   public static final int[] h = new int[]{16843017, 16843264, 2130969286};
   public static final int[] i = new int[]{16843296, 16843916, 2130969110, 2130969882, 2130969883, 2130969884, 2130969885};
   public static final int[] j = new int[0];
   public static final int[] k = new int[]{16842766, 2130968855, 2130969824, 2130969889};
   public static final int[] l = new int[0];
   public static final int[] m = new int[0];
   public static final int[] n = new int[0];
   public static final int[] o = new int[]{2130968769, 2130970148};
   public static final int[] p = new int[]{2130969846, 2130969854};
   public static final int[] q = new int[]{16843958, 16844159, 2130969485};
   public static final int[] r = new int[]{16842804, 16844159, 2130969485};
   public static final int[] s = new int[]{2130969506, 2130969508, 2130969667, 2130969944, 2130970092};
   public static final int[] t = new int[0];
   public static final int[] u = new int[]{2130969542};
   public static final int[] v = new int[]{2130969349};
   public static final int[] w = new int[]{2130968722};
   /**
    * Ten values with a gap after 2130969030: index 4 holds 2130969030 and index 5 holds
    * 2130969032, so an index cannot be found by subtracting the first value.
    */
   public static final int[] x = new int[]{2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036};
   public static final int[] y = new int[0];
   public static final int[] z = new int[0];
   /**
    * Twenty-seven values with gaps after 2130969986 and 2130969989. Because of the gaps,
    * 2130969993 sits at index 26, not at 28 as a gapless run from 2130969965 would place it.
    */
   public static final int[] A = new int[]{
           2130969965, 2130969966, 2130969967, 2130969968, 2130969969, 2130969970, 2130969971, 2130969972, 2130969973, 2130969974, 2130969975,
           2130969976, 2130969977, 2130969978, 2130969979, 2130969980, 2130969981, 2130969982, 2130969983, 2130969984, 2130969985, 2130969986,
           2130969988, 2130969989, 2130969991, 2130969992, 2130969993
   };
   public static final int[] B = new int[0];
   public static final int[] C = new int[]{2130970049};
   public static final int[] D = new int[0];
   public static final int[] E = new int[]{16842804, 2130969136, 2130969137};
}
