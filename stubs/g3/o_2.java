// Stand-in for WorkManager's WorkContinuationImpl (compiled name g3.o_2): a its manager, d its
// work ids, parents the continuations it follows; a(c) gathers the ids of all its parents.
package g3;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class o_2 {
  public final s_2 a;
  public final List<String> d;
  public final List<o_2> parents;
  public boolean enqueued;

  public o_2(s_2 a, List<String> d, List<o_2> parents) {
    this.a = a;
    this.d = d;
    this.parents = parents;
  }

  public static Set<String> a(o_2 continuation) {
    Set<String> ids = new HashSet<>();
    for (o_2 parent : continuation.parents) {
      ids.addAll(parent.d);
      ids.addAll(a(parent));
    }
    return ids;
  }
}
