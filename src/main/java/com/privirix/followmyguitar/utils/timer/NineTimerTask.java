package com.privirix.followmyguitar.utils.timer;

import com.privirix.followmyguitar.utils.timer.interfaces.INineTimer;
import com.privirix.followmyguitar.utils.timer.interfaces.INineTimerEvent;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This timer runs onTime on a java.util.Timer background thread, not on the UI thread.
 */
public class NineTimerTask implements INineTimer
{
    private  INineTimerEvent timerEvent;
    private Timer timer;
    private TimerTask timerTask;

    private boolean isRunning=false;
    private boolean stopSchedule=false;
    private long currentTimeToExecute=0;

    public NineTimerTask(long timeToExecute)
    {
        createTask(timeToExecute);
    }

    private synchronized void LaunchTimeEvent()
    {
        if (timerEvent != null)timerEvent.onTime();
    }


    @Override
    public void Enabled(boolean value)
    {
        if (!value && isRunning)
        {
            timerTask.cancel();
            // A cancelled Timer cannot be rescheduled, which is why createTask builds a new Timer
            // each time.
            timer.cancel();
        }
        else if (value && !isRunning)
        {
            // The new task runs at once on the timer's thread, so the stop flag is cleared first.
            this.stopSchedule=false;
            createTask(this.currentTimeToExecute);
        }

        this.isRunning =value;
        this.stopSchedule=!value;
    }

    @Override
    public void setOnTime(INineTimerEvent timerEvent)
    {
        this.timerEvent=timerEvent;
    }

    @Override
    public void setIntervalTime(long time)
    {
        if (this.isRunning)
        {
            //cuando cambia el tiempo a medio contar, lo cancelamos y empezamos de nuevo con el nuevo tiempo
            timerTask.cancel();
            timer.cancel();
        }

        // This also starts a new task when the timer is stopped, so changing the interval starts
        // ticking again.
        createTask(time);
    }

    private synchronized void createTask(long time)
    {
        currentTimeToExecute=time;

        timer = new Timer();
        timerTask=new TimerTask()
        {
            @Override
            public void run()
            {
                //es el propio thread el que nos dice si esta o no ejecutandose
                if (stopSchedule)
                {
                    timerTask.cancel();
                    timer.cancel();
                    isRunning =false;
                }
                else
                {
                    LaunchTimeEvent();
                    isRunning =true;
                }
            }
        };

        // The first run happens right away, then repeats every interval. Timer.schedule throws if
        // the period is not positive.
        timer.schedule(timerTask, Calendar.getInstance().getTime(),this.currentTimeToExecute);
    }
}
