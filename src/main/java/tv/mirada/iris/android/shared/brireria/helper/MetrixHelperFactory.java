/*
 * Declares MetrixHelperFactory, a class with no fields or methods.
 */
package tv.mirada.iris.android.shared.brireria.helper;

public class MetrixHelperFactory {

}
