/*
 * Declares an empty generic interface with type parameters E and D.
 */
package tv.mirada.iris.android;

public interface MiradaCallbackRequest<E, D> {
}
