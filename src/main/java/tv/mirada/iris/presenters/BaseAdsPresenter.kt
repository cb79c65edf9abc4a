/*
 * A shared base for ads presenters, built on the elements presenter. start delegates to the
 * optional Netflix presenter. publishNodes hands a node list to the UI publisher, which stores the
 * list and shows it on the view if one is still attached.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.UIPublisherImpl
import tv.mirada.iris.android.androidinterface.service.UIPublisher
import tv.mirada.iris.presenters.model.AdsModel
import tv.mirada.iris.presenters.model.ElementsNodeList
import tv.mirada.iris.uiframework.components.pagecomponent.ComponentView

abstract class BaseAdsPresenter(
  view: AdsContract.View,
  componentListener: ComponentListener,
  refreshScheduler: ElementsRefreshSchedulerImpl,
  netflixPresenter: NetflixPresenter,
  impressionSender: ImpressionSender,
  uiPublisher: UIPublisherImpl,
  dispatcherIsResumed: Boolean
) : BaseElementsPresenter<AdsContract.View, AdsModel>(
  view, componentListener, refreshScheduler, dispatcherIsResumed
), AdsContract.Presenter {

  private val netflixPresenter: NetflixContract.Presenter? = netflixPresenter
  private val uiPublisher: UIPublisher = uiPublisher
  var nodeList: ElementsNodeList? = null

  override fun prepare() {

  }

  /**
   * Final, so subclasses cannot change this delegation; the start(model) in AdsPresenter is a
   * separate overload.
   */
  final override fun start() {
    netflixPresenter?.start()
  }

  final override fun reload() {

  }

  protected fun publishNodes(resultNodeList: ElementsNodeList) {
    uiPublisher.post {
      // The list is stored inside the posted block, so nodeList, which AdsPresenter reads for
      // selection, changes only together with what the view shows. Reads made before the post runs
      // see the previous list.
      nodeList = resultNodeList
      // After release the view reference is null, so nothing is shown.
      attachedView()?.showNodes(resultNodeList)
    }
  }
}
