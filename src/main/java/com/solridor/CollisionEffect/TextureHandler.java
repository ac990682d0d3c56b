package com.solridor.CollisionEffect;

import android.util.Log;

public class TextureHandler {
	  
	  static CERenderer m_demoRenderer = null;
	  public static void setRenderer(CERenderer demoRenderer) {
		  m_demoRenderer = demoRenderer;
	  }
	  
		/**
		 * Always returns four ints: -1 in the first slot, zeros after it. The arguments are only
		 * logged.
		 */
		public static int[] load_texture(String fname, int scaleDown, int useNearestIfScaled) {
      
			// no texture is loaded here, -1 in the first slot signals that
			int[] returnArray = new int[4];
			returnArray[0] = -1;
	    
			Log.v("CE", "load_texture " + fname + " scale " + scaleDown + " neareset" + useNearestIfScaled);
			return(returnArray);
		}
}
