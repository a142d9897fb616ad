package app.music.actions;

import models.AlbumGroup;
import models.SongItem;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Orders groups by their number of distinct albums, largest first. Albums A, A, B count as 2.
 * Every compare rebuilds both album lists.
 */
public final class ArtistGroupCountComparator implements Comparator {
    public static final ArtistGroupCountComparator INSTANCE = new ArtistGroupCountComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        AlbumGroup albumGroup = (AlbumGroup) obj;
         AlbumGroup o2 = (AlbumGroup) obj2;
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        for (SongItem songItem : albumGroup.songs) {
            String str2 = songItem.album;
            if (!arrayList.contains(str2)) {
                arrayList.add(str2);
            }
        }
        for (SongItem songItem2 : o2.songs) {
            String str3 = songItem2.album;
            if (!arrayList2.contains(str3)) {
                arrayList2.add(str3);
            }
        }
        return Integer.compare(arrayList2.size(), arrayList.size());
    }
}
