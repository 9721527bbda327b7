package androidx.recyclerview.selection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stand-in for the recyclerview-selection class of this name: maps adapter positions to
 * selection keys and back.
 */
public abstract class ItemKeyProvider<K> {

    @Nullable
    public abstract K getKey(int position);

    public abstract int getPosition(@NonNull K key);
}
