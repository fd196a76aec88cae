// Stand-in for Lists.transform: a lazy view of the list through the function, handed to Guava.
package collect;

import com.google.common.collect.Lists;
import java.util.List;
import java.util.function.Function;

public class Transforms {
  public static List<Object> transform(List<?> list, Function<Object, Object> function) {
    return Lists.transform(list, function::apply);
  }
}
