package com.zensato.apps.humandroid.fragment.leaves;

/**
 * Listener notified of entered text.
 */
public interface OnTextEnteredListener {
  /**
   * Callback method when text is entered.
   *
   * @param text the entered text
   */
  void onTextEntered(String text);
}
