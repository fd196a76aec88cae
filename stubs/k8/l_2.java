// Stand-in for the kotlin value type that a quirk's marker field holds (compiled name k8.l_2).
package k8;

public final class l_2 {}
