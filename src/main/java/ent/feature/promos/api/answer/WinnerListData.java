package ent.feature.promos.api.answer;

import java.util.Collections;
import java.util.List;

public class WinnerListData {

    public List<WinnerData> winners;

    public List<WinnerData> getWinners() {
        // Returns an immutable empty list instead of null, so callers can iterate without a null
        // check.
        return winners == null ? Collections.emptyList() : winners;
    }
}
