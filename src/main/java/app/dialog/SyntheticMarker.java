/*
 * Empty class in app.dialog with no fields, constructors or methods of its own.
 */
package app.dialog;

public class SyntheticMarker {
}
