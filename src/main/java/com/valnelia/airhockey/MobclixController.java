/*
 * Shows, hides and positions a Mobclix banner, and falls back to the AdMobController banner while
 * no Mobclix ad has loaded. Two static flags drive this: sAdMobclixShown records whether the game
 * wants an ad on screen, and sAdMobclixLoaded records the last load result. The load callbacks and
 * the public show, hide and move calls read both flags to pick which banner is visible. init must
 * run before any other method, because it stores the activity and registers the listener. Every
 * view change is posted through the activity's mHandler rather than made on the calling thread.
 */
package com.valnelia.airhockey;

import android.util.Log;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

// helper class to show and hide ads
public class MobclixController {
	
	/**
	 * Set only by init; every other method dereferences it, so calling them before init throws.
	 */
	private static AirHockeyActivity sActivity;
	/**
	 * The requested visibility; the load callbacks replay it once a load result arrives.
	 */
	private static boolean sAdMobclixShown;
	private static boolean sAdMobclixLoaded;

	public static void init(AirHockeyActivity activity){
		
		sActivity = activity;
		sAdMobclixShown = false;
		sAdMobclixLoaded = false;
		
		MobclixMMABannerXLAdView adMobclix = (MobclixMMABannerXLAdView) sActivity.findViewById(R.id.adMobclix);
		
		adMobclix.addMobclixAdViewListener(new MobclixAdViewListener(){

			@Override
			public String keywords() {
				return "demo,mobclix";
			}

			@Override
			public void onCustomAdTouchThrough(MobclixAdView adView,
					String data) {
			}
			
			@Override
			public void onFailedLoad(MobclixAdView adView, int errorCode) {
				Log.v("mobclix", "ad not loaded with error:" + errorCode);
				// Falls back to the AdMob banner when an ad is wanted, so the slot is not left
				// empty.
				sAdMobclixLoaded = false;
				if(sAdMobclixShown){
					AdMobController.deviceShowAd();
				}
			}

			@Override
			public void onSuccessfulLoad(MobclixAdView adView) {
				Log.v("mobclix", "ad loaded");
				sAdMobclixLoaded = true;
				// Re-applies the requested state, so a banner that loads while hidden stays
				// hidden.
				if(sAdMobclixShown){
					MobclixController.deviceShowAd();
				}else{
					MobclixController.deviceHideAd();
				}
			}

			@Override
			public String query() {
				return "game,android,arcade";
			}
			
		});
	}
	
	public static void deviceShowAd(){
		sAdMobclixShown = true;
		// Until a Mobclix ad loads, AdMob fills the slot; the flag set above lets onSuccessfulLoad
		// switch over later.
		if(!sAdMobclixLoaded){
			AdMobController.deviceShowAd();
		}else{
			sActivity.mHandler.post(new Runnable() {
				
				@Override
				public void run() {
					MobclixMMABannerXLAdView adMobclix = (MobclixMMABannerXLAdView) sActivity.findViewById(R.id.adMobclix);
					adMobclix.setVisibility(View.VISIBLE);
					// Hides AdMob so that only one banner shows at a time.
					AdMobController.deviceHideAd();
				}
			});
		}
	}
	
	public static void deviceHideAd(){
		sAdMobclixShown = false;
		sActivity.mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				MobclixMMABannerXLAdView adMobclix = (MobclixMMABannerXLAdView) sActivity.findViewById(R.id.adMobclix);
				adMobclix.setVisibility(View.GONE);
			}
		});
	}
	
	public static void deviceMoveAd(final int x, final int y, final int w, final int h, final boolean isBottom){
		// Moving the banner also counts as a request to show it.
		sAdMobclixShown = true;

		sActivity.mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				MobclixMMABannerXLAdView adMobclix = (MobclixMMABannerXLAdView) sActivity.findViewById(R.id.adMobclix);
				AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) adMobclix.getLayoutParams();
				// Example: x 0, GL view 800 px wide, banner 480 px wide gives params.x = 0 + 320/2
				// = 160.
				params.x = x + (sActivity.mGLView.getWidth() - adMobclix.getWidth())/2; // center horizontally
				params.y = y;
				adMobclix.setLayoutParams(params);
				adMobclix.setVisibility(View.VISIBLE);
				
				// Without a loaded Mobclix ad the AdMob banner is left as it is.
				if(sAdMobclixLoaded){
					AdMobController.deviceHideAd();
				}				
			}
		});
	}
}
