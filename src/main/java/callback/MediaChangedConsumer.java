package callback;

import com.zallalia.gfzipe.Ui.fragment.HomeFragment1;

/**
 * The media index changed: the gallery data is loaded again.
 */
public class MediaChangedConsumer implements Callback {
    public final HomeFragment1 fragment;

    public MediaChangedConsumer(HomeFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        fragment.startImageDataService();
    }
}
