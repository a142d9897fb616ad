package callback;

import com.zallalia.gfzipe.Ui.fragment.HomeFragment1;

/**
 * New or changed files were scanned: the gallery data is loaded again.
 */
public class ScanResultConsumer implements Callback {
    public final HomeFragment1 fragment;

    public ScanResultConsumer(HomeFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        fragment.startImageDataService();
    }
}
