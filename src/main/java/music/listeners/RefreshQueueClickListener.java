package music.listeners;

import android.view.View;

import com.zallalia.gfzipe.music.ui.activity.MusicHomeActivity;

public class RefreshQueueClickListener implements View.OnClickListener {
    public RefreshQueueClickListener(MusicHomeActivity activity) {}

    @Override
    public void onClick(View view) {
        ((subjects.SubjectWrapper) eventbus.EventBusHolder.getInstance().bus).subject.emit(new events.SelectionEvent(true));
        ((subjects.SubjectWrapper) eventbus.EventBusHolder.getInstance().bus).subject.emit(new events.PlaylistEvent(true));
    }
}
