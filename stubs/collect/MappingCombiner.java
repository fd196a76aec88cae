// Stand-in for a combiner that maps each element together with a first value.
package collect;

import java.util.function.BiFunction;

public class MappingCombiner {
  public final BiFunction<Object, Object, Object> mapper;

  public MappingCombiner(BiFunction<Object, Object, Object> mapper) {
    this.mapper = mapper;
  }
}
