// Stand-in for androidx's MutableLiveData (compiled name androidx.lifecycle.H_2): a is its value.
package androidx.lifecycle;

public final class H_2 {
  public Object a;

  public H_2(Object a) {
    this.a = a;
  }
}
