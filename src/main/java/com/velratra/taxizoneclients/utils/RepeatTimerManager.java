package com.velratra.taxizoneclients.utils;

import java.util.Timer;
import java.util.TimerTask;

public class RepeatTimerManager {

    private final RepeatTimerManagerCallBack repeatTimerManagerCallBack;
    private Timer timer;
    private final int timeInterval;
    private boolean isRunning = false;

    /**
     * RepeatTimerManager constructor to initialize instance
     *
     * @param timeInterval, delay in milliseconds before the scheduled callback
     */
    public RepeatTimerManager(RepeatTimerManagerCallBack repeatTimerManagerCallBack, int timeInterval) {
        this.repeatTimerManagerCallBack = repeatTimerManagerCallBack;
        this.timeInterval = timeInterval;
    }

    public boolean isRunning(){
        return isRunning;
    }

    /**
     * Start repeating: stops any pending call, then performs the callback immediately
     */
    public void startRepeatCall() {
        // Stopping first fires onStopRepeatPerfrom even when nothing was running.
        stopRepeatCall();
        isRunning = true;
        repeatTimerManagerCallBack.onRepeatPerfrom();
    }

    /**
     * Setup Repeat Call Back
     */
    public void setTimerForRepeat() {
        // Fires the callback once on the Timer's background thread. The caller must call this
        // again for each repeat.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                repeatTimerManagerCallBack.onRepeatPerfrom(); // callback that performing actual update stuff
            }
        };
        // Delay is timeInterval milliseconds; a negative value makes Timer.schedule throw.
        timer.schedule(task,timeInterval);
    }

    /**
     * Stop Repeat Call Back
     */
    public void stopRepeatCall() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        repeatTimerManagerCallBack.onStopRepeatPerfrom();
        isRunning = false;
    }

    /**
     * Tracks only the timer. It is true after startRepeatCall until setTimerForRepeat runs, even
     * while isRunning is true.
     */
    public boolean isStopped(){
        return timer==null;
    }

    /**
     * Repeat timer call back
     */
    public interface RepeatTimerManagerCallBack {
        void onRepeatPerfrom();
        void onStopRepeatPerfrom();
    }

}
