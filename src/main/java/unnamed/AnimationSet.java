/*
 * Runs a group of ViewAnimator items as one unit: start() applies the shared start delay and
 * interpolator to each item, attaches one shared listener and starts each view's animator. The
 * shared listener turns the per-item callbacks into one set-level onStart, on the first item
 * start, and one onEnd, once as many ends as items have arrived. It then resets itself and clears
 * running so the set can start again. Items can only be added while the set is not running.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimationSet {
   public ViewAnimationListener listener;
   public Interpolator interpolator;
   /**
    * -1 means no delay is set; only values of 0 or more are pushed to the items.
    */
   public long startDelay = -1L;
   public boolean running;
   public final ViewAnimationListenerAdapter animatorListener = new ViewAnimationListenerAdapter() {
      public boolean started = false;
      public int finishedCount = 0;

      @Override
      public void onStart() {
         if(!this.started) {
            this.started = true;
            if(AnimationSet.this.listener != null) {
               AnimationSet.this.listener.onStart();
            }

         }
      }

      @Override
      public void onEnd() {
         ++this.finishedCount;
         // The list cannot grow while running, because add() ignores new items then, so the count
         // compared here stays fixed for one run.
         if(this.finishedCount == AnimationSet.this.animators.size()) {
            if(AnimationSet.this.listener != null) {
               AnimationSet.this.listener.onEnd();
            }

            this.finishedCount = 0;
            this.started = false;
            AnimationSet.this.running = false;
         }

      }
   };
   public final ArrayList<ViewAnimator> animators = new ArrayList<>();

   public AnimationSet add(ViewAnimator item) {
      if(this.running) {
         return this;
      } else {
         this.animators.add(item);
         return this;
      }
   }

   public void start() {
      if(this.running) {
         return;
      }

      Iterator<ViewAnimator> iterator = this.animators.iterator();

      while(iterator.hasNext()) {
         ViewAnimator item = iterator.next();
         if(this.startDelay >= 0L) {
            item.setStartDelay(this.startDelay);
         }

         if(this.interpolator != null) {
            View view = item.viewRef.get();
            if(view != null) {
               view.animate().setInterpolator(this.interpolator);
            }
         }

         item.setListener(this.animatorListener);

         View view = item.viewRef.get();
         if(view != null) {
            view.animate().start();
         }
      }

      this.running = true;
   }

   public void cancel() {
      if(this.running) {
         Iterator<ViewAnimator> iterator = this.animators.iterator();

         while(iterator.hasNext()) {
            ViewAnimator item = iterator.next();
            item.cancel();
         }

         this.running = false;
      }
   }
}
