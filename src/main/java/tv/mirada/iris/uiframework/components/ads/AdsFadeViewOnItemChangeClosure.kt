package tv.mirada.iris.uiframework.components.ads

// Default item change listener; ignores the position.
internal class AdsFadeViewOnItemChangeClosure : (Int) -> Unit {
  override fun invoke(position: Int) {
  }
}
