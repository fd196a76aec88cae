package app.video;

import android.content.Context;

import java.util.Map;

import app.channel.ResultDispatch;
import io.flutter.plugin.common.MethodChannel.Result;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Runs the probe and posts exactly one result map through the main handler, whether the probe
 * returns or throws.
 */
public final class MapFetchTask implements Runnable {
  public final Context context;
  public final String tag;
  public final String path;
  public final Map params;
  public final int retries;
  public final long startTime;
  public final long deadline;
  public final Result callback;

  /**
   * startTime comes before retries here, unlike the field order. Arguments are positional, so
   * check the order at call sites.
   */
  public MapFetchTask(Context context, String tag, String path, Map params, long startTime, int retries, long deadline, Result callback) {
    this.context = context;
    this.tag = tag;
    this.path = path;
    this.params = params;
    this.retries = retries;
    this.startTime = startTime;
    this.deadline = deadline;
    this.callback = callback;
  }

  @Override
  public final void run() {
    Context context2 = context;
    String tag2 = tag;
    String path2 = path;
    Map params2 = params;
    long startTime2 = startTime;
    int retries2 = retries;
    long deadline2 = deadline;
    Result callback2 = callback;
    Map result;
    try {
      result = VideoSanityProbe.probeVideo(context2, tag2, path2, params2, startTime2, retries2, deadline2);
    } catch (Throwable e) {
      Pair[] pair = new Pair[3];
      pair[0] = new Pair("ok", false);
      pair[1] = new Pair("stage", "internal");
      String err = e.toString();
      pair[2] = new Pair("error", err);
      result = MapsKt.mapOf(pair);
    }
    VideoSanityProbe.mainHandler.post(new ResultDispatch(callback2, result, 1));
  }
}
