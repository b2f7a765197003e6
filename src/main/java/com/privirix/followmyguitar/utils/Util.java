package com.privirix.followmyguitar.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Contains general-purpose functions (not tied to app logic)
 */
public class Util {

    /**
     * Set a font to all views
     *
     * @param root view
     * @param font typeface
     */
    public static void setFont(ViewGroup root, Typeface font) {

        // This walks the whole view tree depth first. Button extends TextView, so the Button check
        // adds nothing beyond the TextView check.
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);

            //Set font to current view
            if (v instanceof TextView || v instanceof Button) {
                ((TextView) v).setTypeface(font);
            //If not the final view then call recursion to go in to the deepest level
            } else if (v instanceof ViewGroup){
                setFont((ViewGroup)v, font);
            }
        }
    }

    /**
     * Remove custom font from all views
     *
     * @param root view
     */
    public static void removeFont(ViewGroup root) {

        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);

            //Remove font from current view
            if (v instanceof TextView || v instanceof Button) {
                ((TextView) v).setTypeface(null);
                //If not the final view then call recursion to go in to the deepest level
            } else if (v instanceof ViewGroup){
                // Nested groups are handed to setFont with a null typeface, which likewise resets
                // every nested TextView to the default font.
                setFont((ViewGroup)v, null);
            }
        }
    }

    public static void ShowDialogConfirmCancel(Context context, String strTitle, String strMessage, String strBtnOk, String strBtnCancel, DialogInterface.OnClickListener handleOK, DialogInterface.OnClickListener handleCancel) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(strTitle);
        alertDialog.setMessage(strMessage);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, strBtnOk, handleOK);
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, strBtnCancel, handleCancel);
        // The dialog cannot be dismissed with back, so the user must pick one of the two buttons.
        alertDialog.setCancelable(false);

        alertDialog.show();
    }

    public static void ShowDialogConfirm(Context context, String strTitle, String strMessage, String strBtnOk, DialogInterface.OnClickListener handleOK) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(strTitle);
        alertDialog.setMessage(strMessage);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, strBtnOk, handleOK);

        alertDialog.show();
    }

    public static void ShowDialogConfirm(Context context, String strTitle, String strMessage, String strBtnOk) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(strTitle);
        alertDialog.setMessage(strMessage);
        // The empty listener still closes the dialog when pressed, because AlertDialog dismisses
        // itself after any button click.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, strBtnOk, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        alertDialog.show();
    }

    public static void fileWriteInSdCard(String path, String fileName, String strContent){
        // The path is appended to the external storage root as is, so it must begin with a
        // separator, for example "/logs".
        File file = new File(Environment.getExternalStorageDirectory()+path);
        byte[] data;
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(Environment.getExternalStorageDirectory()+path, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // getBytes uses the platform default charset.
            data = strContent.getBytes();
            fos.write(data);
            fos.flush();
        }
        catch (FileNotFoundException e) {
            // getMessage may be null, and Log.e with a null message throws.
            Log.e("File error", e.getMessage());
        }
        catch (IOException e) {
            Log.e("File error", e.getMessage());
        }
    }

    /**
     * Up to three buttons go to the positive, negative and neutral slots, in that order.
     * handleBtns must be at least as long as strBtns up to three entries, or indexing it throws.
     */
    public static void ShowDialogConfirm(Context context, String strTitle, String strMessage, String[] strBtns, DialogInterface.OnClickListener[] handleBtns) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(strTitle);
        alertDialog.setMessage(strMessage);
        if (strBtns.length > 0) {
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, strBtns[0], handleBtns[0]);
        }
        if (strBtns.length > 1) {
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, strBtns[1], handleBtns[1]);
        }
        if (strBtns.length > 2) {
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, strBtns[2], handleBtns[2]);
        }
        alertDialog.setCancelable(false);

        alertDialog.show();
    }
}
