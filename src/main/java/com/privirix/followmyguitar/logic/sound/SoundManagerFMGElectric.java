/*
 * Electric guitar theme, built like the classic one: names each fret sound
 * electric_c<string>t<fret> and registers the shared effects plus 48 fret sounds for strings 1 to
 * 6 and frets 0 to 7. The base playSound looks the name up at play time, so renaming a resource or
 * changing this pattern breaks that pair.
 */
package com.privirix.followmyguitar.logic.sound;

import android.content.Context;

import com.privirix.followmyguitar.R;

public class SoundManagerFMGElectric extends SoundManagerFMGBase{

	public SoundManagerFMGElectric(Context context) {
		super(context);
	}

	@Override
	protected String getSoundName(int cuerda, int traste) {
		return "electric_c" + String.valueOf(cuerda) + "t" + String.valueOf(traste);
	}

	@Override
	protected void LoadSounds() {
		// Registers the three shared effect sounds before the fret sounds, so the electric theme
		// keeps them too.
		super.LoadSounds();
		// String 1, frets 0 to 7; constant and resource carry the same name, so a typo in one
		// shows up as a mismatch with the other.
		this.addSoundToMap(SoundTypeFMG.smt_electric_c1t0, R.raw.electric_c1t0, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c1t1, R.raw.electric_c1t1, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c1t2, R.raw.electric_c1t2, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c1t3, R.raw.electric_c1t3, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c1t4, R.raw.electric_c1t4, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c1t5, R.raw.electric_c1t5, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c1t6, R.raw.electric_c1t6, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c1t7, R.raw.electric_c1t7, 1);
		// String 2; eight entries per block cover frets 0 to 7, the range the computer players
		// draw from.
		this.addSoundToMap(SoundTypeFMG.smt_electric_c2t0, R.raw.electric_c2t0, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c2t1, R.raw.electric_c2t1, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c2t2, R.raw.electric_c2t2, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c2t3, R.raw.electric_c2t3, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c2t4, R.raw.electric_c2t4, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c2t5, R.raw.electric_c2t5, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c2t6, R.raw.electric_c2t6, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c2t7, R.raw.electric_c2t7, 1);
		// String 3; fret 7 here is electric_c3t7, the name getSoundName builds for (3,7).
		this.addSoundToMap(SoundTypeFMG.smt_electric_c3t0, R.raw.electric_c3t0, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c3t1, R.raw.electric_c3t1, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c3t2, R.raw.electric_c3t2, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c3t3, R.raw.electric_c3t3, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c3t4, R.raw.electric_c3t4, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c3t5, R.raw.electric_c3t5, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c3t6, R.raw.electric_c3t6, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c3t7, R.raw.electric_c3t7, 1);
		// String 4; every fret sound gets the same trailing 1, while the base class gives the
		// error sound 2.
		this.addSoundToMap(SoundTypeFMG.smt_electric_c4t0, R.raw.electric_c4t0, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c4t1, R.raw.electric_c4t1, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c4t2, R.raw.electric_c4t2, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c4t3, R.raw.electric_c4t3, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c4t4, R.raw.electric_c4t4, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c4t5, R.raw.electric_c4t5, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c4t6, R.raw.electric_c4t6, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c4t7, R.raw.electric_c4t7, 1);
		// String 5, keeping the fret order used in every block.
		this.addSoundToMap(SoundTypeFMG.smt_electric_c5t0, R.raw.electric_c5t0, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c5t1, R.raw.electric_c5t1, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c5t2, R.raw.electric_c5t2, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c5t3, R.raw.electric_c5t3, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c5t4, R.raw.electric_c5t4, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c5t5, R.raw.electric_c5t5, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c5t6, R.raw.electric_c5t6, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c5t7, R.raw.electric_c5t7, 1);
		// String 6 closes the table, so strings above 6 have no registered electric sound.
		this.addSoundToMap(SoundTypeFMG.smt_electric_c6t0, R.raw.electric_c6t0, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c6t1, R.raw.electric_c6t1, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c6t2, R.raw.electric_c6t2, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c6t3, R.raw.electric_c6t3, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c6t4, R.raw.electric_c6t4, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c6t5, R.raw.electric_c6t5, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c6t6, R.raw.electric_c6t6, 1);
		this.addSoundToMap(SoundTypeFMG.smt_electric_c6t7, R.raw.electric_c6t7, 1);
	}
}
