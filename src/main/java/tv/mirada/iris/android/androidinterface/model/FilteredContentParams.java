/*
 * Plain holder for a filter key and value, a result limit and delivery limits.
 */
package tv.mirada.iris.android.androidinterface.model;

public class FilteredContentParams {
    public String filterKey;
    public String filterValue;
    public int limit;
    public DeliveryLimitParams deliveryLimits;
}
