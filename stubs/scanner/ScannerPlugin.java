// Stand-in for the barcode scanner plugin: its current controller.
package scanner;

public class ScannerPlugin {
  public ScannerController controller;
}
