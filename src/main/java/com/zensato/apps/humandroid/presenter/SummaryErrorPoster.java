/*
 * Main-thread error step for FilterSummaryLoader. It shows the SQLException's message through the
 * loader's view, and String.valueOf turns a null message into the text "null".
 */
package com.zensato.apps.humandroid.presenter;

import java.sql.SQLException;

public class SummaryErrorPoster implements Runnable {
  public final FilterSummaryLoader loader;
  public final SQLException exception;

  public SummaryErrorPoster(FilterSummaryLoader filterSummaryLoader, SQLException exception) {
    this.loader = filterSummaryLoader;
    this.exception = exception;
  }

  @Override
  public void run() {
    this.loader.view.error(String.valueOf(this.exception.getMessage()));
  }
}
