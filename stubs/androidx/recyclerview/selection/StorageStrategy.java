package androidx.recyclerview.selection;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Stand-in for the recyclerview-selection class of this name: keeps a selection in a Bundle.
 */
public abstract class StorageStrategy<K> {

    @NonNull
    public abstract Bundle asBundle(@NonNull Selection<K> selection);

    @NonNull
    public abstract Selection<K> asSelection(@NonNull Bundle state);

    public static <K extends Parcelable> StorageStrategy<K> createParcelableStorage(Class<K> type) {
        return new StorageStrategy<K>() {
            @NonNull
            @Override
            public Bundle asBundle(@NonNull Selection<K> selection) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("keys", new ArrayList<>(selection.keys));
                return bundle;
            }

            @NonNull
            @Override
            public Selection<K> asSelection(@NonNull Bundle state) {
                Selection<K> selection = new Selection<>();
                state.setClassLoader(type.getClassLoader());
                ArrayList<K> keys = state.getParcelableArrayList("keys");
                // Missing keys give an empty selection here; the library checks a stored key type
                // and returns null on mismatch.
                if (keys != null) {
                    selection.keys.addAll(keys);
                }
                return selection;
            }
        };
    }
}
