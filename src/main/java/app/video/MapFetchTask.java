/*
 * Runs a video probe and hands its map result to a Flutter method-channel callback. run passes
 * every captured field to VideoSanityProbe.probeVideo, and one ResultDispatch with the callback
 * and the map is posted to VideoSanityProbe.mainHandler, so the reply leaves from that handler's
 * thread.
 */
package app.video;

import android.content.Context;

import java.util.Map;

import app.channel.ResultDispatch;
import io.flutter.plugin.common.MethodChannel.Result;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MapFetchTask implements Runnable {
  public final Context context;
  public final String tag;
  public final String path;
  public final Map params;
  public final int retries;
  public final long startTime;
  public final long deadline;
  public final Result callback;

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
    Map result;
    try {
      result = VideoSanityProbe.probeVideo(context, tag, path, params, startTime, retries, deadline);
    } catch (Throwable e) {
      // Catching Throwable, not only Exception, means even errors still yield a reply: a map with
      // ok false, stage internal and the throwable's toString as error.
      Pair[] pair = new Pair[3];
      pair[0] = new Pair("ok", false);
      pair[1] = new Pair("stage", "internal");
      String err = e.toString();
      pair[2] = new Pair("error", err);
      result = MapsKt.mapOf(pair);
    }
    VideoSanityProbe.mainHandler.post(new ResultDispatch(callback, result, 1));
  }
}
