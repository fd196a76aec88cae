// Stand-in for WorkManager's job-scheduler namespace (compiled name j3.a_2): b gives the
// scheduler that holds only this app's work jobs.
package j3;

import android.app.job.JobScheduler;
import android.content.Context;

public final class a_2 {
  public static JobScheduler b(Context context) {
    return ((JobScheduler) context.getSystemService("jobscheduler")).forNamespace("work");
  }
}
