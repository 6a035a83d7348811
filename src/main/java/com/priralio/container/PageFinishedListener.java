/*
 * No-argument callback for the end of a page load.
 */
package com.priralio.container;

public interface PageFinishedListener {
   void onPageFinished();
}
