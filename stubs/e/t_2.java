// Stand-in for a library value that e.r_2 wraps (compiled name e.t_2).
package e;

public class t_2 {}
