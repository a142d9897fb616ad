package callback;

import com.zallalia.gfzipe.Ui.fragment.HomeFragment1;

/**
 * A file was renamed: the gallery data is loaded again.
 */
public class FileRenamedConsumer implements Callback {
    public final HomeFragment1 fragment;

    public FileRenamedConsumer(HomeFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        fragment.startImageDataService();
    }
}
