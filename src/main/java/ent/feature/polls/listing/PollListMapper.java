package ent.feature.polls.listing;

import ent.core.api.ArrayResponse;
import ent.feature.polls.api.PollItemData;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

/**
 * Shapes the polls response into the list state: its data, without the hidden polls.
 */
public final class PollListMapper implements Function<ArrayResponse<PollItemData>, List<PollItemData>> {

    public static final PollListMapper INSTANCE = new PollListMapper();

    @Override
    public List<PollItemData> apply(ArrayResponse<PollItemData> response) {
        List<PollItemData> polls = response.getData();
        polls.removeIf(PollItemData::isHidden);
        return polls;
    }
}
