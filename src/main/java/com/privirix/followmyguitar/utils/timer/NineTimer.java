package com.privirix.followmyguitar.utils.timer;

import android.os.Handler;

import com.privirix.followmyguitar.utils.timer.interfaces.INineTimer;
import com.privirix.followmyguitar.utils.timer.interfaces.INineTimerEvent;

/**
 * This timer runs on a Handler bound to the thread that creates it, and onTime is called on that
 * same thread.
 */
public class NineTimer implements INineTimer
{
    private long  timeToElapse;

    private  INineTimerEvent timerEvent;
    private boolean DoStop=true;
    private  Runnable threadTimer;

    private final Handler handler;

    public NineTimer(long timeToElapse)
    {
        this.timeToElapse = timeToElapse;

        // The Handler needs a Looper on the creating thread.
        this.handler = new Handler();
        this.threadTimer = new Runnable()
        {
            public void run()
            {
                LaunchTimeEvent();
            }
        };
    }

    private synchronized void LaunchTimeEvent()
    {
        if(DoStop)  return;

        if (timerEvent != null)timerEvent.onTime();

        // This re-posts after each tick, which keeps it repeating.
        handler.postDelayed(threadTimer,timeToElapse);
    }


    @Override
    public void Enabled(boolean value)
    {
        // Posting only on a change from stopped to running avoids queueing a second chain of
        // ticks.
        if (!value && !DoStop)
            handler.removeCallbacks(threadTimer);
        else if (value && DoStop)
            handler.postDelayed(threadTimer, timeToElapse);

        DoStop=!value;
    }

    @Override
    public void setOnTime(INineTimerEvent timerEvent)
    {
        this.timerEvent=timerEvent;
    }

    @Override
    public void setIntervalTime(long time)
    {
        if (time==timeToElapse) return;

        timeToElapse=time;

        //cuando cambia el tiempo a medio contar, lo cancelamos y empezamos de nuevo con el nuevo tiempo
        handler.removeCallbacks(threadTimer);
        // A stopped timer only takes the new time, so Enabled(true) starts the one chain of ticks.
        if (!DoStop)
            handler.postDelayed(this.threadTimer, this.timeToElapse);
    }


}
