/*
 * Plays sound files through one shared SoundPool, with a global on/off flag. init creates the pool
 * and must run first; before that, loadSound and play return 0. Sounds are loaded by file path,
 * and the returned id is later passed to play.
 */
package com.valnelia.airhockey;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.File;
import java.util.Random;

public class SoundEngine {
	public static SoundPool sSoundPool;
	private static Activity sActivity;
	private static Random sRandom;
	private static boolean sActive;
	
	public static void init(Activity activity){
		sRandom = new Random();
		sActivity = activity;
		sActive = true;
		
        // At most 4 sounds play at once, on the music stream.
        sSoundPool = new SoundPool( 4, AudioManager.STREAM_MUSIC, 0 );
	}
	
	public static native void initJNIEnv();

	/**
	 * Returns 0 when there is no pool or no regular file at the path, otherwise the SoundPool id.
	 */
	public static int loadSound(String fileName) {
		if(sSoundPool == null){
			return 0;
		}
		
		File soundFile = new File(fileName);
		if(! (soundFile.exists() && soundFile.isFile())){
			return 0;
		}
		
        return sSoundPool.load(fileName, 1);
	}

    public static int play(int soundIndex, float leftVolume, float rightVolume, int loop, float rate) {
    	if(sSoundPool == null){
    		return 0;
    	}
    	
    	if(!sActive){ // if sound is turned off
    		return 0;
    	}
    	
    	AudioManager am = (AudioManager)sActivity.getSystemService(Context.AUDIO_SERVICE);
    	float currVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
    	float maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    	float volume = currVolume / maxVolume;
    	
    	// Priority 1; loop and rate pass straight through, and the result is the SoundPool stream
    	// id.
    	return sSoundPool.play(soundIndex, leftVolume, rightVolume, 1, loop, rate);
    }
}
