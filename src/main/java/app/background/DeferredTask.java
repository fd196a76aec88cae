/*
 * Runnable that defers one call with an int argument, so the same class can be posted to handlers
 * or executors for seven different actions chosen by kind. Depending on kind, the int is passed on
 * as a thread priority, an audio focus change, a flag mask or an index. Two convenience
 * constructors fix the kind: the Runnable form sets 1 and the player form sets 5.
 */
package app.background;

import android.os.Looper;

import com.tiktok.appevents.TTAppEventLogger;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

import java.util.Arrays;

import o1.E_2;

import v5.u4_2;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int arg;

    public DeferredTask(Object target, int arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((R.p_2) target).a(arg);
                break;
            case 1:
                Runnable runnable = (Runnable) target;
                // The priority is applied to the calling thread before the wrapped runnable
                // starts, and it stays on that thread after run returns.
                android.os.Process.setThreadPriority(arg);
                runnable.run();
                break;
            case 2:
                TTAppEventLogger.a((TTAppEventLogger) target, arg);
                break;
            case 3:
                ((g1.d_2) target).b.onAudioFocusChange(arg);
                break;
            case 4:
                PlatformChannel platformChannel = (PlatformChannel) ((io.flutter.plugin.platform.e_2) target).b.e;
                // Only the 4 bit of the mask matters: when it is clear, Flutter receives [true],
                // and when it is set, [false]. Either way the call passes no result callback.
                if ((arg & 4) == 0) {
                    platformChannel.channel.invokeMethod("SystemChrome.systemUIChange", Arrays.asList(new Boolean[]{Boolean.TRUE}), null);
                } else {
                    platformChannel.channel.invokeMethod("SystemChrome.systemUIChange", Arrays.asList(new Boolean[]{Boolean.FALSE}), null);
                }
                break;
            case 5:
                E_2 player = (E_2) target;
                p1.d_2 analytics = player.w;
                int rendererValue = player.a[arg].a.b;
                analytics.T(analytics.S(), 1033, new o1.j_2(19));
                break;
            default:
                o1.u_2 listener = ((I1.E_2) target).b;
                androidx.recyclerview.widget.b_2 queue = listener.a.B;
                h8.Q_2 event = new h8.Q_2(arg, 3);
                u4_2.p(Looper.myLooper() == ((i1.B_2) queue.b).a.getLooper());
                queue.a++;
                queue.u(new h4.d_2(2, queue, event));
                Integer pending = (Integer) queue.e;
                queue.A(arg);
                break;
        }
    }

    /**
     * Shorthand for kind 1, which sets the thread priority and then runs the runnable.
     */
    public DeferredTask(Runnable runnable, int priority) {
        this.kind = 1;
        this.arg = priority;
        this.target = runnable;
    }

    /**
     * Fixes kind 5, which uses index to pick an entry of the player's array before logging
     * analytics event 1033.
     */
    public DeferredTask(E_2 player, int index, boolean marker) {
        this.kind = 5;
        this.target = player;
        this.arg = index;
    }
}
