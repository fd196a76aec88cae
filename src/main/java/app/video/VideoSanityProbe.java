package app.video;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Checks that a video opens before playback: opens the path with MediaExtractor, retrying while
 * the deadline allows, and reports the first video track. "stage" names the step that failed
 * ("open", "video") or "done".
 */
public final class VideoSanityProbe {
  public static final Handler mainHandler = new Handler(Looper.getMainLooper());

  private VideoSanityProbe() {}

  public static Map probeVideo(Context context, String tag, String path, Map params, long startTime, int retries, long deadline) {
    Map<String, Object> out = new HashMap<>();
    for (int attempt = 1; ; attempt++) {
      MediaExtractor extractor = new MediaExtractor();
      String error;
      try {
        // params are the request headers for a network path.
        extractor.setDataSource(path, params);
        if (extractor.getTrackCount() > 0) {
          out.put("attempts", attempt);
          return describe(extractor, out, startTime);
        }
        error = "no tracks";
      } catch (IOException e) {
        error = e.toString();
      } finally {
        extractor.release();
      }
      Log.w(tag, "probe attempt " + attempt + " failed: " + error);
      if (attempt > retries || System.currentTimeMillis() >= deadline) {
        out.put("ok", false);
        out.put("stage", "open");
        out.put("error", error);
        out.put("attempts", attempt);
        out.put("elapsedMs", System.currentTimeMillis() - startTime);
        return out;
      }
      SystemClock.sleep(Math.min(200, Math.max(0, deadline - System.currentTimeMillis())));
    }
  }

  private static Map describe(MediaExtractor extractor, Map<String, Object> out, long startTime) {
    out.put("tracks", extractor.getTrackCount());
    out.put("ok", false);
    out.put("stage", "video");
    for (int i = 0; i < extractor.getTrackCount(); i++) {
      MediaFormat format = extractor.getTrackFormat(i);
      String mime = format.getString(MediaFormat.KEY_MIME);
      if (mime != null && mime.startsWith("video/")) {
        out.put("track", i);
        out.put("mime", mime);
        out.put("width", format.getInteger(MediaFormat.KEY_WIDTH));
        out.put("height", format.getInteger(MediaFormat.KEY_HEIGHT));
        out.put("ok", true);
        out.put("stage", "done");
        break;
      }
    }
    out.put("elapsedMs", System.currentTimeMillis() - startTime);
    return out;
  }
}
