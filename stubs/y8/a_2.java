// Stand-in for kotlin's Function0 (compiled name y8.a_2), joined to the real one.
package y8;

public interface a_2 extends kotlin.jvm.functions.Function0<Object> {}
