/*
 * Callback each timer implementation invokes on every tick, when one is set.
 */
package com.privirix.followmyguitar.utils.timer.interfaces;

public interface INineTimerEvent
{
    void onTime();
}
