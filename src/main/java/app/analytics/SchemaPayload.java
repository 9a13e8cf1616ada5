package app.analytics;

import java.util.HashMap;
import java.util.Map;

import utils.Logger;
import utils.PayloadUtils;
import utils.Preconditions;

public class SchemaPayload implements EventPayload {
    private final String tag = SchemaPayload.class.getSimpleName();
    private final HashMap<String, Object> values = new HashMap<>();

    /**
     * The schema is validated before data is stored. Null data leaves the "dt" entry absent.
     */
    public SchemaPayload(String str, Object obj) {
        setSchema(str);
        setData(obj);
    }

    /**
     * Null or empty schemas are rejected before anything is stored under "sa".
     */
    public SchemaPayload setSchema(String str) {
        Preconditions.checkNotNull(str, "schema cannot be null");
        Preconditions.checkArgument(!str.isEmpty(), "schema cannot be empty.");
        this.values.put("sa", str);
        return this;
    }

    /**
     * Null is ignored, so an earlier "dt" value stays in place rather than being cleared.
     */
    public SchemaPayload setData(Object obj) {
        if (obj == null) {
            return this;
        }
        this.values.put("dt", obj);
        return this;
    }

    @Override
    public long getHash() {
        // The hash comes from the JSON text, so it changes whenever any stored value changes.
        return PayloadUtils.hash(toString());
    }

    @Override
    public Map<String, Object> getData() {
        // Returns the live map, so callers' changes alter this payload.
        return this.values;
    }

    @Override
    public String toString() {
        return PayloadUtils.toJson(this.values).toString();
    }

    @Override
    @Deprecated
    public void add2(String str, String str2) {
        Logger.log(this.tag, "Payload: add(String, String) method called - Doing nothing.");
    }
}
