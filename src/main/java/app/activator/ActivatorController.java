/*
 * Lets a caller stop activation or hand it the network to use.
 */
package app.activator;

import android.net.Network;

/**
 * 用于中断或者绑定网络。
 */
public interface ActivatorController {
    void stop();

    void bindNetwork(Network network);
}
