package com.solridor.CollisionEffect;

import android.util.Log;
import android.view.MotionEvent;

/**
 * 
 * Handles touch events
 * 
 * Events are queued here and passed to the native library on the next frame.
 * 
 *
 */
public class TouchHandler {
	// max 256 touch events
	public static int   noTouchEvents = 0;
	/**
	 * Four floats per entry: pointer id, event code, x, y. Once 256 entries are queued, further
	 * touches are dropped until the renderer clears the count.
	 */
	public static float touchEvents[] = new float[4 * 256];
	
	private static native void reportTouch(int mask, int state, float x, float y);
	
	public static void handleTouchEvent(MotionEvent evt) {
		int nbPointers = evt.getPointerCount();		
		
		// For now using the synchronization mechanism rather than just using the array copy
		
		synchronized(TouchHandler.touchEvents) {
		
				// One entry per pointer for every MotionEvent.
				for(int i=0; (i < nbPointers) && (TouchHandler.noTouchEvents < 256); i++) {
					int event=-1;	
					// mask is for multi-touch (1,2,3,4,5 etc..)
					int mask = evt.getPointerId(i);
			
					// Clears bits 8 to 15, which hold the pointer index. E.g. 0x0105 becomes 0x05
					// (ACTION_POINTER_DOWN) with index 1.
					int action_type = evt.getAction() & ~MotionEvent.ACTION_POINTER_INDEX_MASK;
					// Codes sent to the engine: down 0, move 1, up 10, cancel 3, outside 1.
					if (action_type != MotionEvent.ACTION_POINTER_DOWN && action_type != MotionEvent.ACTION_POINTER_UP) {
						switch(action_type) {
							case MotionEvent.ACTION_DOWN:
								event = 0;		
								break;
							case MotionEvent.ACTION_UP:
								event = 10;				
								break;
							case MotionEvent.ACTION_MOVE:
								event = 1;
								break;
							case MotionEvent.ACTION_CANCEL:
								event = 3;
								break;
							case MotionEvent.ACTION_OUTSIDE:
								event = 1;					
								break;
						}
					} else {
						// the index of the pointer that went down or up is in the second byte
						int maskByte = (evt.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK);
						maskByte >>= MotionEvent.ACTION_POINTER_INDEX_SHIFT;
						// Compares the loop index with the pointer index, not the pointer id. The
						// pointer that changed gets 0 (down) or 2 (up); the others count as moves.
						if (i == maskByte) {
							if (action_type == MotionEvent.ACTION_POINTER_DOWN)
								event = 0;
							else
								event = 2;
						} else {
							event = 1;
						}
					}
					
					// Unmapped actions reach the engine as the raw action code.
					if (event == -1) {
						//get event based on action
						event = action_type;						
						Log.i("CE", "Touch action not handled : " + action_type);
					}
					
					TouchHandler.touchEvents[4 * TouchHandler.noTouchEvents] = mask;
					TouchHandler.touchEvents[4 * TouchHandler.noTouchEvents + 1] = event;
					TouchHandler.touchEvents[4 * TouchHandler.noTouchEvents + 2] = evt.getX(i);
					TouchHandler.touchEvents[4 * TouchHandler.noTouchEvents + 3] = evt.getY(i);					
					TouchHandler.noTouchEvents++;
					
				}
			}
			// brief pause after queuing the events
			try
			{
				// Sleeps 14 ms on the calling thread after the lock is released, so the renderer
				// is not held up.
				Thread.sleep(14);
			}
			catch (InterruptedException e)
			{
				
			}
	}
	

}
