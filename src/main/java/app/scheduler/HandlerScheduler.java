/*
 * Scheduler that runs tasks on the thread of a given Android Handler by posting Messages. A
 * ScheduledRunnable wraps each task, acts as the message callback and is returned as the task's
 * handle. Workers add a disposed flag and tag their messages with themselves so dispose() can
 * remove every pending one at once. The async flag, set at construction, decides whether posted
 * messages are marked asynchronous.
 */
package app.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import disposables.Disposables;

import disposables.SubscriptionHandle;

import java.util.concurrent.TimeUnit;

import reactive.Scheduler;

import reactiveplugins.RxJavaPlugins;

final class HandlerScheduler extends Scheduler {
   private final Handler handler;
   private final boolean async;

   HandlerScheduler(Handler handler, boolean async) {
      this.handler = handler;
      this.async = async;
   }

   @Override
   public Scheduler.Worker createWorker() {
      return new HandlerScheduler.HandlerWorker(this.handler, this.async);
   }

   @Override
   @SuppressLint({"NewApi"})
   public SubscriptionHandle scheduleDirect(Runnable run, long delay, TimeUnit unit) {
      // A null run or unit raises NullPointerException before anything is posted, with run checked
      // first.
      if(run != null) {
         if(unit != null) {
            // Passes run through the RxJavaPlugins schedule hook, so the posted task may be a
            // wrapper around the caller's runnable.
            run = RxJavaPlugins.onSchedule(run);
            HandlerScheduler.ScheduledRunnable scheduled = new HandlerScheduler.ScheduledRunnable(this.handler, run);
            // A message created with a callback runs that callback on the Handler's thread when
            // delivered.
            Message message = Message.obtain(this.handler, scheduled);
            // Asynchronous messages are not held back by the Looper's synchronization barriers.
            if(this.async) {
               message.setAsynchronous(true);
            }

            // The delay is converted to milliseconds by truncation; for example, 1500 MICROSECONDS
            // becomes 1 ms and 500 MICROSECONDS becomes 0. Handler treats a negative delay as 0.
            this.handler.sendMessageDelayed(message, unit.toMillis(delay));
            return scheduled;
         } else {
            throw new NullPointerException("unit == null");
         }
      } else {
         throw new NullPointerException("run == null");
      }
   }

   private static final class HandlerWorker extends Scheduler.Worker {
      private final boolean async;
      private volatile boolean disposed;
      private final Handler handler;

      HandlerWorker(Handler handler, boolean async) {
         this.handler = handler;
         this.async = async;
      }

      @Override
      @SuppressLint({"NewApi"})
      public SubscriptionHandle schedule(Runnable run, long delay, TimeUnit unit) {
         if(run != null) {
            if(unit != null) {
               // A disposed worker posts nothing and returns an already-disposed handle.
               if(this.disposed) {
                  return Disposables.disposed();
               } else {
                  run = RxJavaPlugins.onSchedule(run);
                  HandlerScheduler.ScheduledRunnable scheduled = new HandlerScheduler.ScheduledRunnable(this.handler, run);
                  Message message = Message.obtain(this.handler, scheduled);
                  // Tag the message with this worker so dispose() can remove all of its pending messages.
                  message.obj = this;
                  if(this.async) {
                     message.setAsynchronous(true);
                  }

                  this.handler.sendMessageDelayed(message, unit.toMillis(delay));
                  // Checked again after posting: if dispose() ran between the first check and
                  // sendMessageDelayed, its removeCallbacksAndMessages could not see this message
                  // yet, so it is removed here by its callback.
                  if(this.disposed) {
                     this.handler.removeCallbacks(scheduled);
                     return Disposables.disposed();
                  } else {
                     return scheduled;
                  }
               }
            } else {
               throw new NullPointerException("unit == null");
            }
         } else {
            throw new NullPointerException("run == null");
         }
      }

      @Override
      public boolean isDisposed() {
         return this.disposed;
      }

      @Override
      public void dispose() {
         this.disposed = true;
         // Removes every pending message whose obj is this worker, which covers all messages
         // schedule() tagged. Setting the flag first makes later schedule() calls refuse new work.
         this.handler.removeCallbacksAndMessages(this);
      }
   }

   private static final class ScheduledRunnable implements Runnable, SubscriptionHandle {
      private volatile boolean disposed;
      private final Handler handler;
      private final Runnable runnable;

      ScheduledRunnable(Handler handler, Runnable runnable) {
         this.handler = handler;
         this.runnable = runnable;
      }

      @Override
      public boolean isDisposed() {
         return this.disposed;
      }

      @Override
      public void dispose() {
         // Removes pending messages whose callback is this runnable, then marks it disposed.
         this.handler.removeCallbacks(this);
         this.disposed = true;
      }

      @Override
      public void run() {
         try {
            this.runnable.run();
         } catch (Throwable error) {
            RxJavaPlugins.onError(error);
         }

      }
   }
}
