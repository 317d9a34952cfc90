// Stand-in for Google Play services' Task (com.google.android.gms.tasks): an already finished task
// holding either a result or an exception.
package com.google.android.gms.tasks;

public class Task<T> {
  private final T result;
  private final Exception exception;

  private Task(T result, Exception exception) { this.result = result; this.exception = exception; }

  public static <T> Task<T> forResult(T result) { return new Task<>(result, null); }
  public static <T> Task<T> forException(Exception exception) { return new Task<>(null, exception); }
  public boolean isSuccessful() { return exception == null; }
  public Exception getException() { return exception; }

  public T getResult() {
    if (exception != null) throw new IllegalStateException("Task failed", exception);
    return result;
  }

  public <X extends Throwable> T getResult(Class<X> type) throws X {
    if (type.isInstance(exception)) throw type.cast(exception);
    return getResult();
  }
}
