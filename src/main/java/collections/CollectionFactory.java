package collections;

import androidx.collection.ArraySet;

import java.util.HashSet;
import java.util.Set;

/**
 * Заводской объект c методом create
 */
public final class CollectionFactory {

    /**
     * Возвращает множество подходящим способом
     *
     * @param expectedSize Ожидаемый размер множества
     * @param optimize     Меньший порог и коэффициент загрузки
     * @param <E>          Тип элемента множества
     * @return Множество подходящим способом
     */
    public static <E> Set<E> create(int expectedSize, boolean optimize) {
        // With optimize, sets of up to 128 elements are array-backed and larger ones use load
        // factor 0.75. Otherwise the threshold is 256 and the factor 1.0.
        final float MAX_OCCUPANCY = optimize ? 0.75f : 1.0f;
        if (expectedSize <= (optimize ? 128 : 256))
            return new ArraySet<>(expectedSize);
        else
            return new HashSet<>(expectedSize, MAX_OCCUPANCY);
    }

}
