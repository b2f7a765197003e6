package com.privirix.followmyguitar.logic.engine;

import android.content.Context;

import com.privirix.followmyguitar.gameconstants.CommonConsts;
import com.privirix.followmyguitar.logic.entities.GuitarPosition;
import com.privirix.followmyguitar.logic.entities.player.GeneratorPlayer;
import com.privirix.followmyguitar.logic.entities.player.HumanPlayer;
import com.privirix.followmyguitar.logic.entities.player.MachinePlayer;
import com.privirix.followmyguitar.logic.entities.player.Player;
import com.privirix.followmyguitar.logic.sound.SoundManagerFMGBase;
import com.privirix.followmyguitar.utils.AppConfig;
import com.privirix.followmyguitar.view.entities.GuitarPositionUI;

import java.util.ArrayList;

/**
 * Clase encargada de configurar los parámetros del juego<br>
 * (un solo jugador, dos jugadores, jugador contra la máquina,<br>
 * tipo de guitarra, etc)
 * <p>
 * Todas las configuraciones del juego pasan por esta clase.
 */
public class GameConfigurator {

    private ArrayList<GuitarPosition> fingerPositions;
    private ArrayList<Player> players;
    private CommonConsts.GameMode gameMode;
    private String descriptorForHumanPlayer;
    private String descriptorForMachinePlayer;
    private String descriptorForGeneratorPlayer;
    private float widthScreen = 800;
    /**
     * Vertical distance in pixels between adjacent strings; changing it through the setter
     * rebuilds the touch regions.
     */
    private int SeparationCuerda = 55;
    private ArrayList<GuitarPositionUI> fingerPositionsUI;
    private ArrayList<IGameConfiguratorEvents> listenerConfigEvents = new ArrayList<>();

    private static GameConfigurator thisInstance;
    private static SoundManagerFMGBase soundInstance;

    /**
     * Positions and touch regions are built before players so they exist even if a listener reacts
     * to the player change. Descriptors are still null here, so the first players get null-based
     * descriptions.
     */
    private GameConfigurator(CommonConsts.GameMode initialGameMode) {
        configureFingerPositions();
        configureFingerPositionsUI(widthScreen);
        configurePlayers(initialGameMode);
        gameMode = initialGameMode;
    }

    /**
     * Only the first call creates the instance; a later game mode argument is ignored while an
     * instance exists.
     */
    private static synchronized void createInstance(CommonConsts.GameMode initialGameMode) {
        if (thisInstance == null) {
            thisInstance = new GameConfigurator(initialGameMode);
        }
    }

    /**
     * Defaults to playing against the machine when no instance exists yet.
     */
    public static GameConfigurator getInstance() {
        createInstance(CommonConsts.GameMode.gmAgainstMachine);
        return thisInstance;
    }

    public static GameConfigurator getInstance(CommonConsts.GameMode initialGameMode) {
        createInstance(initialGameMode);
        return thisInstance;
    }

    /**
     * Clears the lists and drops the singleton so the next getInstance builds a fresh one; the
     * sound manager is left alone and is reset separately.
     */
    public void free() {
        if (fingerPositions != null)
            fingerPositions.clear();
        fingerPositions = null;
        if (players != null)
            players.clear();
        players = null;
        if (listenerConfigEvents != null)
            listenerConfigEvents.clear();
        listenerConfigEvents = null;

        thisInstance = null;
    }

    /**
     * Replaces all players for the new mode. In two-player mode the first player added gets suffix
     * " 2" and the second " 1".
     */
    private void configurePlayers(CommonConsts.GameMode newGameMode) {
        if (players == null)
            players = new ArrayList<>();

        players.clear();
        switch (newGameMode) {
            case gmAgainstMachine:
                players.add(new HumanPlayer());
                players.get(players.size() - 1).setPlayerDescription(descriptorForHumanPlayer);
                players.add(new MachinePlayer());
                players.get(players.size() - 1).setPlayerDescription(descriptorForMachinePlayer);
                break;
            case gmOnePlayer:
                players.add(new HumanPlayer());
                players.get(players.size() - 1).setPlayerDescription(descriptorForHumanPlayer);
                players.add(new GeneratorPlayer());
                players.get(players.size() - 1).setPlayerDescription(descriptorForGeneratorPlayer);
                break;
            case gmTwoPlayers:
                players.add(new HumanPlayer());
                players.get(players.size() - 1).setPlayerDescription(descriptorForHumanPlayer + " 2");
                players.add(new HumanPlayer());
                players.get(players.size() - 1).setPlayerDescription(descriptorForHumanPlayer + " 1");
                break;
            case gmPlayGuitarFree:
                players.add(new HumanPlayer());
                players.get(players.size() - 1).setPlayerDescription(descriptorForHumanPlayer);
                break;
        }

        // Listeners are notified once and then unregistered, so each must add itself again to hear
        // the next change. Iterating a copy lets a listener re-register during the callback
        // without disturbing the loop.
        ArrayList<IGameConfiguratorEvents> tmpCopy = (ArrayList<IGameConfiguratorEvents>) listenerConfigEvents.clone();
        listenerConfigEvents.clear();
        for (IGameConfiguratorEvents configEvent : tmpCopy) {
            configEvent.onPlayersReconfigured();
        }
    }

