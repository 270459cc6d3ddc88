package d.d.b.d.e.a;

/**
 * Stand-in for a Google Mobile Ads SDK internal value type (its internal name l02) that the app
 * only passes along and stores in maps; it has no members the app calls.
 */
public class l02 {
}
