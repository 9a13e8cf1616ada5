package app.json;

import i2.i0_2;
import i2.s0_2;

import java.io.IOException;
import java.lang.reflect.Type;

import springfox.documentation.spring.web.json.Json;

/**
 * Writes a Json value as its raw text instead of serializing the object's fields.
 */
public class JsonValueSerializer implements s0_2 {

    public final static JsonValueSerializer INSTANCE = new JsonValueSerializer();

    @Override
    public void e(i0_2 serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        // Casts without a check, so this serializer may only be registered for Json values.
        serializer.w().write(((Json) object).value());
    }

}
