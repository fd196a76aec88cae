// Stand-in for the JSON encoder library's value writer: writes a value as JSON to the writer.
package encoding;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;
import java.util.function.Function;
import org.json.JSONObject;

public class ValueWriter {
  public final Writer writer;
  private final Map<Class<?>, Function<Object, Map<String, Object>>> objectEncoders;
  private final Map<Class<?>, Function<Object, Object>> valueEncoders;
  private final Function<Object, Map<String, Object>> fallback;
  private final boolean ignoreNullValues;

  public ValueWriter(Writer writer, Map<Class<?>, Function<Object, Map<String, Object>>> objectEncoders,
      Map<Class<?>, Function<Object, Object>> valueEncoders, Function<Object, Map<String, Object>> fallback,
      boolean ignoreNullValues) {
    this.writer = writer;
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallback = fallback;
    this.ignoreNullValues = ignoreNullValues;
  }

  public ValueWriter write(Object value) throws IOException {
    if (value == null || value instanceof Number || value instanceof Boolean) {
      writer.write(String.valueOf(value));
    } else if (value instanceof String) {
      writer.write(JSONObject.quote((String) value));
    } else if (value instanceof Collection) {
      String separator = "[";
      for (Object item : (Collection<?>) value) {
        writer.write(separator);
        write(item);
        separator = ",";
      }
      writer.write(separator.equals("[") ? "[]" : "]");
    } else if (value instanceof Map) {
      writeFields((Map<?, ?>) value);
    } else if (valueEncoders.containsKey(value.getClass())) {
      write(valueEncoders.get(value.getClass()).apply(value));
    } else {
      writeFields(objectEncoders.getOrDefault(value.getClass(), fallback).apply(value));
    }
    return this;
  }

  private void writeFields(Map<?, ?> fields) throws IOException {
    writer.write("{");
    String separator = "";
    for (Map.Entry<?, ?> field : fields.entrySet()) {
      if (field.getValue() == null && ignoreNullValues) continue;
      // Any key becomes text through String.valueOf here, whereas the Firebase JSON encoder
      // accepts only String map keys and throws an EncodingException for others.
      writer.write(separator + JSONObject.quote(String.valueOf(field.getKey())) + ":");
      write(field.getValue());
      separator = ",";
    }
    writer.write("}");
  }

  /** Ends the document; the text stays in the writer until the caller flushes it. */
  public void finish() {
  }
}
