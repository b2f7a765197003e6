/*
 * Turn-based engine for the game, kept as a single lazily created instance. Players report moves
 * through one shared response listener. That listener scores the move, records it, raises the
 * level, moves the turn to the next player and asks that player to move. validateMovement checks
 * each input against the recorded sentence and takes a life on a mismatch. A timer repeats a
 * reminder through the events listener while an action is awaited. start, pause, resume and stop
 * change gameStatus, which the move and timer handlers both check.
 */
package com.privirix.followmyguitar.logic.engine;

import com.privirix.followmyguitar.gameconstants.CommonConsts;
import com.privirix.followmyguitar.logic.entities.player.GeneratorPlayer;
import com.privirix.followmyguitar.logic.entities.player.HumanPlayer;
import com.privirix.followmyguitar.logic.entities.player.IPlayerListenerResponse;
import com.privirix.followmyguitar.logic.entities.player.MovementInfo;
import com.privirix.followmyguitar.logic.entities.player.Player;
import com.privirix.followmyguitar.utils.timer.NineTimer;
import com.privirix.followmyguitar.utils.timer.interfaces.INineTimerEvent;

import java.util.ArrayList;

public class Game {
    private final int INITIAL_LIVES = 3;
    private final int INITIAL_DIGIT = 2;
    private final int INITIAL_SCORE = 50;
    private final int TIME_TO_REMEMBERS = 15000;

    /**
     * Not read in this class.
     */
    public static final int MAX_QTTY_TO_REPEAT_SENTENCE = 2;

    private static Game gameInstance = null;

    private IPlayerListenerResponse playerListenerResponse;

    private GameConfigurator gameConfig;
    private CommonConsts.GameStatus gameStatus;
    private IGameEvents gameEventsListener;
    private ArrayList<MovementInfo> listMovements;
    private int indexCurrentPlayer;
    private int counterToIncreaseLevel;
    private int onePlayerDigits;
    private int scoreToAdd;
    private NineTimer timerRemembers;

    private IGameEvents.WaitingActions waitingForAction;

    /**
     * Synchronized, so two threads calling getInstance together cannot build two games.
     */
    private static synchronized void createInstance()
    {
        if (gameInstance == null) {
            gameInstance = new Game();
        }
    }

    public static Game getInstance() {
        createInstance();
        return gameInstance;
    }

