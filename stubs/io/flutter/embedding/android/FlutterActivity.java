// Stand-in for FlutterActivity: an Activity that on create makes the stand-in engine, lets the
// app configure it, attaches the plugins and asks the initial route.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
  public FlutterEngine engine;
  public String initialRoute;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    engine = new FlutterEngine(this);
    configureFlutterEngine(engine);
    engine.getPlugins().attachToActivity(this);
    initialRoute = getInitialRoute();
  }

  @Override
  protected void onDestroy() {
    engine.destroy();
    super.onDestroy();
  }

  public void configureFlutterEngine(FlutterEngine flutterEngine) {}

  /** The initial route. */
  public String getInitialRoute() {
    return null;
  }

  /** The activity's meta-data. */
  protected Bundle getMetaData() throws PackageManager.NameNotFoundException {
    return getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).metaData;
  }
}
