/*
 * Coroutine body that, for a non-empty selection, works out a capture mode and stores it on the
 * controller, calling refresh only when the stored value actually changes. The mode comes from the
 * resolved configuration's capture config when the resolver reports validity and that config holds
 * a value other than -1; every other path falls back to 1. The compare-and-write happens under the
 * controller's lock, and refresh runs only after the lock is released.
 */
package app.background;

import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import w5.N2_2;

public final class ZoomUpdateCoroutine extends q8.i_2 implements Function2<Object, Object, Object> {
    public final Set selected;
    public final CaptureController controller;

    public ZoomUpdateCoroutine(o8.c_2 completion, Set selected, CaptureController controller) {
        super(2, completion);
        this.selected = selected;
        this.controller = controller;
    }

    @Override
    public final o8.c_2 create(Object value, o8.c_2 completion) {
        return new ZoomUpdateCoroutine(completion, this.selected, this.controller);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke builds a fresh instance holding the same set and controller and runs its
        // body once, then returns Unit.
        ZoomUpdateCoroutine coroutine = (ZoomUpdateCoroutine) create((CoroutineScope) scope, (o8.c_2) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        N2_2.b(result);
        // An empty selection leaves the controller untouched.
        if (!this.selected.isEmpty()) {
            boolean changed = true;
            w.K_2 resolver = new w.K_2(this.selected, true);
            // The resolved configuration is read only when this check passes; otherwise config
            // stays null.
            boolean valid = ((R.C0_2) resolver.e.getValue()).c();
            Integer configured = null;
            R.D0_2 config;
            if (valid) {
                config = (R.D0_2) resolver.f.getValue();
            } else {
                config = null;
            }
            int captureMode;
            // Worked example: a valid config whose capture config has c = 2 gives captureMode 2,
            // while c = -1, a null capture config or an invalid resolver all give 1.
            if (config != null) {
                R.S_2 captureConfig = config.g;
                if (captureConfig != null) {
                    int mode = captureConfig.c;
                    // -1 means no value was set
                    if (mode != -1) {
                        configured = mode;
                    }
                    if (configured != null) {
                        captureMode = configured;
                    } else {
                        captureMode = 1;
                    }
                } else {
                    captureMode = 1;
                }
            } else {
                captureMode = 1;
            }
            // Under the lock, the comparison and the write form one step, so two concurrent
            // updates to the same mode cannot both see a change.
            synchronized (this.controller.lock) {
                if (this.controller.captureMode != captureMode) {
                    this.controller.captureMode = captureMode;
                } else {
                    changed = false;
                }
            }
            // refresh runs after the lock is released, so threads waiting on the lock are not held
            // for its duration.
            if (changed) {
                this.controller.refresh();
            }
        }
        return Unit.INSTANCE;
    }
}