    private Game() {
        // One listener object is shared by every player so that all moves pass through the same
        // turn logic. In free-play mode the turn stays with the current player and nothing is
        // scored.
        playerListenerResponse = new IPlayerListenerResponse() {
            @Override
            public void onMovementDone(MovementInfo[] mi, Player p) {
                if (gameStatus == CommonConsts.GameStatus.gsStopped || gameStatus == CommonConsts.GameStatus.gsPaused) {
                    return;
                }

                if (gameConfig.getGameMode() == CommonConsts.GameMode.gmPlayGuitarFree) {
                    gameConfig.getPlayers().get(indexCurrentPlayer).doMovement();
                } else {
                    // The score grows with the sentence length: with two movements already
                    // recorded, (2 + 1) * 50 = 150 points, and only human players receive them.
                    scoreToAdd = (listMovements.size() + 1) * INITIAL_SCORE;
                    boolean bIsHuman = (p instanceof HumanPlayer);
                    if (bIsHuman) {
                        p.setScore(p.getScore() + scoreToAdd);
                    }

                    setWaitingAction(IGameEvents.WaitingActions.waNothing);

                    if (gameEventsListener != null) {
                        if (gameConfig.getGameMode() == CommonConsts.GameMode.gmOnePlayer) {
                            // In one-player mode the whole sentence in mi replaces the recording,
                            // and only its first element is reported to the listener.
                            listMovements.clear();
                            for (MovementInfo min : mi) {
                                listMovements.add(min);
                            }

                            gameEventsListener.onGameMovementDone(p, mi[0]);
                            gameEventsListener.onGameShiftChanged(getNextPlayer());

                            if (gameConfig.getPlayers().get(indexCurrentPlayer) instanceof GeneratorPlayer) {
                                // Post-increment compares the old counter. With counter 1 and
                                // digits 2, the first turn fails (the counter becomes 2) and the
                                // second matches, so digits rise to 3, the counter resets to 1 and
                                // a human gains a life. The level therefore rises after
                                // onePlayerDigits turns.
                                if (counterToIncreaseLevel++ == onePlayerDigits) {
                                    onePlayerDigits++;
                                    counterToIncreaseLevel = 1;
                                    if (bIsHuman) {
                                        p.setLives(p.getLives() + 1);
                                    }
                                }
                                ((GeneratorPlayer) gameConfig.getPlayers().get(indexCurrentPlayer)).setQttyDigitsToGenerate(onePlayerDigits);
                            }
                            gameConfig.getPlayers().get(indexCurrentPlayer).doMovement();
                        } else {
                            if (counterToIncreaseLevel++ == onePlayerDigits) {
                                onePlayerDigits++;
                                counterToIncreaseLevel = 1;
                                if (bIsHuman) {
                                    p.setLives(p.getLives() + 1);
                                }
                            }
                            // Outside one-player mode each move extends the shared sentence by one
                            // movement.
                            listMovements.add(mi[0]);
                            gameEventsListener.onGameMovementDone(p, mi[0]);
                            gameEventsListener.onGameShiftChanged(getNextPlayer());
                            gameConfig.getPlayers().get(indexCurrentPlayer).doMovement();
                        }

                        // If the turn now belongs to a human, the reminder timer waits for that
                        // player to reproduce the sentence.
                        if (gameConfig.getPlayers().get(indexCurrentPlayer) instanceof HumanPlayer) {
                            setWaitingAction(IGameEvents.WaitingActions.waReproduceSentence);
                        }
                    }
                }
            }
        };

        gameConfig = GameConfigurator.getInstance();

        listMovements = new ArrayList<>();
        onePlayerDigits = INITIAL_DIGIT;
        scoreToAdd = INITIAL_SCORE;

        // Rebinds the shared response listener whenever the configurator rebuilds its players, so
        // new player objects still report moves here.
        gameConfig.addListenerConfigEvents(new IGameConfiguratorEvents() {
            @Override
            public void onPlayersReconfigured() {
                for (Player p : gameConfig.getPlayers()) {
                    p.setPlayerListenerResponse(playerListenerResponse);
                }
            }
        });

        timerRemembers = new NineTimer(TIME_TO_REMEMBERS);
        timerRemembers.Enabled(false);
        timerRemembers.setOnTime(new INineTimerEvent() {
            @Override
            public void onTime() {
                // The timer stops itself first and re-enables at the end only while an action is
                // still pending, so reminders repeat each TIME_TO_REMEMBERS period until the
                // waiting action becomes waNothing.
                timerRemembers.Enabled(false);

                if (gameStatus == CommonConsts.GameStatus.gsStopped || gameStatus == CommonConsts.GameStatus.gsPaused) {
                    return;
                }

                if (gameEventsListener != null && waitingForAction != IGameEvents.WaitingActions.waNothing) {
                    gameEventsListener.onActionRequired(waitingForAction);
                }

                timerRemembers.Enabled((waitingForAction != IGameEvents.WaitingActions.waNothing));
            }
        });
        setWaitingAction(IGameEvents.WaitingActions.waNothing);
    }

    public void start() {
        // With no players configured, start returns without changing status or asking anyone to
        // move.
        if (gameConfig.getPlayers().size() == 0) {
            return;
        }

        // The index is reset to 0 and then advanced by getNextPlayer. With two or more players the
        // first turn therefore goes to the player at index 1; with a single player it goes to
        // index 0.
        indexCurrentPlayer = 0;
        counterToIncreaseLevel = 1;
        scoreToAdd = INITIAL_SCORE;
        listMovements.clear();
        reStartHumanPlayers();

        gameStatus = CommonConsts.GameStatus.gsRestarted;
        // Assigned directly rather than through setWaitingAction, so the timer is not touched
        // here.
        waitingForAction = IGameEvents.WaitingActions.waNothing;

        Player p = getNextPlayer();
        if (gameEventsListener != null) {
            gameEventsListener.onGameShiftChanged(p);
        }
        p.doMovement();
    }

    /**
     * The listener hears gsRestarted only after start has already asked the first player to move.
     */
    public void restart() {
        start();
        if (gameEventsListener != null) {
            gameEventsListener.onGameChangeStatus(CommonConsts.GameStatus.gsRestarted);
        }
    }

    public void stop() {
        gameStatus = CommonConsts.GameStatus.gsStopped;
        timerRemembers.Enabled(false);
        if (gameEventsListener != null) {
            gameEventsListener.onGameChangeStatus(CommonConsts.GameStatus.gsStopped);
        }
    }

    public void pause() {
        gameStatus = CommonConsts.GameStatus.gsPaused;
        timerRemembers.Enabled(false);
    }

    public void resume() {
        // Only a paused game resumes; a stopped game stays stopped until start is called.
        if (gameStatus == CommonConsts.GameStatus.gsPaused) {
            gameStatus = CommonConsts.GameStatus.gsRestarted;
            timerRemembers.Enabled((waitingForAction != IGameEvents.WaitingActions.waNothing));
        }
    }

