// Stand-in for WorkManager's WorkSpecDao_Impl (compiled name A.h_2): a its database, l the
// statement that marks all work as not yet scheduled.
package A;

import androidx.work.impl.WorkDatabase_Impl;

public final class h_2 {
  public final WorkDatabase_Impl a;
  public final o3.i_2 l;

  public h_2(WorkDatabase_Impl a) {
    this.a = a;
    l = new o3.i_2(a, "UPDATE workspec SET schedule_requested_at = NULL");
  }
}
