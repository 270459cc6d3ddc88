/*
 * Declares three fixed integer ids for the book border, book padding and page border.
 */
package app.book.res;

public final class BookStyleIds {
  public static final int book_border = 0x7f0702ea;
  public static final int book_padding = 0x7f0702eb;
  public static final int page_border = 0x7f070448;
}
