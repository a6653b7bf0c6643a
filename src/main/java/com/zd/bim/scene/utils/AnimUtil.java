/*
 * Wraps a float ValueAnimator and forwards each frame's value and the end of the run to two
 * optional single listeners. setValueAnimator must be called before startAnimator, because it
 * creates the animator. The listeners can be set before or after it, since the callbacks read the
 * fields only when they fire.
 */
package com.zd.bim.scene.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public class AnimUtil {
    private ValueAnimator valueAnimator;
    private UpdateListener updateListener;
    private EndListener endListener;

    public void setValueAnimator(float start, float end, long duration) {
        // Each call builds a new animator; for example, start 0, end 1 and duration 300 report
        // values rising from 0 to 1 over 300 ms.
        valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (updateListener != null) {
                    updateListener.progress((Float) animation.getAnimatedValue());
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endListener != null) {
                    endListener.endUpdate(animation);
                }
            }
        });
    }

    public void addUpdateListener(UpdateListener listener) {
        // Keeps only one update listener; a later call replaces the earlier one.
        updateListener = listener;
    }

    public void addEndListner(EndListener listener) {
        // Keeps only one end listener; a later call replaces the earlier one.
        endListener = listener;
    }

    public void startAnimator() {
        valueAnimator.start();
    }

    public interface UpdateListener {
        void progress(float progress);
    }

    public interface EndListener {
        void endUpdate(Animator animator);
    }
}
