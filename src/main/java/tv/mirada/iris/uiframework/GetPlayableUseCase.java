package tv.mirada.iris.uiframework;

import java.util.ArrayList;
import java.util.List;

import tv.mirada.iris.android.androidinterface.model.Playable;
import tv.mirada.iris.domain.playable.PlayableAvailabilityUseCase;
import tv.mirada.iris.domain.playable.PlayableAvailabilityUseCaseImpl;
import tv.mirada.iris.uiframework.domain.InfoPlayable;
import tv.mirada.iris.uiframework.utils.CoreDeliveryModule;

public class GetPlayableUseCase
{
    public final PlayableAvailabilityUseCase availabilityUseCase;

    public GetPlayableUseCase(final PlayableAvailabilityUseCaseImpl availabilityUseCase) {
        this.availabilityUseCase = availabilityUseCase;
    }

    /**
     * Filters the provided playables list in the order we want to use them. Assembles all the info
     * objects and returns the InfoPlayable.
     * Puts the first supported playable in order in the InfoPlayable fallbackPlayable field and
     * also the first available one in order in the playable field of the InfoPlayable.
     *
     * @param playables the list of playables to filter and create the info object from
     * @return the assembled info object
     */
    public final InfoPlayable createInfoPlayable(final List<Playable> playables)
    {
        // create our info playable object
        final InfoPlayable info = new InfoPlayable();
        // create list of supported playables first
        final ArrayList<Playable> supportedPlayables = new ArrayList<>();
        // Supported and available are filtered separately from the same input order, so playable
        // and fallbackPlayable may differ. A null list leaves both fields unset.
        if (playables != null)
        {
            for (final Playable pl : playables)
            {
                // check if this playable is actually supported by us
                if (CoreDeliveryModule.isSupportedPlayable(pl)) {
                    supportedPlayables.add(pl);
                }
            }
        }
        // now filter the available entries
        final ArrayList<Playable> availablePlayables = new ArrayList<>();
        if (playables != null)
        {
            for (final Playable pl : playables)
            {
                // check if this playable is available
                if (availabilityUseCase.isAvailable(pl)) {
                    availablePlayables.add(pl);
                }
            }
        }
        // now choose 1st of each filtered list if we have any and add it to the info
        if (!availablePlayables.isEmpty()) {
            info.playable = availablePlayables.get(0);
        }
        if (!supportedPlayables.isEmpty()) {
            info.fallbackPlayable = supportedPlayables.get(0);
        }
        // return the assembled object
        return info;
    }
}
