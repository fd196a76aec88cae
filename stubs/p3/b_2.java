// Stand-in for WorkManager's continuation processing (compiled name p3.b_2): a marks a
// continuation and its parents enqueued and says whether any of them needs scheduling.
package p3;

public final class b_2 {
  public static boolean a(g3.o_2 continuation) {
    boolean needsScheduling = false;
    for (g3.o_2 parent : continuation.parents) {
      needsScheduling |= a(parent);
    }
    needsScheduling |= !continuation.enqueued;
    continuation.enqueued = true;
    return needsScheduling;
  }
}
