/*
 * Declares a binder interface identified by the IObjectWrapper descriptor. The nested class's w1
 * turns an IBinder into that interface.
 */
package m5;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.RecentlyNonNull;

public interface a_2 extends IInterface {
    public static abstract class a_3 extends q5.a_2 implements a_2 {
        public a_3() { super("com.google.android.gms.dynamic.IObjectWrapper"); }

        @RecentlyNonNull public static a_2 w1(@RecentlyNonNull IBinder obj) {
            if (obj == null) return null;
            // A local object that already implements a_2 is returned as it is. Otherwise the
            // binder is wrapped in a d_2, and null input returns null.
            IInterface iinterface = obj.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            return iinterface instanceof a_2 ? (a_2) iinterface : new d_2(obj);
        }
    }
}
