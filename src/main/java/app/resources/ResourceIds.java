package app.resources;

/**
 * Holds a compiled Android resource identifier.
 */
public abstract class ResourceIds {
    /**
     * Compile-time constant, so callers inline it and need recompiling after changes.
     */
    public static final int resourceId = 2131230853;
}
