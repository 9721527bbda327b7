/*
 * Holds the promo taken from saved state under "ent.extra.CONTENT" and loads its winners through
 * PromosApi into the result stream.
 */
package app.promos.winners;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import app.ui.result.ResultViewModel;

import ent.core.api.ObjectResponse;
import ent.feature.promos.api.PromoData;
import ent.feature.promos.api.PromoType;
import ent.feature.promos.api.PromosApi;
import ent.feature.promos.api.WinnerListData;

import java.util.List;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public class WinnersViewModel extends ResultViewModel<List<?>> {

	public final PromoData promo;
	public final PromosApi api;

	public WinnersViewModel(@NonNull SavedStateHandle savedStateHandle, PromosApi api)
	{
		super(BehaviorSubject.create());

		this.promo = savedStateHandle.get("ent.extra.CONTENT");
		this.api = api;
	}

	public PromoData getPromo()
	{
		return promo;
	}

	public void loadWinners() {
		// This query sends the promo JSON and id and passes 0 to loadPage. loadWinnersForAnswer
		// queries by promo id and answer id, unwraps the response data and passes 12. Both need a
		// promo in saved state, or they throw.
		loadPage(api.getWinners(promo.toJson(), promo.getId())
				.map(WinnerListData::getWinnerRows), 0);
	}

	public void loadWinnersForAnswer(String answerId) {
		loadPage(api.getWinners(promo.getId(), answerId)
				.map(ObjectResponse::getData)
				.map(ent.feature.promos.api.answer.WinnerListData::getWinners), 12);
	}

	public boolean isAnswerToWin()
	{
		return promo.getType() == PromoType.ANSWER_TO_WIN;
	}
}
