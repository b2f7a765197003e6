/*
 * Listener that ManageIndicators calls after each state, lives or score update.
 */
package com.privirix.followmyguitar.view;

public interface IIndicatorUpdateEvents
{
    enum IndicatorPriority
    {
        ipImportant,
        ipNormal,
        ipLow
    }

    enum IndicatorType
    {
        idtError,
        idtNotice,
        idtWarning,
        idtStatic
    }

    /**
     * Priority and type arrive exactly as passed to updateState.
     */
    public void onUpdateState(String value, IndicatorPriority ip, IndicatorType it);
    public void onUpdateLives(int value);
    public void onUpdateScore(int value);
}
