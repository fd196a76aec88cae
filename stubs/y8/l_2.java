// Stand-in for kotlin's Function1 (compiled name y8.l_2), joined to the real one.
package y8;

public interface l_2 extends kotlin.jvm.functions.Function1<Object, Object> {}
