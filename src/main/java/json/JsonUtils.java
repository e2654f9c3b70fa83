package json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * JSON conversion through one shared Gson instance.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }

    public static String toJson(Object src, Type type) {
        return GSON.toJson(src, type);
    }

    /** Parses a JSON array into a list of the given element class. */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    /** Parses JSON text into a tree. */
    public static JsonElement parseJson(String json) {
        return JsonParser.parseString(json);
    }

    /** The object's fields, as Gson writes them, as a map. */
    public static Map<String, Object> toMap(Object src) {
        return GSON.fromJson(GSON.toJson(src), new TypeToken<Map<String, Object>>() {
        }.getType());
    }
}
