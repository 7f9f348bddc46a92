/*
 * Posted to the main looper when FilterDataLoader hits an SQLException. It calls the loader's
 * callback.onFailed there.
 */
package com.zensato.apps.humandroid.presenter;

public class LoadErrorPoster implements Runnable {
  public final FilterDataLoader loader;

  public LoadErrorPoster(FilterDataLoader filterDataLoader) {
    this.loader = filterDataLoader;
  }

  @Override
  public void run() {
    this.loader.callback.onFailed();
  }
}
