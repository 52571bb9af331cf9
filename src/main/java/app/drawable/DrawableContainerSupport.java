package app.drawable;

/** Values DrawableState starts from. */
public final class DrawableContainerSupport {
    // Only read (by the DrawableState constructor); nothing sets it.
    public static int initValue;
}
