/*
 * Wraps a required schema string and optional data in a two-key map, "sa" and "dt", which is
 * serialized to JSON for toString and hashed for getHash. The constructor runs the setters, so a
 * null or empty schema fails at construction. The string-pair add from the interface stores
 * nothing.
 */
package app.analytics;

import java.util.HashMap;
import java.util.Map;

import utils.Logger;
import utils.PayloadUtils;
import utils.Preconditions;

public class SchemaPayload implements EventPayload {
    private final String tag = SchemaPayload.class.getSimpleName();
    private final HashMap<String, Object> values = new HashMap<>();

    public SchemaPayload(String schema, Object data) {
        setSchema(schema);
        setData(data);
    }

    public SchemaPayload setSchema(String schema) {
        Preconditions.checkNotNull(schema, "schema cannot be null");
        Preconditions.checkArgument(!schema.isEmpty(), "schema cannot be empty.");
        // Calling this again replaces the earlier schema under the same key.
        this.values.put("sa", schema);
        return this;
    }

    public SchemaPayload setData(Object data) {
        // Null data returns early, so it leaves any earlier "dt" value in place rather than
        // clearing it.
        if (data == null) {
            return this;
        }
        this.values.put("dt", data);
        return this;
    }

    @Override
    public long getHash() {
        return PayloadUtils.hash(toString());
    }

    @Override
    public Map<String, Object> getData() {
        return this.values;
    }

    @Override
    public String toString() {
        return PayloadUtils.toJson(this.values).toString();
    }

    @Override
    @Deprecated
    public void add(String key, String value) {
        // Only logs. Use setSchema or setData to change the contents.
        Logger.log(this.tag, "Payload: add(String, String) method called - Doing nothing.");
    }
}
