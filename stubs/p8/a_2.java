// Stand-in for kotlin's coroutine markers (compiled name p8.a_2): a suspended call returns
// COROUTINE_SUSPENDED.
package p8;

public enum a_2 {
  COROUTINE_SUSPENDED
}
