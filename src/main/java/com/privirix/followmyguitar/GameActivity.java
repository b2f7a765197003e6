/*
 * Hosts the playing screen of a note-sequence game on a drawn guitar neck. It stacks three custom
 * views over a fretboard area sized from the display: the static neck, a layer that replays the
 * shared sequence and turns touches into movements checked by the Game singleton, and a box that
 * flashes status messages. Game events and player requests arrive through the listener objects
 * registered in initialize, and they drive the indicators, the replay queue and the repeat button.
 * The flag sentenceCompleted decides whether the next touch adds a note or is checked against the
 * sequence, while isReproducingSentence blocks touches from the first replayed note until
 * timerChangeState fires one second after the last. onCreate must build the indicator manager and
 * compute separationCuerda before the views are constructed, because DrawableMessages registers
 * with the manager and DrawableBackground reads the spacing in its field initializers.
 */
package com.privirix.followmyguitar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privirix.followmyguitar.gameconstants.CommonConsts;
import com.privirix.followmyguitar.gameconstants.CommonConsts.GameMode;
import com.privirix.followmyguitar.gameconstants.CommonConsts.GameStatus;
import com.privirix.followmyguitar.gameconstants.CommonConsts.PainterTypeBackGround;
import com.privirix.followmyguitar.gameconstants.CommonConsts.PainterTypeMessages;
import com.privirix.followmyguitar.gameconstants.ConstAdMob;
import com.privirix.followmyguitar.logic.engine.Game;
import com.privirix.followmyguitar.logic.engine.GameConfigurator;
import com.privirix.followmyguitar.logic.engine.IGameEvents;
import com.privirix.followmyguitar.logic.engine.IGameEvents.WaitingActions;
import com.privirix.followmyguitar.logic.engine.ITopScoreEvents;
import com.privirix.followmyguitar.logic.engine.ManageGuitarStyle;
import com.privirix.followmyguitar.logic.engine.TopScoresManager;
import com.privirix.followmyguitar.logic.entities.player.HumanPlayer;
import com.privirix.followmyguitar.logic.entities.player.IPlayerListenerRequest;
import com.privirix.followmyguitar.logic.entities.player.MovementInfo;
import com.privirix.followmyguitar.logic.entities.player.Player;
import com.privirix.followmyguitar.logic.sound.SoundManagerFMGBase;
import com.privirix.followmyguitar.logic.sound.SoundTypeFMG;
import com.privirix.followmyguitar.logic.sound.Utils;
import com.privirix.followmyguitar.utils.AdMobUtils;
import com.privirix.followmyguitar.utils.AppConfig;
import com.privirix.followmyguitar.utils.Util;
import com.privirix.followmyguitar.utils.graphic.PointFloat;
import com.privirix.followmyguitar.utils.timer.NineTimer;
import com.privirix.followmyguitar.utils.timer.interfaces.INineTimerEvent;
import com.privirix.followmyguitar.view.GuitarStyle.IGuitarStyle;
import com.privirix.followmyguitar.view.IIndicatorUpdateEvents;
import com.privirix.followmyguitar.view.IIndicatorUpdateEvents.IndicatorPriority;
import com.privirix.followmyguitar.view.IIndicatorUpdateEvents.IndicatorType;
import com.privirix.followmyguitar.view.ManageIndicators;
import com.privirix.followmyguitar.view.entities.GuitarPositionUI;

import java.util.ArrayList;

public class GameActivity extends Activity
{
	/**
	 * Middle layer that replays sequences and answers touches; the activity queues replays in it
	 * and resets its touch marker after a restart.
	 */
	private DrawableDynamic viewDynamic;
	private View viewMessages;
	
	private TextView btnRepeat;
	/**
	 * Vertical gap in pixels between adjacent strings, 16% of the fretboard area height; set in
	 * initializeUI before the views that read it are built, and also handed to GameConfigurator.
	 */
	private int separationCuerda;
	
	private ManageIndicators mngIndicators;
	private Context thisContext;
	
	private HumanPlayer currentPlayer;
	/**
	 * True when the next touch on the neck adds a new note instead of being checked; it starts
	 * true, is set true when the game reports a completed sequence, and becomes false when a touch
	 * adds a note or timerChangeState ends a replay.
	 */
	private boolean sentenceCompleted;
	/**
	 * Replays requested with the repeat button since the last reset in updateRepeatControls; the
	 * button is disabled when this reaches two.
	 */
	private int repeatQttyPushed;
	private TopScoresManager topScoresMng;
	
	/**
	 * Display width in pixels above which the dynamic view draws larger circles and the message
	 * box gets one extra line of height.
	 */
	private final int BIG_SCREEN_WIDTH = 1000;
	
	/**
	 * One-second timer armed by the replay timer after the last note; when it fires it returns
	 * input to the player. It is set to null in onDestroy, which the replay timer checks before
	 * using it.
	 */
	private NineTimer timerChangeState;
	
	/**
	 * Intent flag read in initialize: true starts a new game, false resumes the current one. It is
	 * forced to false after use and in onPause, so a re-created screen resumes instead of
	 * restarting.
	 */
	public static String EXTRA_RESTART_GAME = "EXTRA_RESTART_GAME";

	private SoundManagerFMGBase soundManage;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{		
		super.onCreate(savedInstanceState);
		
		// Hide the Title Bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Hide the system notification bar
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.game_activity);
		
		// Prepares the full-screen ad that onDestroy shows if it has loaded by then.
		AdMobUtils.BuildIntersticialRewards(this, ConstAdMob.ADMOB_BANNER);
		
		thisContext = this;
		
		//Load sound configurator
		soundManage = GameConfigurator.getSoundInstance();
				
		// Created before initializeUI because the DrawableMessages constructor registers its
		// listener on this manager.
		mngIndicators = new ManageIndicators(this);
		
		// The views must exist before initialize runs, since it may update the indicators and its
		// timer callback uses viewDynamic.
		initializeUI();
		
		initialize();
		
