// Stand-in for springfox-spring-web's Json (io.springfox), whose served jar pulls in Spring: only the members this app calls.
package springfox.documentation.spring.web.json;

public class Json {
    private final String value;

    public Json(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
