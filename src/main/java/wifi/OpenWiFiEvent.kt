package wifi

/** One-off events of the switch-Wi-Fi-on screen. */
sealed class OpenWiFiEvent {
    /** Wi-Fi is on, so the network can be chosen. */
    object WifiEnabled : OpenWiFiEvent()
}
