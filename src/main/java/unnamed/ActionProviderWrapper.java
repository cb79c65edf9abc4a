/*
 * Adapts a platform ActionProvider to the SupportActionProvider type by forwarding each overridden
 * call to the wrapped provider and returning its result unchanged, while keeping the owning
 * MenuItemWrapper alongside it.
 */
package unnamed;

import android.content.Context;
import android.view.ActionProvider;
import android.view.SubMenu;
import android.view.View;

public abstract class ActionProviderWrapper extends SupportActionProvider {
	public final MenuItemWrapper owner;
	public final ActionProvider provider;

	public ActionProviderWrapper(MenuItemWrapper owner, Context context, ActionProvider actionProvider) {
		super(context);
		this.owner = owner;

		this.provider = actionProvider;
	}

	@Override
	public final boolean hasSubMenu() {
		return this.provider.hasSubMenu();
	}

	@Override
	public final View onCreateActionView() {
		return this.provider.onCreateActionView();
	}

	@Override
	public final boolean onPerformDefaultAction() {
		return this.provider.onPerformDefaultAction();
	}

	@Override
	public final void onPrepareSubMenu(SubMenu subMenu) {
		MenuItemWrapper menuVisibilityManager = this.owner;
		// getClass() here only makes a null owner fail with NullPointerException before the
		// submenu is forwarded.
		menuVisibilityManager.getClass();
		this.provider.onPrepareSubMenu(subMenu);
	}
}
