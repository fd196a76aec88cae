// Stand-in for ImmutableList.builder().
package collect;

public class ListFactories {
  public static FrozenList.Builder builder() {
    return new FrozenList.Builder();
  }
}
