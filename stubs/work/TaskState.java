// Stand-in for WorkManager's work states.
package work;

public enum TaskState {
  RUNNING,
  SUCCEEDED,
  FAILED,
  CANCELLED
}
