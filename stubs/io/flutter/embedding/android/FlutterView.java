// Stand-in for FlutterView.
package io.flutter.embedding.android;

import android.content.Context;
import android.view.View;

/**
 * Draws nothing, unlike Flutter's.
 */
public class FlutterView extends View {
  public FlutterView(Context context) {
    super(context);
  }
}
