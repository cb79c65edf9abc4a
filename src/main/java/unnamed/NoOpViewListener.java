/*
 * Abstract listener that gives empty bodies for both view callbacks, so subclasses need to
 * override neither.
 */
package unnamed;

import android.view.View;

public abstract class NoOpViewListener implements ViewAnimationListener
{
	@Override
	public void onViewAttached(View view)
	{
		// Intentional no-op.
	}

	@Override
	public void onAnimationStart()
	{
		// Intentional no-op.
	}
}
