package app.channel

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import com.cylenia.watch.PhoneServerService

/**
 * Tracks the latest capabilities and link properties of a network and posts a
 * snapshot of them to the service's handler on every change.
 */
class NetworkMonitor(val service: PhoneServerService) :
  ConnectivityManager.NetworkCallback() {

  var capabilities: NetworkCapabilities? = null
  var linkProperties: LinkProperties? = null

  /**
   * The snapshot is taken on the callback thread, and publishNetworkState runs on the service
   * handler's thread.
   */
  fun publishState() {
    val snapshot = PhoneServerService.describeNetwork(capabilities, linkProperties)
    service.mainHandler.post { service.publishNetworkState(snapshot) }
  }

  override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) {
    capabilities = caps
    publishState()
  }

  override fun onLinkPropertiesChanged(network: Network, linkProps: LinkProperties) {
    linkProperties = linkProps
    publishState()
  }

  /**
   * Losing the network clears both fields, so the published snapshot shows no network.
   */
  override fun onLost(network: Network) {
    capabilities = null
    linkProperties = null
    publishState()
  }
}
