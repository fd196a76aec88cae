// Stand-in for Unity Ads' app-set-id source: resumes the waiting caller with the task's result.
package com.unity3d.ads.core.data.datasource;

import tasks.ContinuationCallback;

public class AndroidAppSetIdDataSource {
  public static void a(ContinuationCallback continuation, Object result) {
    continuation.resume(result);
  }
}
