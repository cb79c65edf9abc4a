/*
 * Declares fourteen service operations and holds no state; six take a final continuation argument
 * and return Object, while getSession, fetchProfile, getClient and clearSession return plain
 * values or nothing.
 */
package unnamed;

public interface ApiService {
    Object fetchConfig(if1 continuation);

    ParentalStatus fetchProfile(String str);

    Object submitRequest(ApiRequest apiRequest);

    ParentalStatus getSession();

    Object fetchItems(ItemQuery itemQuery);

    Object updateAccount(String str, String str2, Boolean bool, ff1 continuation);

    Page getClient();

    Object fetchByKey(String str, ff1 continuation);

    Object fetchPage(String str, String str2, int i, PageToken pageToken);

    void clearSession();

    Object postData(String str, String str2, PostBody postBody);

    Object fetchByName(String str, ff1 continuation);

    Object refresh(ff1 continuation);

    Object sendMessage(ParentalStatus parentalStatus, ff1 continuation);
}
