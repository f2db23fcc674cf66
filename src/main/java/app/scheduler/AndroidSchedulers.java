/*
 * Provides the scheduler for the Android main thread through SchedulerPlugins, which can swap it
 * out. getMainScheduler passes the stored scheduler through onMainThreadScheduler on every call.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import reactive.Scheduler;

import reactiveandroid.SchedulerPlugins;

public final class AndroidSchedulers {
   /**
    * The Callable defers touching MainSchedulerHolder, so the main-Looper Handler is created only
    * if SchedulerPlugins invokes it.
    */
   private static final Scheduler mainScheduler = SchedulerPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
      @Override
      public Scheduler call() throws Exception {
         return AndroidSchedulers.MainSchedulerHolder.scheduler;
      }
   });

   public static Scheduler getMainScheduler() {
      return SchedulerPlugins.onMainThreadScheduler(mainScheduler);
   }

   /**
    * Holder class: the JVM initializes it on first use, which creates the HandlerScheduler lazily
    * and once. Passing false posts synchronous messages.
    */
   private static final class MainSchedulerHolder {
      static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
   }
}
