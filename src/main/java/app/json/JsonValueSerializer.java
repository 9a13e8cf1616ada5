/*
 * fastjson serializer for springfox Json objects that writes the string from value() straight to
 * the output, so it appears as raw JSON, not as a quoted string or object.
 */
package app.json;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

import java.io.IOException;
import java.lang.reflect.Type;

import springfox.documentation.spring.web.json.Json;

public class JsonValueSerializer implements ObjectSerializer {

    /**
     * One shared instance is enough, as the class keeps no state.
     */
    public final static JsonValueSerializer INSTANCE = new JsonValueSerializer();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        // Any object that is not a Json fails this cast with ClassCastException.
        serializer.getWriter().write(((Json) object).value());
    }

}
