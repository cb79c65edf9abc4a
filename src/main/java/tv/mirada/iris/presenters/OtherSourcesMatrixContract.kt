package tv.mirada.iris.presenters

/**
 * Matrix presenter contract
 */
interface OtherSourcesMatrixContract : ElementsMatrixContract {

    /**
     * isAvailable decides whether Netflix continue watching entries get a position in the matrix.
     * When it is false they are dropped before paging is sized.
     */
    interface View: ElementsMatrixContract.View {

        /**
         * Returns whether should show other source content or not.
         */
        fun isAvailable(): Boolean
    }

    interface Presenter: ElementsMatrixContract.Presenter, NetflixDETPresenter

}
