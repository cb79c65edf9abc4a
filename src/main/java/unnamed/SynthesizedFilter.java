/*
 * Three modes for including members: all, only non-synthesized, or none.
 */
package unnamed;

public enum SynthesizedFilter {
   ALL,
   ONLY_NON_SYNTHESIZED,
   NONE;

}
