/*
 * Empty final class with no members.
 */
package ego.browser;

public final class Stub {
}
