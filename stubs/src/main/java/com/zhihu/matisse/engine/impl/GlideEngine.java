// Stand-in for Matisse 0.5.x (not served here): GlideEngine, the Glide thumbnail loader (the system picker used here draws its own).
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Empty here, where Matisse's GlideEngine loads those images through Glide.
 */
public class GlideEngine implements ImageEngine {
}
