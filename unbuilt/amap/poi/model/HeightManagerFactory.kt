/*
 * Creates a new BaseSyncView.HeightManager on every call.
 */
package amap.poi.model

object HeightManagerFactory : () -> BaseSyncView.HeightManager {
  override fun invoke(): BaseSyncView.HeightManager {
    return BaseSyncView.HeightManager()
  }
}
