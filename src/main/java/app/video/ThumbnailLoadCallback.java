/*
 * Observes a background task that produces a thumbnail file. On success it decodes the file named
 * by the output's filePath into the owner's artwork and, if decoding gave a bitmap, sends it to
 * the notification controller's handler. On any terminal state it removes itself from the owner's
 * observers by task id and detaches with j. Exceptions are logged, not rethrown.
 */
package app.video;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.lifecycle.I_2;

import common.CallbackHandle;
import notification.NotificationController;
import work.TaskInfo;
import work.TaskRequest;
import work.TaskState;

import java.util.UUID;

public final class ThumbnailLoadCallback implements I_2 {
  public final MediaSessionHolder owner;
  public final TaskRequest task;
  public final CallbackHandle target;

  public ThumbnailLoadCallback(MediaSessionHolder owner, TaskRequest task, CallbackHandle target) {
    this.owner = owner;
    this.task = task;
    this.target = target;
  }

  @Override
  public final void a(Object result) {
    TaskInfo thumbInfo = (TaskInfo) result;
    // A null update is ignored.
    if (thumbInfo != null) {
      try {
        TaskState state = thumbInfo.state;
        if (state == TaskState.SUCCEEDED) {
          Bitmap bitmap = BitmapFactory.decodeFile(thumbInfo.outputData.getString("filePath"));
          // decodeFile gives null for a missing or undecodable file, and artwork is still
          // overwritten with that null; only the message send is skipped.
          owner.artwork = bitmap;
          if (bitmap != null) {
            NotificationController controller = (NotificationController) target.host;
            controller.handler.obtainMessage(2, target.tag, -1, bitmap).sendToTarget();
          }
        }
        // Once the work has finished, stop observing it.
        if (state == TaskState.SUCCEEDED || state == TaskState.CANCELLED || state == TaskState.FAILED) {
          UUID uuid = task.id;
          // Removing by id first means a repeated terminal update finds no observer and does not
          // call j again.
          I_2 observer = owner.observers.remove(uuid);
          if (observer != null) {
            owner.workManager.taskUpdates(uuid).j(observer);
          }
        }
      } catch (Exception e) {
        Log.e("BetterPlayer", "Image select error: " + e);
      }
    }
  }
}
