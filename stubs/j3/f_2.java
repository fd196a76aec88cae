// Stand-in for WorkManager's SystemJobScheduler helpers (compiled name j3.f_2): e lists the
// pending jobs of this app, a cancels one.
package j3;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public final class f_2 {
  public static List<JobInfo> e(Context context, JobScheduler scheduler) {
    List<JobInfo> jobs = new ArrayList<>();
    for (JobInfo job : scheduler.getAllPendingJobs()) {
      if (context.getPackageName().equals(job.getService().getPackageName())) {
        jobs.add(job);
      }
    }
    return jobs;
  }

  public static void a(JobScheduler scheduler, int id) {
    scheduler.cancel(id);
  }
}
