// Stand-in for CameraX's MutableOptionsBundle (compiled name R.m0_2): j makes an empty bundle, n
// stores a value under an option.
package R;

import java.util.HashMap;

public final class m0_2 implements U_2 {
  public final HashMap<Object, Object> options = new HashMap<>();

  public static m0_2 j() {
    return new m0_2();
  }

  public void n(Object option, Object value) {
    options.put(option, value);
  }
}
