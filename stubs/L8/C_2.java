// Stand-in for kotlinx.coroutines' CoroutineScope (compiled name L8.C_2).
package L8;

public interface C_2 {}
