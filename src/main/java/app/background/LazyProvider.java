/*
 * Function0 that builds or looks up one value per invoke, chosen by kind. Kinds 0, 2, 3 and 9
 * construct new objects, kind 1 returns a boxed int, and kinds 4 to 8 return existing static
 * fields. Kinds 10 to 28 return the results of static calls on the ad and service classes. The
 * instance holds no state beyond kind, so repeated invokes repeat the same lookup or construction.
 */
package app.background;

import a9.E_2;

import androidx.camera.core.internal.compat.quirk.BackportedFixQuirk;

import com.unity3d.ads.adplayer.WebViewAdPlayer;
import com.unity3d.ads.core.data.datasource.AppForegroundDurationObserver;
import com.unity3d.ads.core.data.repository.AccelerometerRepository;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;
import com.unity3d.ads.core.domain.WebViewScreenCapture;
import com.unity3d.services.core.di.ServiceProvider;
import kotlin.jvm.functions.Function0;

public final class LazyProvider implements Function0<Object> {
    public final int kind;

    public LazyProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new UseCaseState();
            case 1:
                // Returned as a boxed Integer; 33554432 is 2 to the 25th power, a single set bit.
                return 33554432;
            case 2:
                // Kinds 2 and 9 build the same class and differ only in the int, 0 or 1, passed to
                // its constructor.
                return new unnamed.f_2(0);
            case 3:
                k8.l_2 quirk = BackportedFixQuirk.a;
                return new t0.b_2();
            case 4:
                // Kinds 4 to 8 read the existing static b field of their class instead of creating
                // anything, so each invoke returns whatever that field holds at the time.
                return E_2.b;
            case 5:
                return a9.w_2.b;
            case 6:
                return a9.t_2.b;
            case 7:
                return a9.B_2.b;
            case 8:
                return a9.g_2.b;
            case 9:
                return new unnamed.f_2(1);
            case 10:
                // From kind 10 on, each case delegates to a static method, which decides what is
                // returned.
                return WebViewAdPlayer.g();
            case 11:
                return AppForegroundDurationObserver.a();
            case 12:
                return AppForegroundDurationObserver.b();
            case 13:
                return AccelerometerRepository.a();
            case 14:
                return HandleInvocationsFromAdViewer.H();
            case 15:
                return HandleInvocationsFromAdViewer.m();
            case 16:
                return HandleInvocationsFromAdViewer.j();
            case 17:
                return HandleInvocationsFromAdViewer.p();
            case 18:
                return HandleInvocationsFromAdViewer.g();
            case 19:
                return HandleInvocationsFromAdViewer.N();
            case 20:
                return HandleInvocationsFromAdViewer.y();
            case 21:
                return HandleInvocationsFromAdViewer.r();
            case 22:
                return WebViewScreenCapture.a();
            case 23:
                return ServiceProvider.o2();
            case 24:
                return ServiceProvider.y2();
            case 25:
                return ServiceProvider.h0();
            case 26:
                return ServiceProvider.N1();
            case 27:
                return ServiceProvider.Z();
            case 28:
                return ServiceProvider.S();
            // The default branch covers kind 29 and also any kind outside 0 to 28, including
            // negatives, so no kind throws here.
            default:
                return ServiceProvider.J();
        }
    }
}