		iniFonts();
	}
	
	private void initializeUI()
	{
		RelativeLayout lroGameMap = findViewById(R.id.lroGameMap1);
		
		Display display = getWindowManager().getDefaultDisplay(); 
		
		// The fretboard area takes about 77% of the display height, with the 23% cut computed in
		// integer arithmetic; for a height of 1080, 1080 * 23 / 100 is 248, leaving 832 pixels.
		int heightToUse = display.getHeight() - Math.round((display.getHeight() * 23) / 100);
		
		lroGameMap.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, heightToUse));
		
		// With 832 pixels this gives 832 * 16 / 100 = 133 pixels between strings, so the six
		// strings span five gaps of 665 pixels.
		separationCuerda = Math.round((heightToUse * 16) / 100);
		
		GameConfigurator.getInstance().setSeparationCuerda(separationCuerda);
		
		DrawableBackground viewBackground = new DrawableBackground(this);
		// The neck does not change during play, so its drawing is cached.
		viewBackground.setDrawingCacheEnabled(true);
		
		viewDynamic = new DrawableDynamic(this);
		viewMessages = new DrawableMessages(this);
		
		// Views added later are drawn on top: the neck at the bottom, the played and touched
		// positions above it, and the message box above both.
		lroGameMap.addView(viewBackground);
		lroGameMap.addView(viewDynamic);
		lroGameMap.addView(viewMessages);
						
		TextView txtRestart = findViewById(R.id.txtRestart);
		
		txtRestart.setOnClickListener(new OnClickListener() { 
			@Override
			public void onClick(View v)
			{
				Utils.playSoundButtons();
				
				Util.ShowDialogConfirmCancel(
						thisContext,
						getResources().getString(R.string.app_name),
						getResources().getString(R.string.txt_confirm_operation),
						getResources().getString(R.string.btn_ok), getResources().getString(R.string.btn_cancel),
						new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								// Restart resets the game, clears the touch marker and hides any
								// message still showing, including a static game-over notice.
								Game.getInstance().restart();
								viewDynamic.restartView();
								viewMessages.setVisibility(View.INVISIBLE);
							}
			
						},
						new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{									
							}
			
						}
				);
			}
				
		});


		TextView txtReturn = findViewById(R.id.txtReturn);
		txtReturn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Utils.playSoundButtons();
								
				// Free play has no score to lose, so leaving needs no confirmation there.
				if(GameConfigurator.getInstance().getGameMode() != GameMode.gmPlayGuitarFree)
				{
					Util.ShowDialogConfirmCancel(
							thisContext,
							getResources().getString(R.string.app_name),
							getResources().getString(R.string.txt_confirm_operation),
							getResources().getString(R.string.btn_ok), getResources().getString(R.string.btn_cancel),
							new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									finish();
								}
					
							},
							new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{									
								}
					
							}
					);
				}
				else
				{
					finish();
				}
			}
				
		});
		
		btnRepeat = findViewById(R.id.txtRepeat);
		
		btnRepeat.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Utils.playSoundButtons();
				
				// A stopped game has no sequence to replay.
				if(Game.getInstance().getGameStatus() == GameStatus.gsStopped)
				{
					return;				
				}

				reproduceSentence();
				// After a replay the player must enter the sequence again from its first note, so
				// the progress index goes back to zero.
				currentPlayer.setOrderDigit(0);
							
				repeatQttyPushed++;
				
				// Two replays per sequence; updateRepeatControls re-enables the button and clears
				// the count when a sequence is completed or the game restarts.
				if(repeatQttyPushed >= 2)
				{
					btnRepeat.setEnabled(false);
				}
			}
		});
		
		// Restart and repeat are only available outside free play.
		txtRestart.setEnabled(GameConfigurator.getInstance().getGameMode() != GameMode.gmPlayGuitarFree);
		btnRepeat.setEnabled(txtRestart.isEnabled());
		
		final ImageView imgGameSound = findViewById(R.id.imgGameSound); 
		
		if(!AppConfig.getInstance().isSoundEnabled())
		{
			imgGameSound.setImageResource(R.drawable.sounddisable);
		}
		else
		{
			imgGameSound.setImageResource(R.drawable.soundenable);
		}
		
		// Flips the stored sound setting and keeps the icon in step with it.
		imgGameSound.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(AppConfig.getInstance().isSoundEnabled())
				{
					AppConfig.getInstance().setSoundEnabled(false);
					imgGameSound.setImageResource(R.drawable.sounddisable);					
				}
				else
				{
					AppConfig.getInstance().setSoundEnabled(true);
					imgGameSound.setImageResource(R.drawable.soundenable);
				}				
			}
		});
	}
	
	private void iniFonts()
	{
		// Loads the asset font and applies it to the views under the root layout through
		// Util.setFont.
		Typeface tf = Typeface.createFromAsset(getAssets(), CommonConsts.FONT_TYPE_VINERITC);
		
		LinearLayout llGameRoot = findViewById(R.id.llGameRoot);
		
		Util.setFont(llGameRoot, tf);
	}
	
	private void initialize()
	{
		// Starting true makes the first touch add a note rather than be checked against a sequence
		// that has none yet.
		sentenceCompleted = true;
		repeatQttyPushed = 0;
		
		topScoresMng = new TopScoresManager(this);
		topScoresMng.setConfigFileName(CommonConsts.TOPSCORE_FILENAME);
		// A score entered at game over comes back through onTopScoreEvent, which shows the list
		// dialog.
		topScoresMng.addOnScoreAdded(onTopScoreEvent);
		
		timerChangeState = new NineTimer(1000);
		// Stays off until the replay timer arms it after the last replayed note.
		timerChangeState.Enabled(false);
		
		timerChangeState.setOnTime(new INineTimerEvent()
		{			
			@Override
			public void onTime()
			{
				// One-shot: it disables itself and is armed again only at the end of the next
				// replay.
				timerChangeState.Enabled(false);
				
				// Clearing the flag lets onTouchEvent accept touches again, and clearing
				// sentenceCompleted makes those touches be checked against the sequence from note
				// zero.
				viewDynamic.isReproducingSentence = false;				
				
				sentenceCompleted = false;
				
				currentPlayer.setOrderDigit(0);
				
				// Only modes with several players show whose turn it is.
				if(GameConfigurator.getInstance().getGameMode() != GameMode.gmOnePlayer &&
				   GameConfigurator.getInstance().getGameMode() != GameMode.gmPlayGuitarFree)
				{
					mngIndicators.updateState(String.format(getResources().getString(R.string.next_shift_indicator), currentPlayer.getPlayerDescription()), 
							IndicatorPriority.ipNormal, IndicatorType.idtNotice);
				}
			}
		});
		
		//Configuration of human players
		for(HumanPlayer mPlayer : GameConfigurator.getInstance().getHumanPlayers())
		{
			// Each human player asks this screen for a movement through listenerRequest.
			mPlayer.setPlayerListenerRequest(listenerRequest);
		}
		
		//Configuration of Game events
		Game.getInstance().setGameEventsListener(listenerGameEvents);
		
		//The game is started
		if(getIntent().getBooleanExtra(EXTRA_RESTART_GAME, false))
		{
			// After starting, the extra is replaced with false so a later re-creation of this
			// screen resumes the same game.
			Game.getInstance().start();
			getIntent().removeExtra(EXTRA_RESTART_GAME);
			getIntent().putExtra(EXTRA_RESTART_GAME, false);
		}
		else //The game is resumed
		{
			// On resume the indicators are filled from the current player first, so they show its
			// lives and score without waiting for a shift event.
			mngIndicators.updateLives(Game.getInstance().getCurrentPlayer().getLives());
			mngIndicators.updateScore(Game.getInstance().getCurrentPlayer().getScore());
			
			Game.getInstance().resume();
		}
	}
	
	@Override
	public void onDestroy()
	{
		// Shows the full-screen ad if it has loaded, then stops any sound still playing.
		if (AdMobUtils.AdMobFullScreen.isLoaded()) 
		{      
			AdMobUtils.AdMobFullScreen.show();
		}
		
		Utils.stopSounds();
		
		// The game and its players outlive this screen, so they let go of its listeners, unless a
		// newer game screen has already set its own.
		if(Game.getInstance().getGameEventsListener() == listenerGameEvents)
		{
			Game.getInstance().removeGameEventsListener();
			
			for(HumanPlayer mPlayer : GameConfigurator.getInstance().getHumanPlayers())
			{
				mPlayer.removePlayerListenerRequest();
			}
		}
		
		// Disabling and nulling the timer cancels a pending hand-back; the replay timer in
		// DrawableDynamic checks for null before touching it.
		timerChangeState.Enabled(false);
		timerChangeState = null;
		
		super.onDestroy();
	}
	
	/**
	 * Queues every movement of the game's sequence in viewDynamic and starts its replay timer;
	 * touches stay blocked until timerChangeState ends the replay.
	 */
	private void reproduceSentence()
	{
			viewDynamic.forceInvalidate(Game.getInstance().getMovements());
	}
	
	/**
	 * Called when a human player must move: that player becomes currentPlayer, which the touch
	 * handler and the game events use, and starts again at the first note.
	 */
	private IPlayerListenerRequest listenerRequest = new IPlayerListenerRequest()
	{		
		@Override
		public void onMovementRequired(Player humanPlayer)
		{
			currentPlayer = (HumanPlayer) humanPlayer;		
			currentPlayer.setOrderDigit(0);
						
			if(GameConfigurator.getInstance().getGameMode() != GameMode.gmOnePlayer &&
			   GameConfigurator.getInstance().getGameMode() != GameMode.gmPlayGuitarFree)
			{
				mngIndicators.updateState(String.format(getResources().getString(R.string.next_shift_indicator), 
						currentPlayer.getPlayerDescription()), 
						IndicatorPriority.ipNormal, IndicatorType.idtNotice);
			}      				
		}
	};

	/**
	 * Game events drive the indicators, sounds, replays and the repeat button.
	 */
	private IGameEvents listenerGameEvents = new IGameEvents()
	{	
		@Override
		public void onGameShiftChanged(Player player)
		{			
			//If human player
			if(player instanceof HumanPlayer)
			{				
				// Only human players have their lives and score shown.
				mngIndicators.updateLives(player.getLives());
				mngIndicators.updateScore(player.getScore());			
			}
		}

		@Override
		public void onGameMovementDone(Player player, MovementInfo movement)
		{
			//Reproducir la secuencia
			if(!player.equals(currentPlayer))
			{
				mngIndicators.updateState(getResources().getString(R.string.reproduce_sentence),
						IndicatorPriority.ipLow, IndicatorType.idtNotice);
				
				reproduceSentence();
				
				// currentPlayer is still null if no human player has been asked for a movement
				// yet.
				if(currentPlayer != null)
				{
					currentPlayer.setOrderDigit(0);
				}
			}
		}

		@Override
		public void onSentenceCompleted()
		{									
			// In single-player mode the next movement is set here on the player's behalf, with the
			// fixed values 1 and 1, and the touch handler skips setMovement in that mode; other
			// modes wait for the player to touch the note to add.
			if(GameConfigurator.getInstance().getGameMode() == GameMode.gmOnePlayer)
			{
				currentPlayer.setMovement(new MovementInfo(1, 1));
				sentenceCompleted = true;
								
				mngIndicators.updateState(getResources().getString(R.string.state_oneplayer_completed), 
						IndicatorPriority.ipLow, IndicatorType.idtNotice);
			}
			else
			{
				mngIndicators.updateState(getResources().getString(R.string.state_addone), 
											IndicatorPriority.ipNormal, IndicatorType.idtNotice);
				
				sentenceCompleted = true;
			}
			
			// Each completed sequence gives the player two fresh replays.
			updateRepeatControls();
		}

		@Override
		public void onDigitWrong(boolean wasEndGame)
		{
			// Lives are refreshed first, since a wrong note is what reduces them.
			mngIndicators.updateLives(currentPlayer.getLives());						
				
			// Any note still sounding is cut before the error feedback: a 500 ms vibration and the
			// error sound.
			Utils.stopSounds();
			vibrate();
			Utils.playSound(SoundTypeFMG.smDigitError);
			
			if(!wasEndGame)
			{
				mngIndicators.updateState(getResources().getString(R.string.state_ouch), 
						IndicatorPriority.ipNormal, IndicatorType.idtError);
			}
			else
			{
				// Game over: two-player mode names the winner, while other modes submit the score
				// to the top-score list, which may open the list dialog through onTopScoreEvent.
				if(GameConfigurator.getInstance().getGameMode() == GameMode.gmTwoPlayers)
				{
					mngIndicators.updateState(getResources().getString(R.string.state_gameover) + "       " +
							String.format(getResources().getString(R.string.player_win), Game.getInstance().getPlayerWinner().getPlayerDescription()),
							IndicatorPriority.ipImportant, IndicatorType.idtStatic);					
				}
				else
				{
					mngIndicators.updateState(getResources().getString(R.string.state_gameover), 
							IndicatorPriority.ipImportant, IndicatorType.idtStatic);
		
					topScoresMng.enterNewScore(currentPlayer.getScore());
				}
				
				// No replays are possible after the game has ended.
				btnRepeat.setEnabled(false);
			}
		}

		@Override
		public void onGameChangeStatus(GameStatus status)
		{				
			switch (status)
			{
				case gsRestarted:
				{
					mngIndicators.updateState(getResources().getString(R.string.state_started),
							IndicatorPriority.ipLow, IndicatorType.idtNotice);
					
					// A restarted game gives fresh replays.
					updateRepeatControls();
					break;
				}
				
				case gsStopped:
				{
					mngIndicators.updateState(getResources().getString(R.string.state_finished),
							IndicatorPriority.ipLow, IndicatorType.idtNotice);
					
					// A stopped game has nothing left to replay.
					btnRepeat.setEnabled(false);
					break;
				}
	
				default:
					break;
			}
		}

		@Override
		public void onActionRequired(WaitingActions action)
		{
			// waNothing returns before the knock sound, so only an actual request makes a sound.
			if(action == WaitingActions.waNothing)
			{
				return;
			}
			
			switch (action)
			{
				case waNewDigit:
				{
					mngIndicators.updateState(getResources().getString(R.string.state_re_addone),
							IndicatorPriority.ipNormal, IndicatorType.idtNotice);
					
					break;
				}
				
				case waReproduceSentence:
				{
					mngIndicators.updateState(getResources().getString(R.string.reproduce_reproduce_sentence), 
							IndicatorPriority.ipNormal, IndicatorType.idtNotice);
					
					break;
				}
	
				default:
					break;
			}
						
			Utils.playSound(SoundTypeFMG.smKnock);	
		}
	};
	
	private ITopScoreEvents onTopScoreEvent = new ITopScoreEvents()
	{		
		@Override
		public void onTopScoreAdded(ArrayList<Integer> topScores, int position)
		{
			// Called by the top-score manager with the updated list and the index where the new
			// score landed.
			showTopXScoreList(topScores, position);
		}
	};
	
	/**
	 * Builds a ten-row HTML list and shows it in a dialog; rows past the end of topScores read 0
	 * and the row at passOrder is red. For topScores [50, 40] and passOrder 1 the text is 50, a
	 * red 40, then eight rows of 0. A passOrder outside 0 to 9 highlights nothing, and entries
	 * past the tenth are not shown.
	 */
	private void showTopXScoreList(ArrayList<Integer> topScores, int passOrder)
	{		
		StringBuilder sbFinal = new StringBuilder();
		
		for(int i = 0; i < 10; i++)
		{
			if(i >= topScores.size())
			{
				sbFinal.append("0<br>");
			}
			else
			{
				if(passOrder == i)
				{
					sbFinal.append("<font color='red'>" + topScores.get(i).toString() + "</font><br>");
				}
				else
				{
					sbFinal.append(topScores.get(i).toString() + "<br>");
				}
			}
		}
		
		final Dialog dialog = new Dialog(thisContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.toptenscores);
		dialog.setTitle(getResources().getString(R.string.top_scores_title));
		
		Button btnOk = dialog.findViewById(R.id.btnOkTopTen);
		
		btnOk.setOnClickListener(new OnClickListener()
		{		
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();			
			}
		});		
		
		TextView txtScoreList = dialog.findViewById(R.id.txtScoresList);
		// Html.fromHtml turns the font and br tags into styled text with line breaks.
		txtScoreList.setText(Html.fromHtml(sbFinal.toString()), TextView.BufferType.SPANNABLE);
		
		Typeface tf = Typeface.createFromAsset(getAssets(),	CommonConsts.FONT_TYPE_VINERITC);

		ViewGroup llTopRoot = dialog.findViewById(R.id.llTopXRoot);
		
		Util.setFont(llTopRoot, tf);
		
		dialog.show();
	}
	
	private void updateRepeatControls()
	{
		// Re-enables repeat and clears the press count, giving two new replays.
		btnRepeat.setEnabled(true);
		repeatQttyPushed = 0;
	}
	
	private void vibrate()
	{
		((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
	}
	
	@Override
	public void onResume()
	{
		// Resumes the game, which initialize also does on its resume path, and picks up the
		// current player if it is human so touches have a player to check against.
		Game.getInstance().resume();
		
		if(Game.getInstance().getCurrentPlayer() instanceof HumanPlayer)
		{
			currentPlayer = (HumanPlayer) Game.getInstance().getCurrentPlayer();
		}
		
		super.onResume();
	}
	
	@Override
	public void onPause()
	{
		// Marks the intent so that a re-created screen resumes this game instead of starting a new
		// one.
		getIntent().putExtra(EXTRA_RESTART_GAME, false);
		
		Game.getInstance().pause();
		
		super.onPause();
	}
	
	/**
	 * Draws the static neck: the nut, the fingerboard polygon, slanted frets with position dots
	 * and six strings of growing width, all derived from the measured width and separationCuerda.
	 */
	class DrawableBackground extends View
	{
		private Paint painter;
		
		private float widthScreen;
		private float separationTrastes = 0;
		private float offSetY1Traste = 0;
		private float offSetY2Traste = 0;
		/**
		 * Each string starts at this y plus its multiple of separationCuerda at the nut and ends
		 * at offSetY2Cuerda plus the same multiple at the right edge, so the strings slope.
		 */
		private final float offSetY1Cuerda = CommonConsts.OFFSET_Y;
		private final float offSetY2Cuerda = 110;
		private float x2CalcPend = 0;
		private final float y2CalcPendStart = offSetY2Cuerda;
		/**
		 * Fixed when the view is constructed, from the separationCuerda of that moment; it sets
		 * where the fret lines end at the bottom.
		 */
		private final float y2CalcPendEnd = offSetY1Cuerda + (separationCuerda * 5) + 10;
		/**
		 * Left margin of the nut; the nut spans x = 30 to 80, that is LEFT_MANGO plus 22 and plus
		 * 72.
		 */
		private final int LEFT_MANGO = 8;
		private float slope;		
		
		/**
		 * Stroke widths per string, the first string thinnest; the low set is used when the
		 * display is under 600 pixels high.
		 */
		private float[] widthCuerdasLS = new float[] {1, 1.5f, 2, 2.5f, 3, 3.5f}; 
		private float[] widthCuerdasHS = new float[] {2, 4, 5, 6, 7, 8};
		private float[] widthCuerdas = new float[CommonConsts.NUM_CUERDAS];
		
		private DisplayMetrics displayMetrics = new DisplayMetrics();
		
		private IGuitarStyle guitarStyle;
		
		public DrawableBackground(Context context)
		{
			super(context);		
					
			polyPath = new Path();
			
			gameConfig = GameConfigurator.getInstance();
			
			// Supplies the colours and shadow colours that getPainter applies to each element.
			guitarStyle = ManageGuitarStyle.buildGuitarStyle(gameConfig.getGuitarStyle());
		}

		private GameConfigurator gameConfig;
		
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
		{	
			GameActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics); 
			
			// The view is 20 pixels narrower and 5 pixels shorter than offered.
			setMeasuredDimension(
					MeasureSpec.getSize(widthMeasureSpec)-20,
					MeasureSpec.getSize(heightMeasureSpec)-5);
			
			// widthScreen is the fretboard width right of the nut; frets are spread evenly over
			// it, each getting widthScreen / NUM_TRASTES pixels.
			widthScreen = getMeasuredWidth() - CommonConsts.OFFSET_X - CommonConsts.WIDTH_TRASTE0; 
			
			separationTrastes = widthScreen / CommonConsts.NUM_TRASTES;
			x2CalcPend = widthScreen;
			
			// Shared with GameConfigurator; DrawableDynamic stores the value computed by the same
			// width formula.
			gameConfig.setWidthScreen(widthScreen);
			
			//Initialize the width of the strings
			for(int iCuerda = 0; iCuerda < widthCuerdas.length; iCuerda++)
			{
				// The string widths are chosen from the display height, not from the view size.
				if(displayMetrics.heightPixels < 600) //Low screen resolution
				{
					widthCuerdas[iCuerda] = widthCuerdasLS[iCuerda];
				}
				else
				{
					widthCuerdas[iCuerda] = widthCuerdasHS[iCuerda];
				}
			}
		}
		
		private Path polyPath;
			
		@Override
		protected void onDraw(Canvas canvas)
		{		
			// The nut is a closed rectangle from 8 pixels above the first string to 10 below the
			// last.
			polyPath.moveTo(LEFT_MANGO + 22, offSetY1Cuerda - 8);
			polyPath.lineTo(LEFT_MANGO + 72, offSetY1Cuerda - 8);
			polyPath.lineTo(LEFT_MANGO + 72, offSetY1Cuerda + (separationCuerda * 5) + 10);
			polyPath.lineTo(LEFT_MANGO + 22, offSetY1Cuerda + (separationCuerda * 5) + 10);
			polyPath.lineTo(LEFT_MANGO + 22, offSetY1Cuerda - 8);
			canvas.drawPath(polyPath, getPainter(PainterTypeBackGround.ptTraste0));
			// Cleared so the nut outline is not drawn again as part of the neck polygon.
			polyPath.reset();
					
			// Neck polygon: its top edge runs from offSetY1Cuerda - 8 at the nut to offSetY1Cuerda
			// + 2 at the right edge and its bottom edge also drops by 10, so the neck slants
			// downward to the right.
			polyPath.moveTo(LEFT_MANGO + 72, offSetY1Cuerda - 8);
			polyPath.lineTo(widthScreen + CommonConsts.OFFSET_X + CommonConsts.WIDTH_TRASTE0, offSetY1Cuerda + 2);
			polyPath.lineTo(widthScreen + CommonConsts.OFFSET_X + CommonConsts.WIDTH_TRASTE0, offSetY1Cuerda + (separationCuerda * 5) + 10 + 8);
			polyPath.lineTo(LEFT_MANGO + 72, offSetY1Cuerda + (separationCuerda * 5) + 8);
			polyPath.lineTo(LEFT_MANGO + 72, offSetY1Cuerda - 8);
			canvas.drawPath(polyPath, getPainter(PainterTypeBackGround.ptBkg));	
			
			//Pendiente de incremento: 
			slope = 10 / (x2CalcPend - 30);
			
			// Colocar los trastes y los círculos
			for (int iTraste = 1; iTraste <= CommonConsts.NUM_TRASTES; iTraste++)
			{
				// The top of fret i lies on a line of slope 10 / (widthScreen - 30) that reaches
				// y2CalcPendStart, which is 110, at the last fret, where separationTrastes * i
				// equals widthScreen. With widthScreen 1000 the slope is about 0.0103, so a fret
				// at x 500 starts near 110 - 5.2 = 104.8; frets further left start higher.
				offSetY1Traste = (separationTrastes * iTraste * slope) -
						(slope * x2CalcPend) + y2CalcPendStart;
				
				// The bottom of each fret follows the same slope, shifted to y2CalcPendEnd + 8.
				offSetY2Traste = (separationTrastes * iTraste * slope) - 
						(slope * x2CalcPend) + y2CalcPendEnd + 8;
		
				// Fret lines are drawn 5 pixels left of their even position and start 8 pixels
				// above the computed top.
				canvas.drawLine((separationTrastes * iTraste) + CommonConsts.OFFSET_X + CommonConsts.WIDTH_TRASTE0 - 5, offSetY1Traste - 8,
						(separationTrastes * iTraste) + CommonConsts.OFFSET_X + CommonConsts.WIDTH_TRASTE0 - 5, offSetY2Traste,
						getPainter(PainterTypeBackGround.ptTrastes));
				
				// Colocar el circulo en los trastes 3, 5 y 7.
				if (iTraste > 1 && (iTraste + 1) % 2 != 0)
				{
					// Dots go on odd frets from 3 upward, centred half a fret spacing right of
					// fret i and halfway between its top and bottom, with radius 10.
					canvas.drawCircle((separationTrastes * iTraste) + (separationTrastes / 2) + CommonConsts.OFFSET_X + CommonConsts.WIDTH_TRASTE0 - 5,
										offSetY1Traste + ((offSetY2Traste - offSetY1Traste) / 2),
										10, getPainter(PainterTypeBackGround.ptTrasteCirculo));
				}				
			}
			
			//Dibujar las cuerdas.
			Paint paintCuerdas = getPainter(PainterTypeBackGround.ptCuerdas);
			
			// Each string runs from the nut at x 30 to the right edge, dropping from
			// offSetY1Cuerda to offSetY2Cuerda plus k gaps for string k; the shared paint takes
			// that string's width before each line.
			paintCuerdas.setStrokeWidth(widthCuerdas[0]);
			canvas.drawLine(LEFT_MANGO + 22, offSetY1Cuerda, widthScreen + CommonConsts.OFFSET_X + CommonConsts.WIDTH_TRASTE0, offSetY2Cuerda, paintCuerdas);
					
			paintCuerdas.setStrokeWidth(widthCuerdas[1]);
			canvas.drawLine(LEFT_MANGO + 22, offSetY1Cuerda + separationCuerda, widthScreen + CommonConsts.OFFSET_X + CommonConsts.WIDTH_TRASTE0, 
											  offSetY2Cuerda + separationCuerda, paintCuerdas);
								
			paintCuerdas.setStrokeWidth(widthCuerdas[2]);
			canvas.drawLine(LEFT_MANGO + 22, offSetY1Cuerda + (separationCuerda * 2), widthScreen + CommonConsts.OFFSET_X + CommonConsts.WIDTH_TRASTE0, 
											  offSetY2Cuerda + (separationCuerda * 2), paintCuerdas);
					
			paintCuerdas.setStrokeWidth(widthCuerdas[3]);
			canvas.drawLine(LEFT_MANGO + 22, offSetY1Cuerda + (separationCuerda * 3), widthScreen + CommonConsts.OFFSET_X + CommonConsts.WIDTH_TRASTE0, 
											 offSetY2Cuerda + (separationCuerda * 3), paintCuerdas);
					
			paintCuerdas.setStrokeWidth(widthCuerdas[4]);
			canvas.drawLine(LEFT_MANGO + 22, offSetY1Cuerda + (separationCuerda * 4), widthScreen + CommonConsts.OFFSET_X + CommonConsts.WIDTH_TRASTE0, 
											 offSetY2Cuerda + (separationCuerda * 4), paintCuerdas);
						
			paintCuerdas.setStrokeWidth(widthCuerdas[5]);
			canvas.drawLine(LEFT_MANGO + 22, offSetY1Cuerda + (separationCuerda * 5), widthScreen + CommonConsts.OFFSET_X + CommonConsts.WIDTH_TRASTE0, 
										offSetY2Cuerda + (separationCuerda * 5), paintCuerdas);
		}
		
		/**
		 * Returns one shared Paint reconfigured for the requested element, so a caller must draw
		 * with it before asking for another type. The string type sets no stroke width, so onDraw
		 * sets it afterwards; otherwise the width left by the previous type would remain.
		 */
		private Paint getPainter(PainterTypeBackGround ptbgType)
		{
			if(painter == null)
			{
				painter = new Paint(Paint.FILTER_BITMAP_FLAG);
				painter.setAntiAlias(true);
			}
			
			switch (ptbgType)
			{
				case ptBkg:
				{
					painter.setColor(guitarStyle.getBkg());					
					painter.setShadowLayer(12, 2, 2, guitarStyle.getBkgShadow());
					painter.setStrokeWidth(0);
					break;
				}
				
				case ptTraste0:
				{
					painter.setColor(guitarStyle.getTraste0());
					painter.setShadowLayer(12, 2, 2, guitarStyle.getTraste0Shadow());
					painter.setStrokeWidth(0);
					break;
				}
				
				case ptCuerdas:
				{
					painter.setColor(guitarStyle.getCuerdas());	
					painter.setShadowLayer(2, 1, 1, guitarStyle.getCuerdasShadow());
					break;
				}
				
				case ptTrastes:
				{
					painter.setColor(guitarStyle.getTrastes());	
					painter.setStrokeWidth(6);
					painter.setShadowLayer(5, 2, 2, guitarStyle.getTrastesShadow());
					break;
				}
				
				case ptTrasteCirculo:
				{
					painter.setColor(guitarStyle.getCirculoTraste());
					painter.setStrokeWidth(4);
					painter.setShadowLayer(6, 1, 1, guitarStyle.getCirculoTrasteShadow());
					break;
				}
			}
			
			return painter;
		}
	}
	
	/**
	 * Shows the replayed or touched position as a circle, replays a queued sequence note by note
	 * on a 500 ms timer, and turns touches into movements for the game.
	 */
	class DrawableDynamic extends View
	{
		private float widthScreen; 
		
		private Paint painter;
		/**
		 * Milliseconds between replayed notes.
		 */
		private final int TIME_TO_DRAW = 500;
		
		private final int COLOR_OK =  0xFF4DCF33;
		private final int COLOR_ERROR = Color.RED;
		/**
		 * Passed to drawCircle as the radius; the big value is used when the display is wider than
		 * BIG_SCREEN_WIDTH.
		 */
		private final int DIGIT_CIRCLE_DIAMETER_SMALL = 15;
		private final int DIGIT_CIRCLE_DIAMETER_BIG = 20;
		/**
		 * Position being replayed; while set, onDraw draws only it, otherwise it draws the touched
		 * position.
		 */
		private GuitarPositionUI currentPositionUI;
		/**
		 * Lets the timer's anonymous callback invalidate this view.
		 */
		private DrawableDynamic thisInstance;
		private GameConfigurator gameConfig;
		private DisplayMetrics displayMetrics;
		
		private DrawableInfo drawInfo;
		/**
		 * Replay queue consumed from the front by timerDraw.
		 */
		private ArrayList<GuitarPositionUI> positionsToDraw;
		/**
		 * True from the first replayed note until timerChangeState clears it; while true, touches
		 * are swallowed.
		 */
		public boolean isReproducingSentence;
		private NineTimer timerDraw;
		
		public DrawableDynamic(Context context)
		{
			super(context);	
			
			thisInstance = this;
			displayMetrics = new DisplayMetrics();
			
			painter = new Paint();
			painter.setColor(COLOR_OK);
			painter.setStrokeWidth(4);	
			painter.setShadowLayer(10, 1, 1, Color.BLACK);
			
			gameConfig = GameConfigurator.getInstance();
			drawInfo = new DrawableInfo();
			
			positionsToDraw = new ArrayList<GuitarPositionUI>();
			isReproducingSentence = false;
			timerDraw = new NineTimer(TIME_TO_DRAW);
			timerDraw.Enabled(false);
			
			timerDraw.setOnTime(new INineTimerEvent()
			{				
				@Override
				public void onTime()
				{							
					// Disabled on entry and armed again only while notes remain, so each tick
					// plays one note.
					timerDraw.Enabled(false);
					
					// A pending hand-back to the player is cancelled while notes are still
					// playing.
					if(timerChangeState != null)
					{
						timerChangeState.Enabled(false);
					}
					
					if(positionsToDraw.size() > 0)
					{
						// A sequence of four notes plays about 0.5, 1.0, 1.5 and 2.0 s after the
						// replay starts; the empty tick at 2.5 s arms timerChangeState, which
						// hands control back at about 3.5 s.
						isReproducingSentence = true;
						
						currentPositionUI = positionsToDraw.get(0);
						Utils.playSoundDigit(currentPositionUI.getCuerda(), currentPositionUI.getTraste());
						
						positionsToDraw.remove(0);		
						
						thisInstance.invalidate();						
						timerDraw.Enabled(true);						
					}
					else
					{					
						if(timerChangeState != null)
						{
							// The queue is empty, so the one-second hand-back to the player starts
							// now.
							timerChangeState.Enabled(true);	
						}
						
						currentPositionUI = null;
						
						// Moving the touch point to 0,0 stops onDraw from highlighting the last
						// touched position.
						drawInfo.setPointDown(0, 0);
						
						// The final redraw comes one second later, without blocking the UI thread
						// that runs the timer callback.
						thisInstance.postInvalidateDelayed(1000);
					}
				}
			});
		}
		
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
		{	
			GameActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics); 
			setMeasuredDimension(
					MeasureSpec.getSize(widthMeasureSpec)-20,
					 MeasureSpec.getSize(heightMeasureSpec));			
						
			// Same width formula as the background view, so both store the same value in
			// GameConfigurator.
			widthScreen = getMeasuredWidth() - CommonConsts.OFFSET_X - CommonConsts.WIDTH_TRASTE0; 
			
			gameConfig.setWidthScreen(widthScreen);
		}
		
		@Override
		protected void onDraw(Canvas canvas)
		{			
			painter.setColor(COLOR_OK);
			
			int digitCircleDiameter = 0;
			
			// Circle size follows the display width, not the view size.
			if(displayMetrics.widthPixels > BIG_SCREEN_WIDTH)
			{
				digitCircleDiameter = DIGIT_CIRCLE_DIAMETER_BIG;
			}
			else
			{
				digitCircleDiameter = DIGIT_CIRCLE_DIAMETER_SMALL;
			}
			
			if(currentPositionUI != null)
			{
				// The circle sits 20 pixels left of the position's second point and 30 pixels
				// below its first point.
				canvas.drawCircle(currentPositionUI.getPoints().get(1).x - 20, 
								  currentPositionUI.getPoints().get(0).y + 30,
					digitCircleDiameter, painter);
			}
			else
			{
				// Outside a replay, a circle is drawn at each position containing the last
				// touch-down point, green if that touch was accepted and red if it was rejected.
				for(GuitarPositionUI guitarPosition : gameConfig.getFingerPositionsUI())
				{
					if(guitarPosition.contains(drawInfo.getPointDown().x, drawInfo.getPointDown().y))
					{
						if(drawInfo.isValidDigit())
						{
							painter.setColor(COLOR_OK);
						}
						else
						{
							painter.setColor(COLOR_ERROR);
						}
						
						canvas.drawCircle(guitarPosition.getPoints().get(1).x - 20, 
								guitarPosition.getPoints().get(0).y + 30, digitCircleDiameter, painter);				
					}
				}
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event)
		{
			// Touches are consumed but ignored during a replay, on a non-human turn and after the
			// game stops.
			if(isReproducingSentence)
			{
				return true;
			}
			
			if(!(Game.getInstance().getCurrentPlayer() instanceof HumanPlayer))
			{
				return true;
			}
			
			if(Game.getInstance().getGameStatus() == GameStatus.gsStopped)
			{
				return true;
			}
			
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				drawInfo.setPointDown(event.getX(), event.getY());
				// A touch starts as valid, so adding a note or touching outside every position
				// draws green.
				drawInfo.setValidDigit(true);
				
				for(GuitarPositionUI guitarPosition : gameConfig.getFingerPositionsUI())
				{
					if(guitarPosition.contains(drawInfo.getPointDown().x, drawInfo.getPointDown().y))
					{
						MovementInfo movement = new MovementInfo(guitarPosition.getCuerda(), guitarPosition.getTraste()); 
						Utils.playSoundDigit(guitarPosition.getCuerda(), guitarPosition.getTraste());
						
						if(!sentenceCompleted)
						{
							// Checks the touched note against the sequence at the player's
							// progress index; a match advances the index, so after two correct
							// notes the third touch is checked at index 2.
							drawInfo.setValidDigit(Game.getInstance().validateMovement(currentPlayer.getOrderDigit(), movement));
							
							if(drawInfo.isValidDigit)
							{
								currentPlayer.setOrderDigit(currentPlayer.getOrderDigit() + 1);
							}
						}
						else
						{
							// The sequence was completed, so this touch adds the next note;
							// single-player mode already set its movement in onSentenceCompleted.
							sentenceCompleted = false;
							
							if(GameConfigurator.getInstance().getGameMode() != GameMode.gmOnePlayer)
							{
								currentPlayer.setMovement(movement);
							}					
						}
					}
				}			
			}
			else if (event.getAction() == MotionEvent.ACTION_UP)
			{
				// Up and move points are stored, while drawing and checking use only the down
				// point.
				drawInfo.setPointUp(event.getX(), event.getY());				
			}
			else if(event.getAction() == MotionEvent.ACTION_MOVE)
			{
				drawInfo.setPointCurrent(event.getX(), event.getY());
			}
				
			invalidate();
		
			return true;
		}
		
		/**
		 * Queues the first position matching the movement and records its first point, but does
		 * not start timerDraw, so the entry plays when a replay next runs.
		 */
		public void forceInvalidate(MovementInfo movement)
		{
			for(GuitarPositionUI guitarPosition : gameConfig.getFingerPositionsUI())
			{
				if(guitarPosition.getCuerda() == movement.getCuerda() && guitarPosition.getTraste() == movement.getTraste())
				{
					positionsToDraw.add(guitarPosition);
					
					drawInfo.getPointCurrent().x = guitarPosition.getPoints().get(0).x;
					drawInfo.getPointCurrent().y = guitarPosition.getPoints().get(0).y;
					
					invalidate();				
					
					break;
				}
			}
		}
		
		/**
		 * Queues, in sequence order, every position whose string and fret match each movement,
		 * then starts the replay timer; the first note appears after one 500 ms tick. Movements
		 * with no matching position are skipped.
		 */
		public void forceInvalidate(ArrayList<MovementInfo> movements)
		{
			for(MovementInfo movement : movements)
			{
				for(GuitarPositionUI guitarPosition : gameConfig.getFingerPositionsUI())
				{
					if(guitarPosition.getCuerda() == movement.getCuerda() && guitarPosition.getTraste() == movement.getTraste())
					{
						positionsToDraw.add(guitarPosition);					
					}
				}
			}
			
			timerDraw.Enabled(true);
		}
		
		/**
		 * Clears the touch marker and marks it valid, so nothing is highlighted after a restart.
		 */
		public void restartView()
		{
			drawInfo.setValidDigit(true);
			drawInfo.setPointDown(0, 0);
			
			invalidate();
		}
	}

	/**
	 * Holds the latest touch points and whether the last touch was accepted. The float setters
	 * write into the existing PointFloat objects, while the PointFloat setters replace them;
	 * getters return the live objects, so later writes show through earlier reads.
	 */
	class DrawableInfo 
	{
		private PointFloat pointDown;
		private PointFloat pointUp;
		private PointFloat pointCurrent;
		
		private boolean isValidDigit;
		
		public DrawableInfo()
		{
			pointDown = new PointFloat();
			pointUp = new PointFloat();
			pointCurrent = new PointFloat();
			
			setValidDigit(true);
		}

		public PointFloat getPointDown()
		{
			return pointDown;
		}

		public void setPointDown(PointFloat pointDown)
		{
			this.pointDown = pointDown;
		}
		
		public PointFloat getPointUp()
		{
			return pointUp;
		}

		public void setPointUp(PointFloat pointUp)
		{
			this.pointUp = pointUp;
		}

		public PointFloat getPointCurrent()
		{
			return pointCurrent;
		}

		public void setPointCurrent(PointFloat pointCurrent)
		{
			this.pointCurrent = pointCurrent;
		}

		public void setPointDown(float x, float y)
		{
			this.pointDown.x = x;
			this.pointDown.y = y;			
		}
		
		public void setPointUp(float x, float y)
		{
			this.pointUp.x = x;
			this.pointUp.y = y;			
		}
		
		public void setPointCurrent(float x, float y)
		{
			this.pointCurrent.x = x;
			this.pointCurrent.y = y;			
		}
		
		public boolean isValidDigit()
		{
			return isValidDigit;
		}

		public void setValidDigit(boolean isValidDigit)
		{
			this.isValidDigit = isValidDigit;
		}
	}
	
	
	/**
	 * Shows status messages in a rounded box at the centre, flashing the text between white and a
	 * type colour on a 300 ms timer, then hiding it unless the message is static.
	 */
	class DrawableMessages extends View
	{
		private String stateMsg;
			
		private Paint painter;
		
		/**
		 * Number of colour flips per priority; higher priorities flash longer.
		 */
		private final int REPETITION_LOW = 6;
		private final int REPETITION_NORMAL = 8;
		private final int REPETITION_IMPORTANT = 12;
		
		private final int COLOR_ERROR = Color.RED;
		private final int COLOR_WARNING = Color.GREEN;
		private final int COLOR_NOTICE = Color.BLUE;
		private final int COLOR_BASE = Color.WHITE;
		
		/**
		 * msgColor is the text colour of the current flash step; msgTypeColor is the colour of the
		 * current message type.
		 */
		private int msgColor, msgTypeColor;
		private int repeatMsgCounter; 
		
		private DisplayMetrics displayMetrics;
		
		private RectF boxSize;
		private final int HEIGHTBOX = 50;
		private int heightText = 20;	
		float boxWidth = 0;		
		
		private Typeface font, bold;		
		private NineTimer timerViewMessage;		
		private IndicatorType msgType = IndicatorType.idtNotice;
		
		private IIndicatorUpdateEvents mngIndicatorEvents;
		
		//Wrapping text
		float screenWidthToUse;
		/**
		 * Wrapping buffers reused by each onDraw call.
		 */
		private String words[];
		private ArrayList<String> lines;
		private StringBuilder sb;
		
		public DrawableMessages(Context context)
		{
			super(context);
			
			// The indicator manager calls onUpdateState; a new message replaces the old one and
			// restarts the flashing. Score and lives updates are not drawn by this view.
			mngIndicatorEvents = new IIndicatorUpdateEvents()
			{			
				@Override
				public void onUpdateState(String updateInfo, IndicatorPriority priority, IndicatorType type)
				{
					stateMsg = updateInfo;
					
					switch (priority)
					{
						case ipLow:
						{
							repeatMsgCounter = REPETITION_LOW;
							break;
						}
						
						case ipNormal:
						{
							repeatMsgCounter = REPETITION_NORMAL;
							break;
						}
						
						case ipImportant:
						{
							repeatMsgCounter = REPETITION_IMPORTANT;
							break;
						}
			
						default:
							break;
					}
					
					switch (type)
					{
						case idtError:
						// Static messages share the error colour but stay visible after flashing.
						case idtStatic:
						{
							msgTypeColor = COLOR_ERROR;
							break;
						}
						
						case idtWarning:
						{
							msgTypeColor = COLOR_WARNING;
							break;
						}
						
						case idtNotice:
						{
							msgTypeColor = COLOR_NOTICE;
							break;
						}
			
						default:
							break;
					}
					
					msgType = type;
					// The first tick, 300 ms later, makes the view visible.
					timerViewMessage.Enabled(true);
				}
				
				@Override
				public void onUpdateScore(int score)
				{
				}
				
				@Override
				public void onUpdateLives(int qttyLives)
				{
				}
			};
			
			
			displayMetrics = new DisplayMetrics();
			boxSize = new RectF();
			
			font = Typeface.createFromAsset(getAssets(), CommonConsts.FONT_TYPE_ITCKRIST);
			bold = Typeface.create(font, Typeface.BOLD);
						
			lines = new ArrayList<String>();
			
			sb = new StringBuilder();
			
			mngIndicators.setListener(mngIndicatorEvents);
			
			timerViewMessage = new NineTimer(300);
			timerViewMessage.Enabled(false);
			timerViewMessage.setOnTime(new INineTimerEvent()
			{				
				@Override
				public void onTime()
				{
					timerViewMessage.Enabled(false);
					
					DrawableMessages.this.setVisibility(View.VISIBLE);
					
					if(repeatMsgCounter > 0)
					{
						// For a low-priority message the counter runs 6 down to 1, giving white,
						// colour, white, colour, white, colour, about 1.8 s; the next tick finds 0
						// and ends the flashing.
						if(repeatMsgCounter % 2 == 0)
						{
							msgColor = COLOR_BASE;
						}
						else
						{
							msgColor = msgTypeColor;
						}
						
						repeatMsgCounter--;
						
						timerViewMessage.Enabled(true);						
						invalidate();
					}
					else
					{
						// The counter is reset, though the next onUpdateState sets it again from
						// its priority.
						repeatMsgCounter = REPETITION_NORMAL;
						
						// Static messages, such as game over, stay on screen until a restart hides
						// the view.
						if(msgType != IndicatorType.idtStatic)
						{
							DrawableMessages.this.setVisibility(View.INVISIBLE);
						}						
					}					
				}
			});
		}
		
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
		{	
			GameActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics); 
			
			setMeasuredDimension(
					MeasureSpec.getSize(widthMeasureSpec), 
					MeasureSpec.getSize(heightMeasureSpec));
			
			//Define the width of view to use. (Max screen width 30%).
			screenWidthToUse = (getMeasuredWidth() * 30) / 100;			
			
			// The wrap width is 30% of the view width in integer arithmetic, and the box is 180
			// wider, centred: for 1200 pixels that gives 360, a box 540 wide, left 330 and right
			// 870.
			boxWidth = screenWidthToUse + 180;
			
			boxSize.left = Math.round((getMeasuredWidth() / 2) - (boxWidth / 2));
			// These top and bottom values are replaced in onDraw by ones based on the line count.
			boxSize.top = Math.round((getMeasuredHeight() / 2) - HEIGHTBOX);
			boxSize.bottom = Math.round((getMeasuredHeight() / 2) + HEIGHTBOX);
			boxSize.right = Math.round((getMeasuredWidth() / 2) + (boxWidth / 2));
		}
		
		@Override
		protected void onDraw(Canvas canvas)
		{			
			if(stateMsg == null)
				return;
						
			words = stateMsg.split(" ");
			
			lines.clear();
			sb.delete(0, sb.length());
			
			int longestLine = 0;
						
			// Words are added while the line measures under screenWidthToUse; since the check runs
			// before appending, a line can end up wider than the limit by its last word. A word
			// longer than the limit still gets a line of its own rather than being split.
			for (int i = 0; i < words.length;)
			{
				if(getPainter(PainterTypeMessages.ptmText).measureText(sb.toString()) < screenWidthToUse)
				{										
					sb.append(words[i] + " ");
					i++;
				}
				else
				{
					if(sb.toString().length() > longestLine)
					{
						longestLine = sb.toString().length();
					}
					
					lines.add(sb.toString());
					sb.delete(0, sb.length());
					sb.append(words[i] + " ");
					i++;
				}
			}
			
			// The last partial line is kept if any words remain in the buffer.
			if(!sb.toString().equals(""))
			{
				if(sb.toString().length() > longestLine)
				{
					longestLine = sb.toString().length();
				}
				
				lines.add(sb.toString());
			}
			
			int linesQtty = lines.size();
			// Big screens get one extra line of box height.
			if(displayMetrics.widthPixels > BIG_SCREEN_WIDTH)
			{
				linesQtty++;
			}
			
			float leftText = boxSize.left + 20;
			
			Rect bounds = new Rect(); // (left, top, right, bottom)
			
			int maxTextWidth = 0;
									
			for (int i = 0; i < lines.size(); i++)
			{
				Paint paint = getPainter(PainterTypeMessages.ptmText);
				paint.getTextBounds(lines.get(i), 0, lines.get(i).length(), bounds);
				
				if((bounds.right - bounds.left) > maxTextWidth)
				{
					maxTextWidth = bounds.right - bounds.left;
				}
			}
			
			// The box extends HEIGHTBOX per line above and below the centre: two lines on a small
			// screen give 100 each way, 200 in all. Its right edge follows the widest line plus
			// 50, so the width from onMeasure only fixes the left edge.
			boxSize.top = Math.round((getMeasuredHeight() / 2) - (HEIGHTBOX * (linesQtty)));
			boxSize.bottom = Math.round((getMeasuredHeight() / 2) + (HEIGHTBOX * (linesQtty)));
			
			boxSize.set(boxSize.left, boxSize.top, boxSize.left + maxTextWidth + 50, boxSize.bottom);
			
			canvas.drawRoundRect(boxSize, 30, 30, getPainter(PainterTypeMessages.ptmBkg));			
			
			// The text is drawn over the box that frames it.
			for (int i = 0; i < lines.size(); i++)
			{
				Paint paint = getPainter(PainterTypeMessages.ptmText);
				paint.getTextBounds(lines.get(i), 0, lines.get(i).length(), bounds);
				
				heightText = bounds.height();
				
				// The first baseline sits at the vertical centre and each following line is lower
				// by its own text height plus 10.
				canvas.drawText(lines.get(i), leftText, (getMeasuredHeight() / 2) + ((heightText + 10) * i), paint);
			}
		}
		
		/**
		 * Returns one shared Paint reconfigured per element; the text colour follows msgColor, so
		 * each flash step changes the colour drawn.
		 */
		private Paint getPainter(PainterTypeMessages ptmType)
		{
			if(painter == null)
			{
				painter = new Paint(Paint.FILTER_BITMAP_FLAG);
				painter.setAntiAlias(true);
			}
			
			switch (ptmType)
			{
				case ptmBkg:
				{
					painter.setColor(0x6167745A);
					painter.setStrokeWidth(0);
					
					break;
				}
				
				case ptmText:
				{
					painter.setColor(msgColor);
					painter.setTextSize(45);
					painter.setTypeface(font);					
					painter.setShadowLayer(2, 1, 1, 0x44FFFFFF);
					
					break;
				}
			}
			
			return painter;
		}
	}
}
