/*
 * Shared sound setup for the guitar themes: it loads three effect sounds and plays a fret by
 * turning the pair into a raw resource name that the subclass chooses.
 */
package com.privirix.followmyguitar.logic.sound;

import android.content.Context;

import com.privirix.followmyguitar.R;
import com.privirix.followmyguitar.utils.SoundManager;

public abstract class SoundManagerFMGBase extends SoundManager<SoundTypeFMG>{

	protected SoundManagerFMGBase(Context context) {
		super(context, 2);
	}

	protected abstract String getSoundName(int cuerda, int traste);
	
	public void playSound(int cuerda,int traste){
		// resolves the raw resource by its generated name
		playSound(context.getResources().getIdentifier(getSoundName(cuerda,traste), "raw", context.getPackageName()), 1, null);
	}
	
	@Override
	public void free() {
		super.free();
	}

	@Override
	protected void LoadSounds() {
		addSoundToMap(SoundTypeFMG.smButtonPress, R.raw.pressbutton, 1);
		addSoundToMap(SoundTypeFMG.smDigitError, R.raw.digiterror, 2);
		addSoundToMap(SoundTypeFMG.smKnock, R.raw.knock, 1);
	}
	
}
