/*
 * Shrinks a touched view to 96% of its size while the finger is down and restores full size on
 * release or cancel.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.view.MotionEvent;
import android.view.View;

public final class PressScaleTouchListener implements View.OnTouchListener
{
	private float pressedScale = 0.96f;

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent)
	{
		switch( motionEvent.getAction() )
		{
			case MotionEvent.ACTION_DOWN:
				view.setScaleX(pressedScale);
				view.setScaleY(pressedScale);
				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				view.setScaleX(1.0f);
				view.setScaleY(1.0f);
				break;
		}

		// Returning false leaves the event unconsumed, so the view's own click handling still
		// runs.
		return false;
	}
}
