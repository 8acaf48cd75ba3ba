/*
 * Holds the process Application, resolved by reflection when the class loads, and exposes its
 * context, resources and a foreground check. The static initializer finds the Application and then
 * registers an activity counter on it. The getters throw IllegalStateException while no
 * Application is held. Foreground state compares cumulative started and stopped activity counts,
 * so it reflects only lifecycle events seen after registration.
 */
package app.binding;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import app.config.SecureStrings;

import java.lang.reflect.Method;

public class ApplicationHolder {
	private static final String TAG = SecureStrings.encrypt("") ;
	public static Application application;
	/**
	 * Always assigned by the static initializer, so the null checks in isBackground and
	 * isForeground pass once the class has loaded.
	 */
	private static final ActivityCounter callbacks;
	public static Application getApplication() {
		checkInitialized();
		return application ;
	}

	public static Context getAppContext() {
		checkInitialized();
		return application.getApplicationContext();
	}

	public static Resources getResources() {
		checkInitialized();
		return application.getResources();
	}

	private static void checkInitialized() {
		if (application == null) {
			throw new IllegalStateException(SecureStrings.encrypt(""));
		}
	}

	/**
	 * Equal totals mean no activity is started: 3 starts and 3 stops, or none of either, give
	 * true, while 3 starts and 2 stops give false.
	 */
	public static boolean isBackground() {
		return callbacks != null
				&& callbacks.getStartedCount() <= callbacks.getStoppedCount();
	}

	public static boolean isForeground() {
		return callbacks != null
				&& callbacks.getStartedCount() > callbacks.getStoppedCount();
	}


	public static boolean isMainThread() {
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	} 

	/**
	 * Tallies lifecycle events across all activities; only the started and stopped totals are read
	 * by the checks above.
	 */
	private static class ActivityCounter implements
			Application.ActivityLifecycleCallbacks {
		private int createdCount;
		private int startedCount;
		private int resumedCount;
		private int pausedCount;
		private int stoppedCount;

		public int getStartedCount() {
			return startedCount;
		}

		public int getStoppedCount() {
			return this.stoppedCount;
		}

		public int getResumedCount() {
			return this.resumedCount;
		}

		@Override
		public void onActivityCreated(Activity activity,
				Bundle savedInstanceState) {
			this.createdCount++;
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
		}

		@Override
		public void onActivityPaused(Activity activity) {

			this.pausedCount++;
		}

		@Override
		public void onActivityResumed(Activity activity) {

			this.resumedCount++;
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity,
				Bundle outState) {

		}

		@Override
		public void onActivityStarted(Activity activity) {
			this.startedCount++;
		}

		@Override
		public void onActivityStopped(Activity activity) {
			this.stoppedCount++;
		}

	}
	static {
		// Looks up the application reflectively, retrying with a second lookup on failure.
		Application app = null ;
		// A null result is turned into an exception so that the fallback lookup in the catch block
		// runs.
		try {
 
			Class<?> atClass = Class.forName(SecureStrings.encrypt(""));
			Method currentApplicationMethod = atClass
					.getMethod(SecureStrings.encrypt(""));

			app = (Application) currentApplicationMethod.invoke(null);
			if(app == null){
				throw  new IllegalStateException(SecureStrings.encrypt(""));
			}
		} catch (Exception e) {
			Log.e(SecureStrings.encrypt(""), SecureStrings.encrypt("")+e.getMessage());
			// The fallback repeats the same reflective pattern with a second hidden class and
			// method name; if it fails too, the error is logged and app stays null.
			try{
				 
					Class<?> atClass = Class.forName(SecureStrings.encrypt(""));
					Method getMethod = atClass .getMethod(SecureStrings.encrypt(""));
					app = (Application) getMethod.invoke(null);

			}catch (Exception ignored){
				Log.e(SecureStrings.encrypt(""), SecureStrings.encrypt("")+e.getMessage());
			}
		}finally {
			// Runs after either outcome, so application ends null when both lookups fail, and the
			// getters then throw.
			application = app ;
		}
		callbacks = new ActivityCounter() ;
		// With no Application nothing is registered, the counts stay zero, and isBackground keeps
		// reporting true.
		if(application != null){
			application.registerActivityLifecycleCallbacks(callbacks ) ;
		}
	}
}
