package helpers;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Sizes a banner and starts the request for it.
 */
public class AdRequestFactory {

    public static AdRequest.Builder createBuilder(AdView adView, AdSize adSize) {
        adView.setAdSize(adSize);
        return new AdRequest.Builder();
    }
}
