package callback;

import com.zallalia.gfzipe.Ui.fragment.HomeFragment1;

/**
 * Files were deleted elsewhere: the gallery data is loaded again and favourites that are gone
 * are dropped.
 */
public class DeletedFilesConsumer implements Callback {
    public final HomeFragment1 fragment;

    public DeletedFilesConsumer(HomeFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        fragment.startImageDataService();
        fragment.saveExistingPaths();
    }
}
