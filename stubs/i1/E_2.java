// Stand-in for the media library's Util (compiled name i1.E_2): a is its log tag.
package i1;

public final class E_2 {
  public static final String a = "Util";
}
