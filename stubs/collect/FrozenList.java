// Stand-in for Guava's ImmutableList and its builder.
package collect;

import java.util.AbstractList;
import java.util.ArrayList;

public final class FrozenList extends AbstractList<Object> {
  private final Object[] items;

  private FrozenList(Object[] items) {
    this.items = items;
  }

  @Override
  public Object get(int index) {
    return items[index];
  }

  @Override
  public int size() {
    return items.length;
  }

  public static final class Builder {
    private final ArrayList<Object> items = new ArrayList<>();

    public Builder add(Object item) {
      items.add(item);
      return this;
    }

    public FrozenList build() {
      return new FrozenList(items.toArray());
    }
  }
}
