/*
 * Adds nothing to Poster; a separate type carrying Poster's fields unchanged.
 */
package id.cyvobex.network.models.legacy;

public class Recommendation extends Poster {
}
