/*
 * Holds an id, a renderer and a native response together in final fields set once by the
 * constructor. Getters expose the renderer and the response, so callers can fetch both from one
 * binding.
 */
package com.tormevex.sdk.other;

import com.tormevex.sdk.nativeads.NativeResponse;
import com.tormevex.sdk.nativeads.TataAdRenderer;

public class AdRenderBinding {
	private final String id;
	private final TataAdRenderer renderer;
	private final NativeResponse nativeResponse;

	public AdRenderBinding(final String id,
                           final TataAdRenderer renderer,
                           final NativeResponse nativeResponse) {
		this.id = id;
		this.renderer = renderer;
		this.nativeResponse = nativeResponse;
	}

	public TataAdRenderer getRenderer() {
		return renderer;
	}
	
	public NativeResponse getNativeResponse() {
		return nativeResponse;
	}
}
