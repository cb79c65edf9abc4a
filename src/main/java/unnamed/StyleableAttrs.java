/*
 * Holds fixed int arrays of attribute ids, built once when the class is first loaded. The class is
 * abstract, cannot be instantiated and exposes only these static arrays.
 */
package unnamed;

public abstract class StyleableAttrs {
    /**
     * final fixes only each array reference; any caller can still change the elements.
     */
    public static final int[] styleableAttrsA;
    public static final int[] styleableAttrsB;
    public static final int[] styleableAttrsC;
    public static final int[] styleableAttrsD;
    public static final int[] styleableAttrsE;
    public static final int[] styleableAttrsF;
    public static final int[] styleableAttrsG;
    public static final int[] styleableAttrsH;
    public static final int[] styleableAttrsI;
    public static final int[] styleableAttrsJ;
    public static final int[] styleableAttrsK;
    public static final int[] styleableAttrsL;
    public static final int[] styleableAttrsM;

    static {
        // The values in every array are in ascending order.
        styleableAttrsA = new int[]{16843534, 2130969822};

        styleableAttrsB = new int[]{16843247, 16843248, 16843249, 2130969084, 2130969953, 2130969954};

        styleableAttrsC = new int[]{16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130969077, 2130969078,
                2130969079, 2130969083, 2130969671, 2130969747};

        // D holds one value, the same as the last value of E.
        styleableAttrsD = new int[]{2130970149};

        // E holds the four values of F followed by one extra value.
        styleableAttrsE = new int[]{16842930, 16843256, 2130969140, 2130969141, 2130970149};

        styleableAttrsF = new int[]{16842930, 16843256, 2130969140, 2130969141};

        styleableAttrsG = new int[]{16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241,
                16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968627, 2130968629,
                2130969069, 2130969073, 2130969125, 2130969127, 2130969287, 2130969320, 2130969325, 2130969354, 2130969386,
                2130969398, 2130969696, 2130969725, 2130969821, 2130969858, 2130969888, 2130969952, 2130970091, 2130970169};

        styleableAttrsH = new int[]{16842994, 16843049, 16843050, 2130968628};

        styleableAttrsI = new int[]{16843239, 2130969348, 2130969697};

        styleableAttrsJ = new int[]{16843039, 16843040, 2130969565, 2130969570};

        styleableAttrsK = new int[]{16842994, 16843062, 2130968622, 2130969605, 2130969818, 2130969866, 2130970144};

        styleableAttrsL = new int[]{16843247, 16843248, 16843249, 16843627, 16843628, 2130969084, 2130969953, 2130969954,
                2130969963, 2130969964};

        // L and M hold the same values but are separate arrays, so changing one does not change
        // the other.
        styleableAttrsM = new int[]{16843247, 16843248, 16843249, 16843627, 16843628, 2130969084, 2130969953, 2130969954,
                2130969963, 2130969964};
    }
}
