/*
 * Reads values from a ScrollPositionState on demand, and the kind fixed at construction chooses
 * what invoke returns. Kind 0 returns the current index as a Float and kind 1 the item count as a
 * Float. Kind 2 returns whether the index is above 0, and any other kind whether the index is
 * below the item count.
 */
package unnamed;

public final class LazyStateSupplier extends TaskBase implements Invocable
{
    public final int kind;

    public final ScrollPositionState owner;

    public LazyStateSupplier(ScrollPositionState owner_, int kind_)
    {
        super(0);
        kind = kind_;
        owner = owner_;
    }

    public final Boolean canAdvance()
    {
        int kind = this.kind;
        boolean result = true;
        ScrollPositionState owner = this.owner;
        switch (kind)
        {
            case 2:
                // With current index 0 this gives false; any index from 1 up gives true.
                return owner.getCurrentIndex() <= 0 ? false : result;
            default:
                // With 5 items, index 4 gives true and index 5 gives false.
                return owner.getCurrentIndex() >= owner.contents.getItemCount() ? false : result;
        }
    }

    public final Float positionValue()
    {
        int kind = this.kind;
        ScrollPositionState owner = this.owner;
        switch (kind)
        {
            case 0:
                return (float) owner.getCurrentIndex();
            default:
                return (float) owner.contents.getItemCount();
        }
    }

    @Override
    public final Object invoke()
    {
        switch (kind)
        {
            case 0:
                return positionValue();
            case 1:
                return positionValue();
            case 2:
                return canAdvance();
            default:
                return canAdvance();
        }
    }
}
