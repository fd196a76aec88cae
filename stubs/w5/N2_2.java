// Stand-in for kotlin's throwOnFailure (compiled name w5.N2_2), handed on to the real one.
package w5;

public final class N2_2 {
  public static void b(Object result) {
    kotlin.ResultKt.throwOnFailure(result);
  }
}
