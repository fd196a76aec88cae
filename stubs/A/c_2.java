// Stand-in for kotlin's string concatenation helper (compiled name A.c_2).
package A;

public final class c_2 {
  public static String j(String first, String second) {
    return first + second;
  }
}
