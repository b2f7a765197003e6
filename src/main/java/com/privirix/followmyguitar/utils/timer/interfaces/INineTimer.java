/*
 * Repeating-timer contract: switch ticks on or off, set callback, change interval.
 */
package com.privirix.followmyguitar.utils.timer.interfaces;

public interface INineTimer
{
    void Enabled(boolean value);

    void setOnTime(INineTimerEvent timerEvent);

    void setIntervalTime(long time);
}
