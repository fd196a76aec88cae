// Stand-in for a preferences store (compiled name E.i0_2): reads, writes and its state.
package E;

import java.util.Map;
import kotlin.reflect.KClass;

public interface i0_2 {
  Map<Object, Object> A();

  boolean I();

  Object a(S_2 key, R.O0_2 value);

  Object b(S_2 key);

  long d0();

  g0_2 h0();

  Object s(KClass<?> type);
}
