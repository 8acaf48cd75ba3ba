/*
 * Lifecycle observer that logs every event name together with its owner through ObjectLog.
 */
package amap.poi.model;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.binding.ObjectLog;

public class LifecycleLogger implements LifecycleEventObserver {

  /**
   * Each call adds a fresh observer, so observing one owner twice logs each event twice.
   */
  public static final void observe(LifecycleOwner lifecycleOwner) {
    lifecycleOwner.getLifecycle().addObserver(new LifecycleLogger());
  }

  @Override public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
    ObjectLog.logWithObject(source, event.name());
  }

  public void spinIdle() {
    for (int i = 0; i < 20; i++) {}
  }
}
