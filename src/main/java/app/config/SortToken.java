/*
 * Empty marker type passed to the AdRank comparators' constructors.
 */
package app.config;

public class SortToken {
}
