/*
 * Reuses Poster's fields and behaviour unchanged under its own type name.
 */
package id.cyvobex.network.models.legacy;

public class FilmCategory extends Poster {

}
