// Stand-in for the JSON encoder library's configuration: an encoder per class (object encoders give
// named fields, value encoders a plain value), a fallback, and whether null fields are left out.
package encoding;

import com.google.firebase.encoders.EncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class EncoderConfig {
  public final Map<Class<?>, Function<Object, Map<String, Object>>> objectEncoders = new HashMap<>();
  public final Map<Class<?>, Function<Object, Object>> valueEncoders = new HashMap<>();
  public Function<Object, Map<String, Object>> fallbackEncoder = value -> {
    throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
  };
  public boolean ignoreNullValues;
}
