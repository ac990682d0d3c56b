/*
 * Initialises ACRA crash reporting when the application process is created, before any activity
 * starts.
 */
package com.solridor.CollisionEffect;

import android.app.Application;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formKey = "YOUR_ACRA_FORM_KEY")
public class CEApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ACRA.init(this);
    }
    
}
