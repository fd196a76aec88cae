// Stand-in for the webview plugin's WebViewClient proxy API.
package webview;

public class WebViewClientApi {
  public final ApiRegistrar apiHelper;

  public WebViewClientApi(ApiRegistrar apiHelper) {
    this.apiHelper = apiHelper;
  }
}
