/*
 * Abstract base that wraps a SoundPool for an enum of sound types. Subclasses register each type
 * with a raw resource in LoadSounds, which both constructors call. Callers then play sounds by
 * enum value or by resource id. For each type the map keeps the resource id and the id returned by
 * SoundPool.load, so playing by resource can find the type again. Only the most recent stream id
 * is kept, and stop acts on that stream.
 */
package com.privirix.followmyguitar.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

public abstract class SoundManager<T extends Enum<T>> {
	
	//PROPERTIES FOR INSTANCING
    private AudioManager audioManager;
	private SoundPool soundPool;
    private HashMap<T, SoundInfo> soundPoolMap;//Sound type -> resource ID and loaded sound ID
    protected Context context;
    /**
     * Stays 0 until the first play; SoundPool.play also returns 0 when playback fails.
     */
    private int currentPlayStreamID = 0;
	
	//METHODS FOR INSTANCING
	protected abstract void LoadSounds();
	
	protected SoundManager(Context appContext){
        audioManager = (AudioManager)appContext.getSystemService(Context.AUDIO_SERVICE);
		context = appContext;
        // With one stream, only one sound plays at a time.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundPoolMap = new HashMap<T, SoundInfo>();
        // LoadSounds runs inside the superclass constructor, before subclass field initializers,
        // so it must not depend on subclass fields.
        LoadSounds();
	}

    protected SoundManager(Context appContext, int maxStreams){
        audioManager = (AudioManager)appContext.getSystemService(Context.AUDIO_SERVICE);
        context = appContext;
        soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
        soundPoolMap = new HashMap<T, SoundInfo>();
        LoadSounds();
    }
	
	protected void addSoundToMap(T soundType, int resourceId){
        addSoundToMap(soundType, resourceId, 0);
	}

    protected void addSoundToMap(T soundType, int resourceId, int priority){
        // SoundPool.load works asynchronously, so a play issued right after it may be silent.
        int soundID = soundPool.load(context, resourceId, priority);
        soundPoolMap.put(soundType, new SoundInfo(resourceId, soundID));
    }

	public void playSound(T soundType, int playRate)
	{
        // A type never added to the map makes get return null, and this line then throws
        // NullPointerException.
        int soundID = soundPoolMap.get(soundType).soundPoolID;

        // Plays at full volume on both channels, with no loop and at normal rate; playRate goes in
        // as SoundPool's priority argument.
        currentPlayStreamID = soundPool.play(soundID, 1, 1, playRate, 0, 1f);
	}

    public void playSound(int resourceID, int playRate, Object streamTag){
        // An unregistered resourceID gives a null type, and the lookup in playSound then throws.
        T soundTag = getSoundTypeFromResourceID(resourceID);
        playSound(soundTag, playRate);
    }
	
	public void playSound(T soundType)
	{
		playSound(soundType, 0);
	}

    //Stop sound playing in the last stream
    public void stop() {
        soundPool.stop(currentPlayStreamID);
    }

	protected T getSoundTypeFromResourceID(int resourceID){
		// Linear scan; if two types share a resource id, HashMap iteration order decides which one
		// is returned.
		for (Map.Entry<T, SoundInfo> entry : soundPoolMap.entrySet()) {
		    if(entry.getValue().resourceID == resourceID){
                return entry.getKey();
            }
        }

        return null;
	}
	
	public AudioManager getAudioManager(){
		return audioManager;
	}

    public void free()
    {
        audioManager = null;

	    // After release the fields are set to null, so any later call throws NullPointerException.
	    soundPool.release();
	    soundPool = null;    
	    soundPoolMap.clear();
	    soundPoolMap = null;
    }

    private class SoundInfo{
        public int resourceID;
        public int soundPoolID;

        public SoundInfo(int resourceID, int soundPoolID){
            this.resourceID = resourceID;
            this.soundPoolID = soundPoolID;
        }
    }
}
