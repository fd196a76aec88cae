// Stand-in for the webview plugin's WebViewClient; a natively made client registers itself.
package webview;

public class WebViewClientWrapper {
  public final WebViewClientApi webViewClientApi;

  public WebViewClientWrapper(WebViewClientApi api) {
    webViewClientApi = api;
    ((InstanceManager) api.apiHelper.instanceManager).addHostCreatedInstance(this);
  }
}
