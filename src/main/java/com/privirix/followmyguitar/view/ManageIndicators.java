/*
 * Keeps an activity's lives and score text views showing game values and relays every update,
 * state messages included, to one optional listener. The constructor looks both views up once, so
 * it must run after the activity's layout holding txtLives and txtScore has been set.
 */
package com.privirix.followmyguitar.view;

import android.app.Activity;
import android.widget.TextView;

import com.privirix.followmyguitar.R;

public class ManageIndicators
{


    private TextView txtLives;
    private TextView txtScore;

    private IIndicatorUpdateEvents listener;


    public ManageIndicators(Activity activity)
    {
        txtLives=activity.findViewById(R.id.txtLives);
        txtScore=activity.findViewById(R.id.txtScore);
    }



    /**
     * State messages have no view here; without a listener they are dropped.
     */
    public void updateState(String value,
                            IIndicatorUpdateEvents.IndicatorPriority ip,
                            IIndicatorUpdateEvents.IndicatorType it)
    {
        if (listener!=null)
            listener.onUpdateState(value, ip, it);
    }

    public void updateLives(int value)
    {
        // The text changes before the listener is told, whether or not one is set.
        txtLives.setText(String.valueOf(value));
        if (listener!=null)
            listener.onUpdateLives(value);
    }

    public void updateScore(int value)
    {
        txtScore.setText(String.valueOf(value));
        if (listener!=null)
            listener.onUpdateScore(value);
    }




    public IIndicatorUpdateEvents getListener()
    {
        return listener;
    }

    /**
     * Only one listener is held: a new one replaces the old, and null stops notifications.
     */
    public void setListener(IIndicatorUpdateEvents listener)
    {
        this.listener = listener;
    }
}
