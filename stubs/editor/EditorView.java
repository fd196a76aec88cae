// Stand-in for the text editor view that an input method commits content to.
package editor;

import android.content.Context;
import android.widget.EditText;

public class EditorView extends EditText {
  public EditorView(Context context) {
    super(context);
  }
}
