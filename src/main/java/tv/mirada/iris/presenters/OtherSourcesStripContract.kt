/*
 * Adds NetflixDETPresenter to the strip presenter and an availability query to its view.
 */
package tv.mirada.iris.presenters

/**
 * Netflix Shelf Presenter Contract
 */
interface OtherSourcesStripContract : SimpleStripContract {

    interface Presenter: SimpleStripContract.Presenter, NetflixDETPresenter

    interface View: SimpleStripContract.View {

        fun isAvailable(): Boolean

    }
}
