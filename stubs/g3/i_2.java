// Stand-in for WorkManager's Schedulers (compiled name g3.i_2): b marks up to limit unscheduled
// work as scheduled in one transaction, then hands the ids to each scheduler.
package g3;

import android.database.Cursor;
import androidx.work.impl.WorkDatabase_Impl;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class i_2 {
  public static void b(int limit, WorkDatabase_Impl database, List<Consumer<List<String>>> schedulers) {
    List<String> ids = new ArrayList<>();
    database.beginTransaction();
    try {
      try (Cursor cursor = database.db.rawQuery(
          "SELECT id FROM workspec WHERE schedule_requested_at IS NULL LIMIT ?", new String[] {String.valueOf(limit)})) {
        while (cursor.moveToNext()) {
          ids.add(cursor.getString(0));
        }
      }
      for (String id : ids) {
        database.db.execSQL("UPDATE workspec SET schedule_requested_at = ? WHERE id = ?", new Object[] {System.currentTimeMillis(), id});
      }
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    if (!ids.isEmpty()) {
      for (Consumer<List<String>> scheduler : schedulers) {
        scheduler.accept(ids);
      }
    }
  }
}
