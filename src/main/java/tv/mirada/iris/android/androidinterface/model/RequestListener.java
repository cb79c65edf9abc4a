package tv.mirada.iris.android.androidinterface.model;

/**
 * Marker type parameterised by the result type.
 */
public interface RequestListener<T> {}
