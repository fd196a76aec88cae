// Stand-in for a compiled lambda: maps an element through the mapper together with a fixed first
// value (kind 28 is its only use).
package lambdas;

import com.google.common.base.Function;
import java.util.function.BiFunction;

public class MappingFunction implements Function<Object, Object> {
  private final BiFunction<Object, Object, Object> mapper;
  private final Object first;

  public MappingFunction(int kind, BiFunction<Object, Object, Object> mapper, Object first) {
    this.mapper = mapper;
    this.first = first;
  }

  @Override
  public Object apply(Object element) {
    return mapper.apply(first, element);
  }
}
