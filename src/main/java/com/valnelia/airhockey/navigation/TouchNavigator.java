/*
 * Turns touches around a fixed center into either eight-way direction callbacks or scaled analog
 * offsets. Setting a listener enables its mode, and both modes may be on at once. onTouchEvent
 * tries digital first, then analog. mShortRadius is an inner dead zone and mLongRadius the outer
 * limit, both in pixels.
 */
package com.valnelia.airhockey.navigation;

import android.content.res.Resources;
import android.view.MotionEvent;

import com.valnelia.airhockey.R;

public class TouchNavigator {

	private static int ANALOG_MODE = 1;
	private static int DIGITAL_MODE = 2;
	private int mCenterX;
	private int mCenterY;
	private NavigatorDigitalEventListener mDigitalListener;
	private NavigatorAnalogEventListener mAnalogListener;
	private int mLongRadius;
	private int mShortRadius;
	private boolean mAnalogEnabled = false;
	private boolean mDigitalEnabled = false;
	
	
	public TouchNavigator(int centerX, int centerY, Resources resources){
		mCenterX = centerX;
		mCenterY = centerY;
		// one_dp gives pixels per dp, so the long radius stays the same physical size on any
		// screen density.
		float onedp = resources.getDimension(R.dimen.one_dp);	
		mShortRadius = 0;
		// 80dp, scaled to the screen density; mShortRadius 0 makes any off-center touch count.
		mLongRadius = (int) (80 * onedp);		
	}
	
	public int getmLongRadius() {
		return mLongRadius;
	}

	public void setmLongRadius(int mLongRadius) {
		this.mLongRadius = mLongRadius;
	}

	public int getmShortRadius() {
		return mShortRadius;
	}

	public void setmShortRadius(int mShortRadius) {
		this.mShortRadius = mShortRadius;
	}
	
	public void setDigitalEventListener(NavigatorDigitalEventListener listener){
		mDigitalEnabled = true;
		mDigitalListener = listener;
	}
	
	public void setAnalogEventListener(NavigatorAnalogEventListener listener){
		mAnalogEnabled = true;
		mAnalogListener = listener;
	}

	public boolean onTouchEvent(MotionEvent motionEvent) {
		
		if(mDigitalEnabled){
			// onTouchEventDigital always returns false, so when both listeners are set the analog
			// path also runs.
			boolean ret = onTouchEventDigital(motionEvent);
			if(ret){
				return true;
			}
		}
		
		if(mAnalogEnabled){
			return onTouchEventAnalog(motionEvent);
		}
		
		return false;
	}
	
	private boolean onTouchEventDigital(MotionEvent motionEvent){		
		int x = (int) motionEvent.getX();
		int y = (int) motionEvent.getY();
		
		// -2 marks an axis outside the long radius; it matches no case below, so no callback
		// fires.
		int dx = -2; // 1 is to the east, -1 is to the west
		int dy = -2; // 1 is to the north, -1 is to the south
		
		// Example with center (200,300), long radius 160, short radius 0 and a touch at (250,200):
		// |200-250| = 50 gives dx 0, then 250 lies between 200 and 360, so dx becomes 1.
		if(Math.abs(mCenterX - x) < mLongRadius){
			dx = 0;
		}
		
		// Continuing the example: |300-200| = 100 gives dy 0, then 200 lies between 140 and 300,
		// so dy becomes 1, and northEast fires.
		if(Math.abs(mCenterY - y) < mLongRadius){
			dy = 0;
		}	
		
		if(x > mCenterX + mShortRadius && x < mCenterX + mLongRadius){
			dx = 1;
		} else if (x < mCenterX - mShortRadius && x > mCenterX - mLongRadius){
			dx = -1;
		} 

		// Screen y grows downward, so a touch below the center is to the south.
		if(y > mCenterY + mShortRadius && y < mCenterY + mLongRadius){
			dy = -1;
		} else if (y < mCenterY - mShortRadius && y > mCenterY - mLongRadius){
			dy = 1;
		}
		
		// At most one of these branches matches; with both axes at 0 (an exact center hit) none
		// fires.
		if(dy == 1 && dx == 0){
			mDigitalListener.north(motionEvent);
		}
		
		if(dy == 1 && dx == 1){
			mDigitalListener.northEast(motionEvent);
		}
		
		if(dy == 0 && dx == 1){
			mDigitalListener.east(motionEvent);
		}
		
		if(dy == -1 && dx == 1){
			mDigitalListener.southEast(motionEvent);
		}
		
		if(dy == -1 && dx == 0){
			mDigitalListener.south(motionEvent);
		}
		
		if(dy == -1 && dx == -1){
			mDigitalListener.southWest(motionEvent);
		}
		
		if(dy == 0 && dx == -1){
			mDigitalListener.west(motionEvent);
		}
		
		if(dy == 1 && dx == -1){
			mDigitalListener.northWest(motionEvent);
		}
		
		return false;
	}
	
	private boolean onTouchEventAnalog(MotionEvent motionEvent){
		// Touches outside the square of half-side mLongRadius return false, so the caller can
		// treat them as unhandled.
		if(Math.abs(mCenterX - motionEvent.getX()) > mLongRadius || Math.abs(mCenterY - motionEvent.getY()) > mLongRadius){
			return false;
		}
		
		// Example: center x 200, long radius 160, short radius 0, touch x 280 gives (280-200)/160
		// = 0.5. Values span about -1 to 1, and dy grows downward, unlike the digital north.
		float dx = (motionEvent.getX() - mCenterX - mShortRadius) / (mLongRadius - mShortRadius);
		float dy = (motionEvent.getY() - mCenterY - mShortRadius) / (mLongRadius - mShortRadius);
		
		mAnalogListener.onTouchEvent(motionEvent, dx, dy);
		
		return true;
	}

}