    private void configureFingerPositions() {
        if (fingerPositions == null)
            fingerPositions = new ArrayList<>();
        else
            fingerPositions.clear();

        // Eight rows (0 to 7) by six columns (1 to 6) give 48 positions.
        for (int row = 0; row <= CommonConsts.NUM_TRASTES; row++)
            for (int col = 1; col <= CommonConsts.NUM_CUERDAS; col++) {
                fingerPositions.add(new GuitarPosition(row, col, 0, "nota: " + String.valueOf(row) + " - " + String.valueOf(col)));
            }

    }

    /**
     * Configura las regiones táctiles de las seis cuerdas de los 8 trastes
     *
     * @param widthScreen Ancho actual del canvas (z=0)
     */
    private void configureFingerPositionsUI(float widthScreen) {
        final int positionsInXFirstPosition = 30;
        final int posicionesEnCuerdaEnX = 50;
        final int altoCuerda = 30;

        if (fingerPositionsUI == null)
            fingerPositionsUI = new ArrayList<>();
        else
            fingerPositionsUI.clear();

        // Example with the default width 800: distance is about 114.3 and lineSeparation is 10 /
        // 770, so the string rows tilt slightly across the frets.
        float distance = widthScreen / CommonConsts.NUM_TRASTES;
        float lineSeparation = 10.0F / (widthScreen - (positionsInXFirstPosition));
        float initialX = positionsInXFirstPosition;
        // Each column starts where the previous one ended, so the regions tile horizontally with
        // no gaps.
        for (int col = 0; col <= CommonConsts.NUM_TRASTES; col++) {
            float aux = col * distance;
            float finalX = aux + positionsInXFirstPosition + posicionesEnCuerdaEnX;
            for (int row = 0; row < CommonConsts.NUM_CUERDAS; row++) {
                // At col 0 this is -10 and it rises toward 0 at the right edge.
                float tempY = (lineSeparation * aux) - (lineSeparation * widthScreen);
                // For row 0 at col 0 with default spacing, Y = -10 + 110 = 100.
                float Y = tempY + ((SeparationCuerda * row) + 100.0F + 10.0F);
                GuitarPositionUI g = new GuitarPositionUI(col, row + 1);
                // With altoCuerda 30 the top edge sits 30 above Y and the bottom 15 below. The
                // last point repeats the first to close the polygon.
                g.addPoint(initialX, Y - (altoCuerda / 2) - (altoCuerda / 2));
                g.addPoint(finalX, Y - (altoCuerda / 2) - (altoCuerda / 2));
                g.addPoint(finalX, Y + (altoCuerda / 2));
                g.addPoint(initialX, Y + (altoCuerda / 2));
                g.addPoint(initialX, Y - (altoCuerda / 2) - (altoCuerda / 2));
                this.fingerPositionsUI.add(g);
            }
            initialX = finalX;
        }
    }


    public ArrayList<GuitarPosition> getFingerPositions() {
        return fingerPositions;
    }

    public ArrayList<GuitarPositionUI> getFingerPositionsUI() {
        return fingerPositionsUI;
    }

    public ArrayList<HumanPlayer> getHumanPlayers() {
        ArrayList<HumanPlayer> lisGamer = new ArrayList<>();
        for (Player gp : players) {
            if (gp instanceof HumanPlayer)
                lisGamer.add((HumanPlayer) gp);
        }
        return lisGamer;
    }

