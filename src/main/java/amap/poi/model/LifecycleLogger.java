package amap.poi.model;

import a.b.g0;
import a.u.m_2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.binding.ObjectLog;

public class LifecycleLogger implements m_2 {

  public static final void observe(LifecycleOwner lifecycleOwner) {
    lifecycleOwner.getLifecycle().a(new LifecycleLogger());
  }

  @Override public void i(@g0 LifecycleOwner source, @g0 Lifecycle.Event event) {
    ObjectLog.d(source, event.name());
  }

  public void spinIdle() {
    for (int i = 0; i < 20; i++) {}
  }
}
