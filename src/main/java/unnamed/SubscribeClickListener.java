/*
 * Click handler that hands its movie to the click callback of the presenter's owner, doing nothing
 * when the callback or the movie is null.
 */
package unnamed;

import android.view.View;

public final class SubscribeClickListener implements View.OnClickListener {
    public final CardPresenter presenter;
    public final Movie item;

    /**
     * The boolean argument is not stored or used.
     */
    public SubscribeClickListener(CardPresenter cardPresenter, Movie movie, boolean z) {
        this.presenter = cardPresenter;
        this.item = movie;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ResultCallback resultCallback = this.presenter.owner.clickCallback;
        if (resultCallback != null) {
            Movie movie = this.item;
            if (movie != null) {
                resultCallback.deliver(movie);
            }
        }
    }
}
