// Stand-in for kotlinx.coroutines' Job (compiled name L8.s_2).
package L8;

public interface s_2 {}
