/*
 * Exposes one integer resource identifier constant for code that refers to it by name.
 */
package app.resource;

public final class ColorResources {

    public static final int circular_default_color_sequence = 2130903045;
}
