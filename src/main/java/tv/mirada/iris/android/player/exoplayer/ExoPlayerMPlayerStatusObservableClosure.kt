/*
 * An Observable that marks itself changed before each notify, so every notifyObservers call
 * reaches its observers.
 */
package tv.mirada.iris.android.player.exoplayer

import java.util.Observable

class ExoPlayerMPlayerStatusObservableClosure : Observable() {
    override fun notifyObservers() {
        setChanged()
        super.notifyObservers()
    }

    override fun notifyObservers(arg: Any?) {
        setChanged()
        super.notifyObservers(arg)
    }
}
