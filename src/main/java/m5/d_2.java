/*
 * Wraps an IBinder as an a_2 under the IObjectWrapper descriptor.
 */
package m5;

import android.os.IBinder;

import app.ads.component.ou1;

public final class d_2 extends ou1 implements a_2 {
    public d_2(IBinder base) { super(base, "com.google.android.gms.dynamic.IObjectWrapper", 1); }
}
