/*
 * Contract turning a route and its configuration into a response, with a shared default helper.
 */
package unnamed;

public interface RequestHandler {
    public static final BaseViewHelper defaultInstance = new BaseViewHelper();

    Response handle(Route route, RetrofitConfig retrofitConfig);
}
