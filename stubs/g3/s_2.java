// Stand-in for WorkManagerImpl (compiled name g3.s_2): a its context, b the most work one
// scheduling pass hands on, c its database, e its schedulers.
package g3;

import android.content.Context;
import androidx.work.impl.WorkDatabase_Impl;
import java.util.List;
import java.util.function.Consumer;

public final class s_2 {
  public final Context a;
  public final int b;
  public final WorkDatabase_Impl c;
  public final List<Consumer<List<String>>> e;

  public s_2(Context a, int b, WorkDatabase_Impl c, List<Consumer<List<String>>> e) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.e = e;
  }
}
