/*
 * Calls one of ZipActivity's zip methods, chosen by the sort type saved in preferences, then hides
 * the progress indicator; a null or empty fileList skips the call but progress is still hidden.
 */
package app.listeners;

import model.FileItem2;
import com.zallalia.gfzipe.Ui.activity.ZipActivity;
import utils.PreferenceUtils;

import java.util.ArrayList;

public class ZipProcessRunnable implements Runnable {
    public final ZipActivity activity;

    public ZipProcessRunnable(ZipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ZipActivity activity = this.activity;
        ArrayList<FileItem2> arrayList = activity.fileList;
        if (!(arrayList == null || arrayList.size() == 0)) {
            // Types 2 to 4 select zipByName, zipByDate and zipBySize, 5 and 6 call zipByOrder with
            // true and false, and 1 or any other value uses zipDefault.
            switch (PreferenceUtils.getSortType( activity)) {
                case 1:
                    activity.zipDefault();
                    break;
                case 2:
                    activity.zipByName();
                    break;
                case 3:
                    activity.zipByDate();
                    break;
                case 4:
                    activity.zipBySize();
                    break;
                case 5:
                    activity.zipByOrder(true);
                    break;
                case 6:
                    activity.zipByOrder(false);
                    break;
                default:
                    activity.zipDefault();
                    break;
            }
        }
        activity.hideProgress();
    }
}
