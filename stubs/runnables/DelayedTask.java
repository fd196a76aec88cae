// Stand-in for the scanner's delayed runnable: kind 2 ends the NORMAL-speed throttle.
package runnables;

import scanner.ScannerController;

public class DelayedTask implements Runnable {
  private final ScannerController controller;

  public DelayedTask(ScannerController controller, int kind) {
    this.controller = controller;
  }

  @Override
  public void run() {
    controller.throttled = false;
  }
}
