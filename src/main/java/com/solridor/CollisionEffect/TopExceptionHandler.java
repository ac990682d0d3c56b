/*
 * Crash handler that turns an uncaught exception into a text report of the stack trace and its
 * cause's trace. It sends the report online, saves it to a private "stack.trace" file, then passes
 * the exception on to the handler that was the default when this one was built.
 */
package com.solridor.CollisionEffect;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.solridor.devreg.remote.SolridorOnlineFacade;

import java.io.FileOutputStream;
import java.io.IOException;

public class TopExceptionHandler implements Thread.UncaughtExceptionHandler {

	
	private Thread.UncaughtExceptionHandler defaultUEH;
	private Activity app = null;

	public TopExceptionHandler(Activity app) {
		// Captured at construction, so the object must be built before it is installed as the
		// default.
		this.defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
		this.app = app;
	}

	/**
	 * builds a crash report, sends it, saves it locally and
	 * passes the exception on to the previous handler
	 */
	@Override
	public void uncaughtException (Thread t, Throwable e) {
		StackTraceElement[] arr = e.getStackTrace();
        String report = e.toString()+"\n\n";
        report += "--------- Stack trace ---------\n\n";
        for (int i=0; i<arr.length; i++) {
            report += "    "+arr[i].toString()+"\n";
        }
        report += "-------------------------------\n\n";
		
        // append the cause, if any
        report += "--------- Cause ---------\n\n";
        Throwable cause = e.getCause();
        if(cause != null) {
            report += cause.toString() + "\n\n";
            arr = cause.getStackTrace();
            for (int i = 0; i < arr.length; i++)  {
                report += "    "+arr[i].toString()+"\n";
            }
        }
        report += "-------------------------------\n\n";

        try {
			// Sends the build fingerprint and the string "1.2" with the report; any exception is
			// swallowed so the file write and the forwarding still happen.
			SolridorOnlineFacade.reportCrashDump(Build.FINGERPRINT, "1.2", report);
		} catch (Exception ex) {
			
		}

		String filename = "stack.trace";
		try {
		    // MODE_PRIVATE replaces any earlier stack.trace, so only the latest crash is kept.
		    FileOutputStream trace = this.app.openFileOutput( filename, 
		        Context.MODE_PRIVATE );
		    trace.write(report.getBytes());
		    trace.close();
		} catch (IOException iof) {
		}
        
		// Forwarding lets the previous handler end the process as it normally would.
		defaultUEH.uncaughtException( t, e );
	}
}
