/*
 * Implements a_2 for a SecondaryActivity: call ignores its argument and finishes the activity
 * passed to the constructor.
 */
package app.dialog.activity;

import shell.home.view.page.screen.SecondaryActivity;

import r.a.c.m0.a_2;

public final class ActivityFinishCallback implements a_2 {
   public final SecondaryActivity activity;

   @Override
   public final void call(Object value) {
      this.activity.finish();
   }

   public ActivityFinishCallback(SecondaryActivity activity) {
      this.activity = activity;
   }
}
