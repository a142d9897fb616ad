package listeners;

import android.view.View;
import android.widget.Toast;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.DocumentActivity;
import com.zallalia.gfzipe.Ui.fragment.PdfFragment;

import java.util.ArrayList;

import events.DeletedFilesEvent;
import events.StorageEvent;
import utils.EventBusHolder;

/**
 * Runs on the UI thread after deleteSelected: tells the other screens (DeletedFilesEvent) and the
 * other document tabs (StorageEvent) which paths are gone, shows the shortened list or the empty
 * view, leaves selection mode and reports success.
 */
public class DeleteDoneTask implements Runnable {
    public final PdfFragment fragment;
    public final ArrayList<String> deleted;

    public DeleteDoneTask(PdfFragment fragment, ArrayList<String> deleted) {
        this.fragment = fragment;
        this.deleted = deleted;
    }

    @Override
    public final void run() {
        PdfFragment fragment = this.fragment;
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        EventBusHolder.getInstance().post(new DeletedFilesEvent(deleted));
        EventBusHolder.getInstance().post(new StorageEvent(deleted));
        for (int i = 0; i < fragment.items.size(); i++) {
            fragment.items.get(i).selectionMode = false;
        }
        if (fragment.pdfAdapter != null) {
            fragment.pdfAdapter.notifyDataSetChanged();
        }
        boolean empty = fragment.items.size() == 0;
        fragment.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        fragment.llEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        fragment.llBottomOption.setVisibility(View.GONE);
        fragment.selectedCount = 0;
        ((DocumentActivity) fragment.listener).setToolbarMode(true, false, 0);
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.delete_sucess_msg), Toast.LENGTH_SHORT).show();
    }
}
