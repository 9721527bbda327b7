/*
 * View model that starts loading shelves from the API as soon as it is constructed, passing the
 * mapped stream to ResultViewModel.load.
 */
package app.widget;

import ent.feature.evdano.api.EvdaNoApi;
import ent.feature.evdano.api.ShelfDetailsData;

import app.ui.result.ResultViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


@SuppressWarnings({"FieldCanBeLocal", "CanBeFinal"})
public class ShelfListViewModel extends ResultViewModel<List<ShelfDetailsData>> {

    public final EvdaNoApi api;

    public ShelfListViewModel(EvdaNoApi api) {
        super();
        this.api = api;

        loadShelves();
    }

    public void loadShelves() {
        load(this.api
                .getShelves()
                .map(shelfListData -> {
                    ShelfDetailsData allShowsShelf = shelfListData.getShelf().getDetails();
                    ShelfDetailsData[] shelves = shelfListData.getShelves();
                    // Capacity is one more than the listed shelves, for example 4 when three are
                    // listed, so neither add grows the list.
                    List<ShelfDetailsData> list = new ArrayList<>(1 + shelves.length);

                    // The single shelf comes first, followed by the listed shelves
                    list.add(allShowsShelf);
                    list.addAll(Arrays.asList(shelves));
                    return list;
                }));
    }
}