    public ArrayList<MachinePlayer> getMachinePlayers() {
        ArrayList<MachinePlayer> lisMachine = new ArrayList<>();
        for (Player gp : players) {
            if (gp instanceof MachinePlayer)
                lisMachine.add((MachinePlayer) gp);
        }
        return lisMachine;
    }

    /**
     * Returns null when the current mode has no generator player.
     */
    public GeneratorPlayer getGeneratorPlayer() {
        for (Player gp : players) {
            if (gp instanceof GeneratorPlayer)
                return (GeneratorPlayer) gp;
        }
        return null;
    }

    /**
     * Obtiene la lista actual de jugadores en el juego actual
     *
     * @return Lista actual de jugadores
     */
    public ArrayList<Player> getPlayers() {
        return players;
    }

    /**
     * Obtiene el tamaño actual de la pantalla (ancho)
     *
     * @return Ancho en px de la pantalla actual
     */
    public float getWidthScreen() {
        return widthScreen;
    }

    /**
     * Setea el ancho actual de la pantalla para todos los
     * calculos de imagenes.<br>
     * Este ancho debería informarse cuando se cambia la orientación
     * de la pantalla
     *
     * @param widthScreen Ancho en pixels de la pantalla actual
     */
    public void setWidthScreen(float widthScreen) {
        this.widthScreen = widthScreen;
        configureFingerPositionsUI(this.widthScreen);
    }

    /**
     * Obtiene la separación en 'Y' que tienen las cuerdas de la guitarra
     *
     * @return Separación en 'Y' que tienen las cuerdas de la guitarra
     */
    public int getSeparationCuerda() {
        return SeparationCuerda;
    }

    /**
     * Setea la separación en 'Y' de las cuerdas de la guitarra
     *
     * @param separationCuerda Separación en 'Y' de las cuerdas.
     *                         Por defecto 55
     */
    public void setSeparationCuerda(int separationCuerda) {
        SeparationCuerda = separationCuerda;
        configureFingerPositionsUI(this.widthScreen);
    }

    /**
     * Setea el modo de juego que se va a utilizar.<br>
     * Se configura los jugadores
     *
     * @param newGameMode Nuevo modo de juego
     */
    public void setGameMode(CommonConsts.GameMode newGameMode) {
        gameMode = newGameMode;
        configurePlayers(newGameMode);
    }

    /**
     * Obtiene al modo de juego actual
     *
     * @return Modo de juego actual, ver {@link CommonConsts.GameMode}
     */
    public CommonConsts.GameMode getGameMode() {
        return gameMode;
    }

    public ManageGuitarStyle.GuitarStyle getGuitarStyle() {
        return AppConfig.getInstance().getGuitarStyle();
    }

    /**
     * Prefijo descriptor a usar en los nombres descriptores de los jugadores humanos.
     *
     * @param descriptorForHumanPlayer String prefijo para el nombre
     *                                 descriptor de los jugadores humanos
     */
    public void setDescriptorForHumanPlayer(String descriptorForHumanPlayer) {
        this.descriptorForHumanPlayer = descriptorForHumanPlayer;
    }

    /**
     * Prefijo descriptor a usar en los nombres descriptores de las máquinas.
     *
     * @param descriptorForMachinePlayer String prefijo para el nombre
     *                                   descriptor de las máquinas
     */
    public void setDescriptorForMachinePlayer(String descriptorForMachinePlayer) {
        this.descriptorForMachinePlayer = descriptorForMachinePlayer;
    }

    public void setDescriptorForGeneratorPlayer(String descriptorForGeneratorPlayer) {
        this.descriptorForGeneratorPlayer = descriptorForGeneratorPlayer;
    }

    /**
     * Built once with the guitar style active at first call; later style changes need
     * resetSoundManager first.
     */
    public static SoundManagerFMGBase getSoundInstance(Context context) {
        if (soundInstance == null)
            soundInstance = ManageGuitarStyle.buildGuitarSound(AppConfig.getInstance().getGuitarStyle(), context);
        return soundInstance;
    }

    public static SoundManagerFMGBase getSoundInstance() {
        return soundInstance;
    }


    /**
     * Expects a sound manager to have been created, since free is called on it directly.
     */
    public static void resetSoundManager() {
        soundInstance.free();
        soundInstance = null;
    }

    public void removeListenerConfigEvents(IGameConfiguratorEvents listener) {
        listenerConfigEvents.remove(listener);
    }

    public void addListenerConfigEvents(IGameConfiguratorEvents listener) {
        listenerConfigEvents.add(listener);
    }
}
