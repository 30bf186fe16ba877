/*
 * Holds a single static RendererFactory reference, null until assigned.
 */
package app.render;

import app.renderer.RendererFactory;

public abstract class RendererHolder {
    public static RendererFactory sharedRenderer;
}
