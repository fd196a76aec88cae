// Stand-in for Room's SharedSQLiteStatement (compiled name o3.i_2): a compiles the statement, i
// releases it.
package o3;

import android.database.sqlite.SQLiteStatement;
import androidx.work.impl.WorkDatabase_Impl;

public final class i_2 {
  private final WorkDatabase_Impl database;
  private final String sql;

  public i_2(WorkDatabase_Impl database, String sql) {
    this.database = database;
    this.sql = sql;
  }

  public Statement a() {
    return new Statement(database.db.compileStatement(sql));
  }

  public void i(Statement statement) {
    statement.statement.close();
  }

  /** A compiled statement: j runs it and gives the rows it changed. */
  public static final class Statement {
    final SQLiteStatement statement;

    Statement(SQLiteStatement statement) {
      this.statement = statement;
    }

    public int j() {
      return statement.executeUpdateDelete();
    }
  }
}
