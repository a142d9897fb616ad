/*
 * Leaves the splash screen, opening HomeActivity when launchHome is true and PermissionActivity
 * otherwise.
 */
package app.listeners;

import android.content.Intent;

import com.zallalia.gfzipe.Ui.activity.HomeActivity;
import com.zallalia.gfzipe.Ui.activity.PermissionActivity;
import com.zallalia.gfzipe.Ui.activity.SplashActivity;

public class SplashNavigationTask implements Runnable
{
    public final SplashActivity activity;
    public final boolean launchHome;
    
    public SplashNavigationTask(SplashActivity activity, boolean launchHome)
    {
        this.activity = activity;
        this.launchHome = launchHome;
    }
    
    @Override
    public final void run()
    {
        Intent intent;
        
        if(launchHome)
        {
            intent = new Intent(activity, HomeActivity.class);
        }
        else
        {
            intent = new Intent(activity, PermissionActivity.class);
        }
        
        activity.startActivity(intent);
        // finish removes the splash activity, so pressing back on the next screen does not return
        // to it.
        activity.finish();
    }
}
