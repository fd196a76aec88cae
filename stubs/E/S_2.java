// Stand-in for a preferences key (compiled name E.S_2).
package E;

public class S_2 {}