    private void reStartHumanPlayers() {
        // In one-player mode the generator goes back to the starting length of 2 digits.
        if (gameConfig.getGameMode() == CommonConsts.GameMode.gmOnePlayer && gameConfig.getGeneratorPlayer() != null) {
            onePlayerDigits = INITIAL_DIGIT;
            gameConfig.getGeneratorPlayer().setQttyDigitsToGenerate(onePlayerDigits);
        }
        for (Player p : gameConfig.getHumanPlayers()) {
            ((HumanPlayer) p).setOrderDigit(0);
            p.setLives(INITIAL_LIVES);
            p.setScore(0);
        }
        for (Player p : gameConfig.getPlayers()) {
            p.setPlayerListenerResponse(playerListenerResponse);
        }
    }

    /**
     * Clearing the static instance makes the next getInstance build a new game. This instance's
     * list and timer are nulled.
     */
    public void free() {
        stop();
        if (listMovements != null) {
            listMovements.clear();
        }
        listMovements = null;
        timerRemembers.Enabled(false);
        timerRemembers = null;
        gameInstance = null;
    }

    private Player getNextPlayer() {
        // Wraps around: with 3 players, index 2 advances to 0.
        if ((++indexCurrentPlayer) > (gameConfig.getPlayers().size() - 1)) {
            indexCurrentPlayer = 0;
        }

        return gameConfig.getPlayers().get(indexCurrentPlayer);
    }

    public Player getCurrentPlayer() {
        return gameConfig.getPlayers().get(indexCurrentPlayer);
    }

    public IGameEvents getGameEventsListener() {
        return gameEventsListener;
    }

    public void setGameEventsListener(IGameEvents gameEventsListener)  {
        this.gameEventsListener = gameEventsListener;
    }

    public void removeGameEventsListener() {
        gameEventsListener = null;
    }

    public ArrayList<MovementInfo> getMovements() {
        return listMovements;
    }

    /**
     * The timer is switched off and on again on each input, which leaves it enabled even when no
     * action is awaited. In free-play mode any input is accepted.
     */
    public boolean validateMovement(int index, MovementInfo mi) {
        timerRemembers.Enabled(false);
        timerRemembers.Enabled(true);

        if (gameConfig.getGameMode() == CommonConsts.GameMode.gmPlayGuitarFree) {
            return true;
        }

        // With an empty sentence the first input becomes its first movement and completes it.
        if (listMovements.size() == 0) {
            listMovements.add(mi);
            alertSentenceCompleted();
            return true;
        } else if (index > listMovements.size() - 1) {
            alertSentenceCompleted();
            return true;
        }

        boolean bRet;
        // Only a match on the last recorded movement completes the sentence; a match in the middle
        // just returns true.
        if (index == listMovements.size() - 1) {
            bRet = (listMovements.get(index).getCuerda() == mi.getCuerda() && listMovements.get(index).getTraste() == mi.getTraste());

            if (bRet) {
                alertSentenceCompleted();
            } else {
                getCurrentPlayer().setLives(getCurrentPlayer().getLives() - 1);
                // At 0 lives the game stops before the listener is told, so onDigitWrong(true)
                // arrives with gameStatus already gsStopped.
                if (getCurrentPlayer().getLives() == 0) {
                    stop();
                }

                if (gameEventsListener != null) {
                    gameEventsListener.onDigitWrong(getCurrentPlayer().getLives() == 0);
                }
            }
        } else { //Among middle of sentence
            bRet = (listMovements.get(index).getCuerda() == mi.getCuerda() && listMovements.get(index).getTraste() == mi.getTraste());

            if (!bRet) {
                getCurrentPlayer().setLives(getCurrentPlayer().getLives() - 1);
                if (getCurrentPlayer().getLives() == 0) {
                    stop();
                }

                if (gameEventsListener != null) {
                    gameEventsListener.onDigitWrong(getCurrentPlayer().getLives() == 0);
                }
            }
        }

        return bRet;
    }

    private void alertSentenceCompleted() {
        if (gameEventsListener != null) {
            gameEventsListener.onSentenceCompleted();
        }
        // In one-player mode nothing more is awaited from the human after the sentence; in the
        // other modes the player must now add a new movement.
        if (gameConfig.getGameMode() != CommonConsts.GameMode.gmOnePlayer) {
            setWaitingAction(IGameEvents.WaitingActions.waNewDigit);
        } else {
            setWaitingAction(IGameEvents.WaitingActions.waNothing);
        }
    }

    private void setWaitingAction(IGameEvents.WaitingActions wa) {
        // Setting the same action again returns early, so the timer is not reset by repeated
        // calls.
        if (waitingForAction == wa) {
            return;
        }

        timerRemembers.Enabled(false);
        waitingForAction = wa;
        timerRemembers.Enabled((waitingForAction != IGameEvents.WaitingActions.waNothing));
    }

    public CommonConsts.GameStatus getGameStatus() {return gameStatus;}

    /**
     * Advances the turn index as a side effect and returns the player who follows the current one.
     */
    public Player getPlayerWinner() {
        return getNextPlayer();
    }

}
