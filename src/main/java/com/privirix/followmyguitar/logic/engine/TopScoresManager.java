package com.privirix.followmyguitar.logic.engine;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class TopScoresManager {

    private Context context;
    private final int topX = 10;
    private ArrayList<Integer> topTenScores = new ArrayList<>();
    private String ConfigFileName;
    private ArrayList<ITopScoreEvents> eventsScoreAdded = new ArrayList<>();

    /**
     * Crea una instancia de al clase que se puede configurar
     * para controlar los topScores
     *
     * @param context Contexto de se encuentra el elemento
     */
    public TopScoresManager(Context context) {
        this.context = context;
        loadScores();
    }

    /**
     * Ingresa un nuevo puntaje posible a ser agregado
     * a los topScores existentes
     *
     * @param score Puntaje obtenido a agregar
     */
    public void enterNewScore(int score) {
        // Save and notify only when the score actually entered the list.
        int position = isNewScore(score);
        if (position > -1) {
            saveScores();
            alertScoreAdded(position);
        }
    }

    /**
     * Returns the index where the score was inserted, or -1. Inserting drops the last entry so the
     * list keeps its size; a score equal to an existing one does not get ahead of it.
     */
    private int isNewScore(int score) {
        if (topTenScores.size() == 0) {
            topTenScores.add(score);
            return 0;
        }

        for (int index = 0; index < topTenScores.size(); index++)
            if (score > topTenScores.get(index)) {
                topTenScores.add(index, score);
                topTenScores.remove(topTenScores.size() - 1);
                return index;
            }

        return -1;
    }

    /**
     * Reads one integer per line. Missing file or bad data is logged, and the list is padded with
     * zeros to ten entries either way.
     */
    private void loadScores() {
        int count = 0;
        topTenScores.clear();
        //Leyendo del archivo de puntajes
        try (FileInputStream fis = context.openFileInput(ConfigFileName)) {
            BufferedInputStream bis = new BufferedInputStream(fis);
            DataInputStream dis = new DataInputStream(bis);
            //Leo uno a uno los puntajes guardados, uno por línea
            while (dis.available() != 0) {
                topTenScores.add(Integer.parseInt(dis.readLine()));
                count++;
            }
        } catch (Exception e) {
            Log.e("ConnectionManager/ERROR:", "Error reading file from internal memory");
        }

        //Si no hay al menos 10 registros, se crea la lista con el equivalente a 0
        if (count < topX)
            for (int i = count; i < topX; i++)
                topTenScores.add(0);

    }

    private void saveScores() {
        //Escribiendo ...
        try (FileOutputStream fos = context.openFileOutput(ConfigFileName, Context.MODE_PRIVATE)) {
            for (int score : topTenScores)
                fos.write((String.valueOf(score) + "\n").getBytes());
        } catch (Exception e) {
            Log.e("ConnectionManager/ERROR:", "Error writing file to internal memory");
        }
    }

    /**
     * Agrega un evento para ser disparado cuando sea agregado
     * un nuevo topScore
     *
     * @param event Evento a agregar
     */
    public void addOnScoreAdded(ITopScoreEvents event) {
        eventsScoreAdded.add(event);
    }

    private void alertScoreAdded(int position) {
        for (ITopScoreEvents itc : eventsScoreAdded)
            if (itc != null)
                itc.onTopScoreAdded(topTenScores, position);
    }


    public String getConfigFileName() {
        return ConfigFileName;
    }

    /**
     * Reloading here replaces any scores loaded from the earlier file name.
     */
    public void setConfigFileName(String configFileName) {
        ConfigFileName = configFileName;
        loadScores();
    }
}
