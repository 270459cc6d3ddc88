/*
 * Declares three fixed integer ids, one each for book loading background, book and page.
 */
package app.book.res;

public final class BookLoadingIds {
  public static final int book_loading_background = 0x7f060042;
  public static final int book_loading_book = 0x7f060043;
  public static final int book_loading_page = 0x7f060044;
}
