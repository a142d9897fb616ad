/*
 * Copies a set into a new ArrayList, keeping the set's iteration order.
 */
package app.gallery.helpers;

import java.util.ArrayList;
import java.util.Set;

public final class SetUtils {
    public final static ArrayList toList(Set set){
        ArrayList list = new ArrayList();
        list.addAll(set);
        return list;
    }
}
