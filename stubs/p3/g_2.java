// Stand-in for WorkManager's enqueue step (compiled name p3.g_2): c writes the work of a
// continuation and of the parents not yet enqueued.
package p3;

import androidx.work.impl.WorkDatabase_Impl;

public final class g_2 {
  public static void c(WorkDatabase_Impl database, int configuration, g3.o_2 continuation) {
    for (g3.o_2 parent : continuation.parents) {
      if (!parent.enqueued) {
        c(database, configuration, parent);
      }
    }
    for (String id : continuation.d) {
      database.db.execSQL("INSERT OR IGNORE INTO workspec (id) VALUES (?)", new Object[] {id});
    }
  }
}
