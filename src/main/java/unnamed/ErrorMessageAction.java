/*
 * A task that shows a message on its SearchScreen when invoked. Kind 0 shows the server-down error
 * string together with its code string, and any other kind shows the no-items message without a
 * code. invoke returns Unit after the message is shown.
 */
package unnamed;

import kotlin.Unit;
import com.talletia.iptvclient.android.idmnc.R;

public final class ErrorMessageAction extends TaskBase implements Invocable {
	public final int kind;
	public final SearchScreen screen;

	public ErrorMessageAction(SearchScreen screen, int kind) {
		super(0);
		this.kind = kind;
		this.screen = screen;
	}

	public final void showState() {
		int kind = this.kind;
		SearchScreen screen = this.screen;
		switch (kind) {
		case 0:
			SearchScreen.showMessage(screen, R.string.iris_error_search_server_down, R.string.iris_error_search_server_down_code);
			return;
		default:
			SearchScreen.showMessage(screen, R.string.no_items_in_section, null);
			return;
		}
	}

	@Override
	public final Object invoke() {
		Unit unit = Unit.INSTANCE;
		switch (kind) {
		case 0: {
			showState();
			return unit;
		}
		default: {
			showState();
			return unit;
		}
		}
	}
}
