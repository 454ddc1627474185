/*
 * Click handler that sends a trip update to the view model, deriving one flag from the holder
 * according to kind. Both kinds pass the trip UUID, its fleets and AiNst.User.
 */
package app.ecall.ui;

import app.trip3.TripsViewModel;

import com.miridex.common.model.AiNst;
import com.miridex.common.model.TripHolder;

import java.util.List;

public final class SubmitTripAction implements kotlin.jvm.functions.Function0 {
	public final int kind;
	public final TripHolder holder;
	public final TripsViewModel viewModel;

	public SubmitTripAction(TripHolder holder, TripsViewModel viewModel, int kind) {
		this.kind = kind;
		this.holder = holder;
		this.viewModel = viewModel;
	}

	@Override
	public Object invoke() {
		boolean saveTrip, scorable;
		String tripUuid;
		TripHolder h;
		AiNst ai;
		List<String> fleets;

		switch (kind) {
			case 0:
				h = this.holder;
				tripUuid = h.getTripUuid();
				// Kind 0 sends saveTrip as the negation of incognito, with false in the fourth
				// position, e.g. incognito true gives false, false.
				saveTrip = !h.getIncognito();
				ai = AiNst.User;
				fleets = h.getFleets();
				this.viewModel.updateTrip(tripUuid, fleets, saveTrip, false, ai);
				return kotlin.Unit.INSTANCE;

			default:
				h = this.holder;
				tripUuid = h.getTripUuid();
				// Any other kind sends false in the third position and the negation of
				// getNonScorable in the fourth, e.g. nonScorable false gives false, true.
				scorable = !h.getNonScorable();
				ai = AiNst.User;
				fleets = h.getFleets();
				this.viewModel.updateTrip(tripUuid, fleets, false, scorable, ai);
				return kotlin.Unit.INSTANCE;
		}
	}
}
