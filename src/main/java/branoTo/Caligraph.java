/*
 * Declares the public class Caligraph, which has no fields or methods.
 */
package branoTo;

public class Caligraph {
}
