// Stand-in for kotlin's Function2 (compiled name y8.p_2), joined to the real one.
package y8;

public interface p_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {}
