/*
 * Holds two integer resource ids as compile-time constants.
 */
package resource.ids;

public abstract class ResourceIds {
    public static final int resourceIdOne = 2131230839;
    public static final int resourceIdTwo = 2131230840;
}
