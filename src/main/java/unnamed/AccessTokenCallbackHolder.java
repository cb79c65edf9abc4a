/*
 * Callback contract that receives either a JSON object on success or a FacebookException on error.
 */
package unnamed;

import com.facebook.FacebookException;

import org.json.JSONObject;

public interface AccessTokenCallbackHolder {
    void onSuccess(JSONObject jsonObject);

    void onError(FacebookException ex);
}
