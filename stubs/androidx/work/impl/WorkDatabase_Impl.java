// Stand-in for WorkManager's Room database: the workspec table in a real SQLite database, with
// Room's transaction calls. A null schedule_requested_at marks work not yet scheduled.
package androidx.work.impl;

import android.database.sqlite.SQLiteDatabase;

public final class WorkDatabase_Impl {
  public final SQLiteDatabase db;
  private final A.h_2 workSpecDao;

  public WorkDatabase_Impl(SQLiteDatabase db) {
    this.db = db;
    db.execSQL("CREATE TABLE IF NOT EXISTS workspec (id TEXT PRIMARY KEY, schedule_requested_at INTEGER)");
    workSpecDao = new A.h_2(this);
  }

  public A.h_2 workSpecDao() {
    return workSpecDao;
  }

  /** Room refuses a blocking call inside a suspending transaction; this database has none. */
  public void assertNotSuspendingTransaction() {}

  public void beginTransaction() {
    db.beginTransaction();
  }

  public void setTransactionSuccessful() {
    db.setTransactionSuccessful();
  }

  public void endTransaction() {
    db.endTransaction();
  }
}
