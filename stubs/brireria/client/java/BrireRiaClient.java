// Stand-in for the Java face of the BrireRia metrics engine (brireria.client.java), whose compiled
// namespace is not in the tree. It keeps the client configuration and turns each action map
// ({"action": name, "params": {...}}) into one JSON record, stamped with the client's identity,
// a sequence number and the time, ready for the data sender.
package brireria.client.java;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

public class BrireRiaClient {
    private final Map<String, Object> config;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private long sequence = 0;

    public BrireRiaClient(Map<String, Object> config) {
        this.config = new LinkedHashMap<>(config);
    }

    public Map<String, Object> getConfig() {
        return config;
    }

    /**
     * Returns the record for the action as JSON, or "" when the map holds no action name (nothing
     * to record).
     */
    public synchronized String log(Map<String, ?> action) {
        if (action == null || action.get("action") == null) {
            return "";
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("platformId", config.get("platformId"));
        record.put("platformLabel", config.get("platformLabel"));
        record.put("appName", config.get("appName"));
        record.put("seq", ++sequence);
        record.put("timestamp", System.currentTimeMillis());
        record.put("action", action.get("action"));
        record.put("params", action.get("params"));
        return gson.toJson(record);
    }
}
