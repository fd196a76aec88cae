// Stand-in for kotlinx-serialization's SerialDescriptor (compiled name X8.g_2): its name and
// kind, and the element names and annotations its builder gives it.
package X8;

import java.util.ArrayList;
import java.util.List;

public class g_2 {
  public final String name;
  public final Object kind;
  public final List<String> elementNames = new ArrayList<>();
  public List<?> annotations = new ArrayList<>();

  public g_2(String name, Object kind) {
    this.name = name;
    this.kind = kind;
  }
}
