// Stand-in for CameraX's ImageReaderProxy.OnImageAvailableListener.
package capture;

public interface ImageAvailableListener {
  void onImageAvailable(ImageSource source);
}
