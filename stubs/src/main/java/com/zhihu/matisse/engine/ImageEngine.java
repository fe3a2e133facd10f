// Stand-in for Matisse 0.5.x (not served here): ImageEngine, the thumbnail loader of Matisse's own grid (the system picker used here draws its own).
package com.zhihu.matisse.engine;

/**
 * No methods here, unlike Matisse's ImageEngine, which loads thumbnails and images.
 */
public interface ImageEngine {
}
