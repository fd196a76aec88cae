// Stand-in for a camera config value type (compiled name R.O0_2).
package R;

public class O0_2 {}
