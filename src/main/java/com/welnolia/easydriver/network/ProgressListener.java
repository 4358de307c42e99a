/*
 * Callback interface receiving progress as a float of elapsed seconds.
 */
package com.welnolia.easydriver.network;

public interface ProgressListener {
   void onProgress(float elapsedSecond);
}
