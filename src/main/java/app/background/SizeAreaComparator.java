/*
 * Orders Size objects by pixel area, computed as long so large dimensions cannot overflow int. For
 * example, 1920x1080 (2073600) sorts before 2560x1440 (3686400), and 1280x720 equals 720x1280.
 */
package app.background;

import android.util.Size;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SizeAreaComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        Size first = (Size) left;
        Long firstArea = (long) first.getWidth() * first.getHeight();
        Size second = (Size) right;
        return ComparisonsKt.compareValues(firstArea, (long) second.getWidth() * second.getHeight());
    }
}
