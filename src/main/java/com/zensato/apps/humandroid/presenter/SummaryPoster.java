/*
 * Main-thread step after FilterSummaryLoader has filled its group: it hands the whole summary
 * group to the loader's view.
 */
package com.zensato.apps.humandroid.presenter;

public class SummaryPoster implements Runnable {
  public final FilterSummaryLoader loader;

  public SummaryPoster(FilterSummaryLoader filterSummaryLoader) {
    this.loader = filterSummaryLoader;
  }

  @Override
  public void run() {
    this.loader.view.addItem(this.loader.summaryGroup);
  }
}
