package app.ui.tracking;

import app.config.SecureStrings;

import framework.function.Action;

import java.util.Timer;
import java.util.TimerTask;

public class PeriodicTask {

  /**
   * The task to be performed on each tick.
   */
  private TimerTask task;

  /**
   * The timer for scheduling the task.
   */
  private Timer timer;

  /**
   * The logger for logging debug tracing.
   */
  private DebugLogger logger;

  private final Action callback;

  public PeriodicTask(Action runnable) {
    callback = runnable;
  }

  /**
   * Return true if the task has been enabled.
   */
  public boolean isRunning() {
    return (timer != null);
  }

  public void setLogger(DebugLogger logger) {
    this.logger = logger;
  }

  /**
   * Starts the timer for periodic ticks. A callback is called for each tick.
   */
  public void start() {
    if (!isRunning()) {
      if (logger != null) {
        logger.info(SecureStrings.encrypt(""));
      }
      task = new TickTask();
      timer = new Timer();
      timer.schedule(task, 500, 500);
    }
  }

  /**
   * Stops the timer for periodic ticks.
   */
  public void stop() {
    if (isRunning()) {
      if (logger != null) {
        logger.info(SecureStrings.encrypt(""));
      }
      timer.cancel();
      task.cancel();
      timer = null;
      task = null;
    }
  }

  /**
   * The class for the timer task, that is, what gets triggered periodically.
   */
  public class TickTask extends TimerTask {
    private TickTask() {
    }

    @Override
    public void run() {
      if (callback != null) {
        callback.call();
      }
    }
  }

}
