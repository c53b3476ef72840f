package app.health;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quarinor.recowgnize_livestock.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POSTs the activation key and the device id as JSON to the licence server. The server's address
 * is a setting of the app: licence_server_url in the preferences, else the string resource.
 */
public final class ActivationRequest extends JsonObjectRequest {

    public ActivationRequest(OperationCancelListener listener, CallbackAdapter errorListener, String key, String deviceId) {
        super(Request.Method.POST, serverUrl((Context) listener.first), body(key, deviceId), listener, errorListener);
        // Every activation is asked of the server; an answer is never taken from the cache.
        setShouldCache(false);
    }

    public static String serverUrl(Context context) {
        return context.getSharedPreferences("recowgnize_prefs", Context.MODE_PRIVATE)
                .getString("licence_server_url", context.getString(R.string.licence_server_url));
    }

    public static JSONObject body(String key, String deviceId) {
        JSONObject body = new JSONObject();
        try {
            body.put("key", key);
            body.put("device_id", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }
}
