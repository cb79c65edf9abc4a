/*
 * Interface with no methods, so a class can implement it without adding any code.
 */
package tv.mirada.iris.android.androidinterface.model;

public interface ImageLoader {

}
