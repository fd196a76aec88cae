// Stand-in for androidx.lifecycle's Observer under its compiled name: a(value) takes each update.
package androidx.lifecycle;

public interface I_2 {
  void a(Object value);
}
