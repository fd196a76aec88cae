/*
 * Callback interface that receives an ordered LinkedHashSet result.
 */
package app.background;

import java.util.LinkedHashSet;

public interface SetListener {
    void onResult(LinkedHashSet set);
}
