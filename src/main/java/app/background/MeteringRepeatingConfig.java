/*
 * Use-case configuration that fills a fresh option set once in the constructor with three entries:
 * a w.r_2 value, the target name "MeteringRepeating" and the METERING_REPEATING capture type. It
 * then reports ImageFormat.PRIVATE as its input format.
 */
package app.background;

import android.graphics.ImageFormat;

public final class MeteringRepeatingConfig implements R.S0_2, R.e0_2 {
    public final R.m0_2 config;

    public MeteringRepeatingConfig() {
        R.m0_2 options = R.m0_2.j();
        options.n(R.S0_2.h0, w.r_2.a);
        options.n(X.k.z0, "MeteringRepeating");
        options.n(R.S0_2.q0, R.U0_2.METERING_REPEATING);
        this.config = options;
    }

    @Override
    public R.U_2 getConfig() {
        return this.config;
    }

    @Override
    public int m() {
        return ImageFormat.PRIVATE;
    }

    @Override
    public R.U0_2 t() {
        return R.U0_2.METERING_REPEATING;
    }
}
