/*
 * Checks that CaptureCompletionTask's last constructor argument chooses the target that receives
 * its object and long arguments when run.
 */
package app.background;

import static org.junit.Assert.assertEquals;

import android.hardware.camera2.CameraCaptureSession;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaptureCompletionTaskTest {
    private long frame;

    @Test
    public void reachesEachTarget() {
        CameraCaptureSession.CaptureCallback callback = new CameraCaptureSession.CaptureCallback() {
            @Override
            public void onCaptureSequenceCompleted(CameraCaptureSession session, int sequenceId, long frameNumber) {
                frame = frameNumber + sequenceId;
            }
        };
        // Mode 0: the callback stores frameNumber + sequenceId, which the test expects to be 40
        // for the 41 given.
        new CaptureCompletionTask(new w.p_2(callback), null, 41L, 0).run();
        assertEquals(40L, frame);
        EmptyPreferences store = new EmptyPreferences();
        // The lambda keeps t only when s is the very store passed in, so 9 shows both arguments
        // arrive unchanged.
        new CaptureCompletionTask((E.f0_2) (s, t) -> frame = s == store ? t : -1, store, 9L, 1).run();
        assertEquals(9L, frame);
        o1.y_2 player = new o1.y_2();
        Object output = new Object();
        new CaptureCompletionTask(new I1.E_2(new o1.u_2(player)), output, 1L, 2).run();
        player.g1 = output;
        new CaptureCompletionTask(new I1.E_2(new o1.u_2(player)), output, 1L, 2).run();
        // Mode 2 runs twice, with g1 set to output only before the second run; r records 26 both
        // times, m only once.
        assertEquals(Arrays.asList(26, 26), player.r.events);
        assertEquals(Collections.singletonList(26), player.m.sent);
    }
}
