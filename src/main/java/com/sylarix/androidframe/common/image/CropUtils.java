package com.sylarix.androidframe.common.image;

import com.sylarix.androidframe.common.crop.CropHelper;

/** The system crop screen, as {@link CropHelper}. */
public class CropUtils extends CropHelper {
}
