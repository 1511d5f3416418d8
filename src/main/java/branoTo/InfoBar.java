/*
 * Declares the public class InfoBar, which has no fields or methods.
 */
package branoTo;

public class InfoBar {
}
